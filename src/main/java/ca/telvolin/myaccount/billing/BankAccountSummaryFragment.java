/*
 * Read-only summary of a bank account. newInstance stores the account in the arguments and
 * onCreate reads it back. onCreateView then binds four TextViews and fills them, masking the
 * account number. Unlike the form fragment, it binds its own views and does no validation.
 */
package ca.telvolin.myaccount.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.BankAccount;
import ca.telvolin.myaccount.utils.FormatUtils;

public class BankAccountSummaryFragment extends Fragment {

    /**
     * Key that newInstance writes and onCreate reads.
     */
    private static final String BANK_ACCOUNT_FOR_SUMMARY_PARAM = "bankAccountForSummary";

    private BankAccount bankAccountForSummary;

    @BindView(R.id.text_financial_institution_name)
    protected TextView textFinancialInstitutionName;
    @BindView(R.id.text_financial_institution_transit)
    protected TextView textFinancialInstitutionTransit;
    @BindView(R.id.text_financial_institution_number)
    protected TextView textFinancialInstitutionNumber;
    @BindView(R.id.text_account_number)
    protected TextView textAccountNumber;

    public static BankAccountSummaryFragment newInstance(BankAccount bankAccount) {
        BankAccountSummaryFragment bankAccountSummaryFragment = new BankAccountSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable(BANK_ACCOUNT_FOR_SUMMARY_PARAM, bankAccount);
        bankAccountSummaryFragment.setArguments(args);
        return bankAccountSummaryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so the account is ready before onCreateView fills the views. A null
        // account makes onCreateView throw.
        bankAccountForSummary = (BankAccount) getArguments().getSerializable(BANK_ACCOUNT_FOR_SUMMARY_PARAM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_account_summary, container, false);

        // Binding must happen before the setText calls below. The returned unbinder is discarded,
        // so this class never clears the fields.
        ButterKnife.bind(this, view);

        textFinancialInstitutionName.setText(bankAccountForSummary.getBankName());
        textFinancialInstitutionTransit.setText(bankAccountForSummary.getBranchTransitNumber());
        textFinancialInstitutionNumber.setText(bankAccountForSummary.getBankNumber());
        textAccountNumber.setText(maskAccountNumber(bankAccountForSummary.getBankAccountNumber()));

        return view;
    }

    /**
     * A number longer than 2 characters goes to FormatUtils.mask with 1 and length minus 2; for 8
     * digits that is 1 and 6. A number of 2 characters or fewer is shown unchanged, and a null
     * number throws on length().
     */
    private static String maskAccountNumber(String bankAccountNumber) {
        if (bankAccountNumber.length() > 2)
            return FormatUtils.mask(bankAccountNumber, 1, bankAccountNumber.length() - 2);
        else
            return bankAccountNumber;
    }
}
