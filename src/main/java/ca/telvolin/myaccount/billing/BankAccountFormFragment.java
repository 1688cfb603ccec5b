/*
 * Form for entering pre-authorized payment bank details. It is created with a BankAccount in its
 * arguments and prefills four EditText fields from it after the base class has bound them.
 * getBankAccount reads the fields back into a new BankAccount. Each field is registered with the
 * error manager under a dotted field path, and required and length rules are added to the
 * validator.
 */
package ca.telvolin.myaccount.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.BankAccount;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.validation.Validator;

public class BankAccountFormFragment extends AccountDetailsFragment {

    /**
     * Arguments key: newInstance writes the account under it and onViewCreated reads it back.
     */
    private static final String PRE_AUTH_BANK_ACCOUNT_PARAM = "preAuthBankAccountParam";

    @BindView(R.id.text_financial_institution_name)
    protected EditText textFinancialInstitutionName;
    @BindView(R.id.text_financial_institution_transit_number)
    protected EditText textFinancialInstitutionTransitNumber;
    @BindView(R.id.text_financial_institution_number)
    protected EditText textFinancialInstitutionNumber;
    @BindView(R.id.text_account_number)
    protected EditText textAccountNumber;

    public static BankAccountFormFragment newInstance(BankAccount preAuthBankAccount) {
        BankAccountFormFragment bankAccountFormFragment = new BankAccountFormFragment();
        Bundle args = new Bundle();
        // BankAccount must be Serializable for this call. Keeping it in the arguments lets a
        // recreated fragment get the same account.
        args.putSerializable(PRE_AUTH_BANK_ACCOUNT_PARAM, preAuthBankAccount);
        bankAccountFormFragment.setArguments(args);
        return bankAccountFormFragment;
    }

    /**
     * Builds a new object from the current field text on each call, so edits made after the
     * prefill are returned. Empty fields give empty strings, not null, and the views must already
     * be bound.
     */
    public BankAccount getBankAccount() {
        BankAccount bankAccount = new BankAccount();
        bankAccount.setBankAccountNumber(textAccountNumber.getText().toString());
        bankAccount.setBankName(textFinancialInstitutionName.getText().toString());
        bankAccount.setBranchTransitNumber(textFinancialInstitutionTransitNumber.getText().toString());
        bankAccount.setBankNumber(textFinancialInstitutionNumber.getText().toString());

        return bankAccount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_account_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call must come first because it binds the fields. Without it, the prefill
        // below would use null views.
        super.onViewCreated(view, savedInstanceState);

        // Expects newInstance to have been used. A null account passed there makes the getter
        // calls below throw.
        BankAccount bankAccount = (BankAccount) getArguments().getSerializable(PRE_AUTH_BANK_ACCOUNT_PARAM);
        textFinancialInstitutionName.setText(bankAccount.getBankName());
        textFinancialInstitutionNumber.setText(bankAccount.getBankNumber());
        textAccountNumber.setText(bankAccount.getBankAccountNumber());
        textFinancialInstitutionTransitNumber.setText(bankAccount.getBranchTransitNumber());
    }

    @Override
    protected void bindFieldErrorsToView(ErrorManager manager, Validator validator) {
        // Each key links errors reported for that field path to the matching EditText.
        manager.put("newPreAuthInfo.bankAccount.bankName", textFinancialInstitutionName);
        manager.put("newPreAuthInfo.bankAccount.branchTransitNumber", textFinancialInstitutionTransitNumber);
        manager.put("newPreAuthInfo.bankAccount.bankNumber", textFinancialInstitutionNumber);
        manager.put("newPreAuthInfo.bankAccount.bankAccountNumber", textAccountNumber);

        // Name and account number must not be empty. The institution-number rule sets both bounds
        // to 3 and the transit-number rule sets both bounds to 5.
        validator
                .required(textFinancialInstitutionName, R.string.error_financial_institution_name_required)
                .length(textFinancialInstitutionNumber, R.string.error_financial_institution_number_length, 3, 3)
                .length(textFinancialInstitutionTransitNumber, R.string.error_financial_institution_transit_number_length, 5, 5)
                .required(textAccountNumber, R.string.error_account_number_required);
    }
}
