/*
 * Summary screen shown before confirming a pre-authorized payment sign-up. It lists the account
 * ids and payment type, embeds a child summary fragment for the bank account or credit card, and
 * enables sign-up only while the terms checkbox is checked. The PreAuthChange is read in onCreate
 * and used in onCreateView. onAttach requires the host activity to implement
 * PreAuthSummaryCallbacks, and the sign-up button forwards to it. The terms button opens the terms
 * screen, and its result sets the checkbox, which in turn enables the button.
 */
package ca.telvolin.myaccount.billing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.TermsAndConditionsActivity;
import ca.telvolin.myaccount.api.model.BillingAccount;
import ca.telvolin.myaccount.api.model.PreAuthChange;
import ca.telvolin.myaccount.utils.AnalyticsUtils;

public class PreAuthSummaryFragment extends Fragment
{
    private static final String PRE_AUTH_CHARGE = "preAuthForSummary";

    @BindView(R.id.text_accounts) protected TextView textAccounts;
    @BindView(R.id.text_account_type) protected TextView accountTypeText;
    @BindView(R.id.check_terms) protected CheckBox termsCheck;
    @BindView(R.id.button_sign_up) protected Button signUpButton;

    private PreAuthSummaryCallbacks callback;
    private PreAuthChange preAuthForSummary;

    public static PreAuthSummaryFragment newInstance(PreAuthChange preAuthForSummary) {
        PreAuthSummaryFragment fragment = new PreAuthSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRE_AUTH_CHARGE, preAuthForSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance.
        this.preAuthForSummary = (PreAuthChange) getArguments().getSerializable(PRE_AUTH_CHARGE);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Assumes the host is an AppCompatActivity with a support action bar; otherwise the cast
        // or the next call throws.
        ActionBar toolBar = activity.getSupportActionBar();
        toolBar.setHomeActionContentDescription("Back to Signup Form");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preauth_summary, container, false);

        // The child fragment is chosen from the payment type by createSummaryFragment and placed
        // into the summary container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.preauth_account_summary_container, createSummaryFragment())
                .commit();
        ButterKnife.bind(this, v);

        // Accessibility services get a fixed spoken description and class name for the terms
        // checkbox.
        ViewCompat.setAccessibilityDelegate(v.findViewById(R.id.check_terms), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription("Terms and Conditions Checkbox");
                info.setClassName("Checkbox");
            }
        });

        // Each account id is followed by a newline, and trim drops the last one; ids A and B give
        // "A\nB".
        StringBuilder accountList = new StringBuilder();
        for (BillingAccount account : preAuthForSummary.getAccounts().getAccount()) {
            accountList.append(account.getAccountId()).append("\n");
        }
        textAccounts.setText(accountList.toString().trim());

        // The payment type's toString value is shown as the account type text.
        accountTypeText.setText(preAuthForSummary.getNewPreAuthInfo().getPreAuthType().toString());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Pre-Auth Sign Up - Summary");
    }

    private Fragment createSummaryFragment() {
        // Only bank account and credit card types have a summary fragment; any other type yields
        // null.
        switch (preAuthForSummary.getNewPreAuthInfo().getPreAuthType()) {
            case BANK_ACCOUNT:
                return BankAccountSummaryFragment.newInstance(preAuthForSummary.getNewPreAuthInfo().getBankAccount());
            case CREDIT_CARD:
                return CreditCardSummaryFragment.newInstance(preAuthForSummary.getNewPreAuthInfo().getCreditCard());
            default: return null;
        }
    }

    @OnClick(R.id.button_sign_up)
    public void onSignUp() {
        // The callback is set in onAttach and cleared in onDetach, so this expects the fragment to
        // be attached.
        callback.onAgreeTermsAndConditions();
    }

    @OnClick(R.id.button_terms)
    public void onClickTerms() {
        // Passing the fragment lets the result come back to this fragment's onActivityResult.
        TermsAndConditionsActivity.goTo(this, TermsAndConditionsActivity.Terms.PRE_AUTH);
    }

    @OnCheckedChanged(R.id.check_terms)
    public void onTermsChecked(boolean isChecked) {
        // The sign-up button follows the checkbox, enabled only while it is checked.
        signUpButton.setEnabled(isChecked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The terms helper decides from the request and result codes whether to set the checkbox;
        // any change it makes reaches onTermsChecked through the bound listener.
        TermsAndConditionsActivity.setCheckboxFromResult(requestCode, resultCode, termsCheck);
    }

    @TargetApi(23)
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host does not implement the callback interface, rather than
        // later on sign-up.
        if (!(activity instanceof PreAuthSummaryCallbacks)) {
            throw new ClassCastException("Activity " + activity.toString() + " must be instance of PreAuthSummaryCallbacks");
        }

        callback = (PreAuthSummaryCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detach.
        callback = null;
    }

    /**
     * Implemented by the host activity to continue the sign-up once the terms are accepted.
     */
    public interface PreAuthSummaryCallbacks {
        void onAgreeTermsAndConditions();
    }
}
