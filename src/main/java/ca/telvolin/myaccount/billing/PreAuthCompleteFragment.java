/*
 * Shows the result of a pre-authorized payment sign-up. It builds one status row per billing
 * account and sets the header and warning text from how many accounts failed. newInstance stores
 * the PreAuthChange and an optional warning in the arguments. onCreate reads them back, and
 * onCreateView binds the views and renders everything, so change must be set before the view is
 * built. The OK button finishes the host activity.
 */
package ca.telvolin.myaccount.billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.BillingAccount;
import ca.telvolin.myaccount.api.model.PreAuthChange;
import ca.telvolin.myaccount.utils.AnalyticsUtils;

public class PreAuthCompleteFragment extends Fragment
{
    private static final String PRE_AUTH_CHANGE_PARAM = "preAuthChangeParam";
    private static final String WARNING_PARAM = "warningParam";

    @BindView(R.id.text_preauth_complete_header) protected TextView textPreAuthCompleteHeader;
    @BindView(R.id.text_sign_up_confirm_email) protected TextView textSignUpConfirmEmail;
    @BindView(R.id.text_sign_up_warning) protected TextView textPreAuthSignupWarning;
    @BindView(R.id.layout_preauth_statuses) protected LinearLayout layoutPreAuthStatuses;

    private PreAuthChange change;
    private String warning;

    public static PreAuthCompleteFragment newInstance(PreAuthChange preAuthChange, String warning) {
        PreAuthCompleteFragment fragment = new PreAuthCompleteFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRE_AUTH_CHANGE_PARAM, preAuthChange);
        args.putString(WARNING_PARAM, warning);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments come only from newInstance; if the fragment is created another way,
        // getArguments() returns null and this line throws.
        change = (PreAuthChange) getArguments().getSerializable(PRE_AUTH_CHANGE_PARAM);
        warning = getArguments().getString(WARNING_PARAM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preauth_complete, container, false);
        ButterKnife.bind(this, v);

        displayWarningHeader();
        displayPartialFailureWarning();
        displayPreAuthStatuses(inflater);

        return v;
    }
    
    private void displayWarningHeader() {
        // A non-empty warning replaces the header text and turns it yellow; without one, the
        // layout's default header is left as is.
        if (hasWarning()) {
            textPreAuthCompleteHeader.setTextColor(getResources().getColor(R.color.warning_yellow));
            textPreAuthCompleteHeader.setText(warning);
        }
    }

    private void displayPartialFailureWarning() {
        // The sign-up warning shows only when there is no warning text and at least one account
        // failed. For example, with 3 accounts and 1 failure it is visible, but it is gone once a
        // warning is passed. The confirmation-email text is hidden only when every account failed,
        // for example 3 of 3.
        textPreAuthSignupWarning.setVisibility(!hasWarning() && isPartialFailure() ? View.VISIBLE : View.GONE);
        textSignUpConfirmEmail.setVisibility(isCompleteFailure() ? View.GONE : View.VISIBLE);
    }

    private boolean isCompleteFailure() {
        // With an empty account list this compares 0 to 0, so it counts as a complete failure and
        // the email text is hidden.
        return getFailureCount() == change.getAccounts().getAccount().size();
    }

    private boolean isPartialFailure() {
        // This is also true for a complete failure, because it only checks for more than zero
        // failures.
        return getFailureCount() > 0;
    }

    /**
     * The list is walked again on each call; this runs twice per view creation, once from each
     * failure check.
     */
    private int getFailureCount() {
        int failureCount = 0;
        for (BillingAccount account : change.getAccounts().getAccount()) {
            if (!account.isSuccess()) {
                failureCount += 1;
            }
        }
        return failureCount;
    }

    private boolean hasWarning() {
        return warning != null && !warning.isEmpty();
    }

    private void displayPreAuthStatuses(LayoutInflater inflater) {
        for (BillingAccount account : change.getAccounts().getAccount()) {
            // The row is inflated against the container for its layout params, but it is not
            // attached until addView below.
            View v = inflater.inflate(R.layout.layout_header_detail_view, layoutPreAuthStatuses, false);

            TextView textHeader = (TextView) v.findViewById(R.id.text_header);
            textHeader.setText(getString(R.string.preauth_for, account.getAccountId()));

            TextView textDetails = (TextView) v.findViewById(R.id.text_details);
            if (account.isSuccess()) {
                // The no-code string is chosen when the response number is null or empty; the
                // number is still passed as a format argument either way.
                textDetails.setText(getString(
                        TextUtils.isEmpty(account.getTransactionResponseNumber())
                                ? R.string.preauth_success_no_code : R.string.preauth_success,
                        account.getTransactionResponseNumber()));
            } else {
                // The server's error message is used when present, otherwise a generic failure
                // string; failed rows are coloured red.
                textDetails.setText(account.getErrorMessage() != null ? account.getErrorMessage() : getString(R.string.preauth_transaction_failed));
                textDetails.setTextColor(getResources().getColor(R.color.error_red));
            }

            layoutPreAuthStatuses.addView(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Pre-Auth Sign Up - Complete");
    }

    @OnClick(R.id.button_ok)
    public void onClickOk() {
        // This closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
