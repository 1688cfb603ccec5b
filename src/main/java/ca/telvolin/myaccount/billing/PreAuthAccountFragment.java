/*
 * Drives the first step of pre-authorized payment setup. The user ticks which billing accounts to
 * include and picks a payment type, and a child form collects the bank or card details. The
 * MultiplePreAuth from the arguments holds the shared state: a selection flag per account and the
 * new PreAuth, whose type and bank account or credit card this fragment rewrites. Changing the
 * type replaces both the payment object and the child form. Continue checks the selection and the
 * form, copies the form into the PreAuth, sends the change for server validation, and passes it to
 * the host activity on success.
 */
package ca.telvolin.myaccount.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.BankAccount;
import ca.telvolin.myaccount.api.model.BillingAccount;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.PreAuth;
import ca.telvolin.myaccount.api.model.PreAuthChange;
import ca.telvolin.myaccount.api.model.PreAuthType;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.EnumAdapter;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.util.Calendar;
import java.util.Map;

public class PreAuthAccountFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    private static final String MULTIPLE_PRE_AUTH_PARAM = "multiplePreAuthParam";

    /**
     * The child form currently shown in the details container; it is replaced on every type change
     * and read when continue is pressed.
     */
    protected AccountDetailsFragment accountDetailsFragment;
    /**
     * The host activity, set in onAttach; it receives the validated change.
     */
    private PreAuthCreationCallbacks callback;

    @BindView(R.id.layout_coas)             protected LinearLayout layoutCoas;
    @BindView(R.id.spin_account_type)       protected Spinner accountType;


    @BindView(R.id.llAccountType) protected LinearLayout llAccountType;
    /**
     * Spinner adapter over the PreAuthType constants, so a spinner position maps straight to an
     * enum value.
     */
    private EnumAdapter<PreAuthType> accountTypeAdapter;
    private MultiplePreAuth multiplePreAuth;

    /**
     * Packs the account list and default account id into one serializable MultiplePreAuth
     * argument, which the fragment reads back in onCreate.
     */
    public static PreAuthAccountFragment newInstance(ContractAccountList contractAccountList, String defaultAccountId) {
        PreAuthAccountFragment f = new PreAuthAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable(MULTIPLE_PRE_AUTH_PARAM, new MultiplePreAuth(contractAccountList, defaultAccountId));

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All later handlers use this object, so the fragment must be created through newInstance.
        multiplePreAuth = (MultiplePreAuth) getArguments().getSerializable(MULTIPLE_PRE_AUTH_PARAM);
        accountTypeAdapter = new EnumAdapter<>(getActivity(), PreAuthType.class);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeActionContentDescription("Back to Billing & Payments");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preauth_account, container, false);
        ButterKnife.bind(this, v);

        createCoaCheckboxes();

        accountType.setAdapter(accountTypeAdapter);
        // Selects the row matching the PreAuth's current type without animation; if the spinner
        // reports this initial selection, onAccountTypeSelected sees an unchanged type and keeps
        // the existing details.
        for (int i = 0; i < accountTypeAdapter.getCount(); i++) {
            if (accountTypeAdapter.getItem(i) == getPreAuth().getPreAuthType()) {
                accountType.setSelection(i, false);
                break;
            }
        }
        // Shows the form for the current type, built from the PreAuth's existing bank account or
        // card.
        transitionAccountDetails();

        MtsApplication.removeDoubleTapToActivate(llAccountType);

        // Tapping the surrounding row opens the spinner's dropdown.
        llAccountType.setOnClickListener(view -> accountType.performClick());

        return v;
    }

    private void createCoaCheckboxes() {
        // Builds one checkbox per billing account, each starting checked or unchecked as recorded
        // in the selection state.
        for (Map.Entry<BillingAccount, Boolean> preAuthItem : multiplePreAuth.getSelectionState()) {
            LinearLayout checkbox = createCoaInclusionCheckbox(preAuthItem.getKey(), preAuthItem.getValue());
            layoutCoas.addView(checkbox);
        }
    }

    private LinearLayout createCoaInclusionCheckbox(final BillingAccount coaPreAuth, Boolean isChecked) {
        CharSequence formattedCoa = FormatUtils.formatAccountString(
                coaPreAuth.getAccountId(), coaPreAuth.getAccountName());


        // Replacing the empty string inserts a space around every character, so "123" becomes " 1
        // 2 3 " and the description spells the account id out character by character.
        CharSequence contentDescription =
                FormatUtils.formatAccountString(
                        coaPreAuth.getAccountId().replace(""," "), coaPreAuth.getAccountName())
                ;

        CheckBox checkBox = new CheckBox(getActivity());
        checkBox.setText(formattedCoa);
        checkBox.setTextColor(Color.parseColor("#000000"));
        checkBox.setTypeface(checkBox.getTypeface(), Typeface.BOLD);
        checkBox.setChecked(isChecked);
        checkBox.setOnCheckedChangeListener(this);
        // The tag carries the account, which is how onCheckedChanged knows whose selection to
        // update.
        checkBox.setTag(coaPreAuth);
        // The word "Checkbox" is appended directly after the formatted account, with no separator.
        checkBox.setContentDescription(contentDescription + "Checkbox");
        ViewCompat.setAccessibilityDelegate(checkBox, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo( View host,  AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(""); // Remove the class name in talkback
            }
        });

        LinearLayout container = new LinearLayout(this.getActivity());
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // 16 dp converted to pixels; on a screen with density 2.0 this gives 32 px.
        int marginInPixels = (int) (16 * getResources().getDisplayMetrics().density); // Convert to pixels
        params.setMargins(0, 0, 0, marginInPixels); //bottom margin

        checkBox.setLayoutParams(params);
        container.addView(checkBox);
        return container;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement PreAuthCreationCallbacks; any other activity makes attaching
        // fail at once.
        if (activity instanceof PreAuthCreationCallbacks) {
            callback = (PreAuthCreationCallbacks) activity;
        } else {
            throw new ClassCastException("Activity " + activity.toString() + " must be instance of PreAuthCreationCallbacks");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name depends on whether an existing pre-auth is being modified or a new one
        // is being created.
        AnalyticsUtils.screen(getActivity(), multiplePreAuth.hasCurrentPreAuth() ? "Modify Pre-Auth" : "Pre-Auth Sign Up");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Writes the new checked state straight into the shared selection map that toPreAuthChange
        // later reads.
        BillingAccount coaPreAuth = (BillingAccount) compoundButton.getTag();
        multiplePreAuth.setSelected(coaPreAuth, b);
    }

    @OnItemSelected(value = R.id.spin_account_type)
    protected void onAccountTypeSelected(int position) {
        PreAuthType selectedAccountType = accountTypeAdapter.getItem(position);
        // Reselecting the current type does nothing, so details already entered are not wiped.
        if(getPreAuth().getPreAuthType() != selectedAccountType){
            onChangeAccountType(selectedAccountType);
            llAccountType.setContentDescription(getString(R.string.label_account_type) + ". Dropdown Menu. " + accountTypeAdapter.getItem(position) + "\n\n Double tab to change");
        }
    }

    @OnClick(R.id.button_continue)
    public void onClick() {
        // Both checks run before they are combined, so one press can show both the no-account
        // dialog and the form's field errors.
        boolean isAccountSelectionValid = validateAccountSelection();
        boolean isDetailsFormValid = accountDetailsFragment.validate();
        if (isAccountSelectionValid && isDetailsFormValid) {
            // Must run before toPreAuthChange; otherwise the change would lack what was typed into
            // the form.
            updatePreAuthAccountDetails();
            PreAuthChange change = multiplePreAuth.toPreAuthChange();
            // Errors from the validation call are handed the details form's ErrorManager.
            new ValidatePreAuthChangeTask(this.getActivity(), change, accountDetailsFragment.getFormErrorManager()) {
                @Override
                public void onPreCall() throws Exception {
                    super.onPreCall();
                    // Runs after the superclass pre-call step and before the request is made.
                    clearErrors();
                }

                @Override
                public void onApiSuccess(Void value) {
                    // The host advances only after the server call succeeds, and it receives the
                    // same change object that was validated.
                    callback.onContinue(change);
                }

            }.execute();
        }
    }

    protected void updatePreAuthAccountDetails() {
        // Copies the form's data into the PreAuth; a form of any other class leaves the PreAuth
        // unchanged.
        if (accountDetailsFragment instanceof CreditCardFormFragment) {
            CreditCard creditCard = ((CreditCardFormFragment) accountDetailsFragment).getCreditCard();
            setCreditCard(creditCard);
        } else if (accountDetailsFragment instanceof BankAccountFormFragment) {
            BankAccount bankAccount = ((BankAccountFormFragment) accountDetailsFragment).getBankAccount();
            setBankAccount(bankAccount);
        }
    }

    private void onChangeAccountType(PreAuthType accountType) {
        getPreAuth().setPreAuthType(accountType);
        // Installs a fresh, empty payment object for the new type, discarding the details of the
        // previous type.
        switch (accountType) {
            case BANK_ACCOUNT:
                BankAccount bankAccount = new BankAccount();
                setBankAccount(bankAccount);
                break;
            case CREDIT_CARD:
                CreditCard creditCard = new CreditCard();
                // The default expiry is the current month and year; in March get(MONTH) returns 2,
                // which is stored as "3".
                creditCard.setExpiryMonth("" + (Calendar.getInstance().get(Calendar.MONTH) + 1));  // Calendar month is 0-11
                creditCard.setExpiryYear("" + Calendar.getInstance().get(Calendar.YEAR));
                setCreditCard(creditCard);
                break;
        }

        // Swaps in the matching form built from the fresh object just stored.
        transitionAccountDetails();
    }

    private void transitionAccountDetails() {
        switch (getPreAuth().getPreAuthType()) {
            case BANK_ACCOUNT:
                accountDetailsFragment = BankAccountFormFragment.newInstance(getPreAuth().getBankAccount());
                break;
            case CREDIT_CARD:
                accountDetailsFragment = CreditCardFormFragment.newInstance(getPreAuth().getCreditCard(), "newPreAuthInfo.creditCard");
                break;
        }
        // replace removes the previous form, so only one details form exists at a time; the swap
        // is not put on the back stack.
        getChildFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.account_details_container, accountDetailsFragment).commit();
    }

    private boolean validateAccountSelection() {
        boolean atLeastOneCoaSelected = multiplePreAuth.isAnySelected();
        if (!atLeastOneCoaSelected) {
            // Shows an error dialog when no account is ticked; the method still returns false so
            // continue stops.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_dialog_error)
                    .setMessage(R.string.error_no_coa_selected)
                    .setPositiveButton(android.R.string.ok, null)
                    .create().show();
        }
        return atLeastOneCoaSelected;
    }

    private void setBankAccount(BankAccount bankAccount) {
        // Clears the card so the PreAuth carries only one payment kind; setCreditCard does the
        // reverse.
        getPreAuth().setCreditCard(null);
        getPreAuth().setBankAccount(bankAccount);
    }

    private void setCreditCard(CreditCard creditCard) {
        getPreAuth().setCreditCard(creditCard);
        getPreAuth().setBankAccount(null);
    }

    /**
     * Every edit in this fragment goes through this PreAuth inside multiplePreAuth.
     */
    private PreAuth getPreAuth() {
        return multiplePreAuth.getNewPreAuthInfo();
    }

    public interface PreAuthCreationCallbacks {
        void onContinue(PreAuthChange change);
    }

    /**
     * Calls validatePreAuthChange in the background, with a Void result and "Validating..." as its
     * dialog message; the anonymous subclass in onClick adds the success step.
     */
    static class ValidatePreAuthChangeTask extends AsyncApiProgressTask<Void> {
        protected final PreAuthChange change;

        ValidatePreAuthChangeTask( Activity activity, PreAuthChange change, ErrorManager errorManager) {
            super(activity, errorManager);
            this.change = change;
        }

        @Override
        public CharSequence getDialogMessage() {
            return "Validating...";
        }


        @Override
        public Response<Void> doInBackground() throws Exception {
            return getApiService().validatePreAuthChange(change);
        }
    }
}
