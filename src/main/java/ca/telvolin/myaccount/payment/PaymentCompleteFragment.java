/*
 * Shows the result of a one-time payment: a header, one status row per account, and a final row
 * with the masked card number. Its arguments carry the response, the sign-up flag and a warning.
 * onCreate reads them back, and onCreateView binds the views and fills them in order. The header,
 * warning line and confirmation-email line depend on the warning text and on how many payments
 * failed. The buttons either finish the host activity or open the pre-auth sign-up screen.
 */
package ca.telvolin.myaccount.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.OneTimePayment;
import ca.telvolin.myaccount.api.model.Payment;
import ca.telvolin.myaccount.billing.PreAuthActivity;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.util.List;

public class PaymentCompleteFragment extends Fragment {

    protected TextView textPaymentCompleteHeader;

    protected TextView textPaymentConfirmationEmail;

    protected TextView textPaymentWarning;
    
    protected LinearLayout layoutPaymentStatuses;

    protected List<View> viewsPreAuthSignup;

    /**
     * These keys are shared by newInstance and onCreate and must match between the two.
     */
    private static final String OTP_PARAM = "otpParam";
    private static final String SHOW_SIGNUP_PRE_AUTH_PARAM = "showSignupPreAuthParam";
    private static final String WARNING_PARAM = "warningParam";

    private boolean showSignupPreAuth;
    private OneTimePayment oneTimePayment;
    private String warning;

    public static PaymentCompleteFragment newInstance(OneTimePayment oneTimePayment, boolean showSignupPreAuth,
                                                      String warning) {
        PaymentCompleteFragment fragment = new PaymentCompleteFragment();

        // Supply this data from the parent activity
        Bundle args = new Bundle();
        // Storing the response in the arguments keeps it available when the fragment is recreated.
        args.putSerializable(OTP_PARAM, oneTimePayment);
        args.putBoolean(SHOW_SIGNUP_PRE_AUTH_PARAM, showSignupPreAuth);
        args.putString(WARNING_PARAM, warning);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Data arrives through newInstance arguments, not constructor parameters, so the fragment can
     * be recreated with no arguments.
     */
    public PaymentCompleteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.oneTimePayment = (OneTimePayment) getArguments().getSerializable(OTP_PARAM);
        this.showSignupPreAuth = getArguments().getBoolean(SHOW_SIGNUP_PRE_AUTH_PARAM);
        this.warning = getArguments().getString(WARNING_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_complete, container, false);
        // Must run before the display methods below, since every one of them writes to bound
        // fields.
        ButterKnife.bind(this, rootView);

        displayWarningHeader();
        displayPartialFailureWarning();
        displayPaymentStatuses(inflater);
        displayCcSummary(inflater);

        // One call sets the same visibility on both the sign-up text and its divider.
        ButterKnife.apply(viewsPreAuthSignup, ButterKnifeUtils.VISIBILITY, showSignupPreAuth ? View.VISIBLE : View.GONE);

        return rootView;
    }

    /**
     * With no warning, the header keeps the text and colour it got from the layout.
     */
    private void displayWarningHeader() {
        // Show the warning in the header, highlighted
        if (hasWarning()) {
            textPaymentCompleteHeader.setTextColor(getResources().getColor(R.color.warning_yellow));
            textPaymentCompleteHeader.setText(warning);
        }
    }

    private void displayPartialFailureWarning() {
        // The warning line shows only when no header warning was set and at least one payment
        // failed, so 1 or 3 failures out of 3 both show it. The email line hides only when every
        // payment failed: 3 of 3 hides it, while 1 of 3 keeps it.
        textPaymentWarning.setVisibility(!hasWarning() && isPartialFailure() ? View.VISIBLE : View.GONE);
        textPaymentConfirmationEmail.setVisibility(isCompleteFailure() ? View.GONE : View.VISIBLE);
    }

    private boolean isCompleteFailure() {
        // An empty payment list gives 0 == 0, which counts as complete failure and hides the
        // confirmation-email line.
        return getFailureCount() == oneTimePayment.getPayments().getPayment().size();
    }

    private boolean isPartialFailure() {
        return getFailureCount() > 0;
    }

    private int getFailureCount() {
        int failureCount = 0;
        for (Payment payment : oneTimePayment.getPayments().getPayment()) {
            if (!payment.isSuccess()) {
                failureCount++;
            }
        }
        return failureCount;
    }

    private boolean hasWarning() {
        // Null and empty strings both count as no warning.
        return warning != null && !warning.isEmpty();
    }

    /**
     * One row is inflated per payment in the response, in list order, and added to the shared
     * status layout.
     */
    private void displayPaymentStatuses(LayoutInflater inflater) {
        for (Payment payment : oneTimePayment.getPayments().getPayment()) {
            View textView = inflater.inflate(R.layout.layout_header_detail_view, layoutPaymentStatuses, false);

            TextView header = textView.findViewById(R.id.text_header);
            header.setText(getString(R.string.payment_for, payment.getAccountId()));
            textView.findViewById(R.id.text_header).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            TextView details = textView.findViewById(R.id.text_details);
            if (payment.isSuccess()) {
                // The no-code format is chosen when the confirmation number is null or empty; both
                // formats receive the same amount and number arguments.
                details.setText(getString(
                        TextUtils.isEmpty(payment.getConfirmationNumber()) ? R.string.payment_success_no_code : R.string.payment_success,
                        payment.getAmount(),
                        payment.getConfirmationNumber())
                );
            } else {
                // When the server sends no error message, the generic failure text is used
                // instead.
                String message = payment.getErrorMessage() != null ? payment.getErrorMessage() : getString(R.string.payment_failed);
                details.setText(getString(R.string.payment_failure,
                        payment.getAmount(),
                        message));
                details.setTextColor(getResources().getColor(R.color.error_red));

            }
            textView.findViewById(R.id.text_details).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The header and details are hidden from accessibility and the row describes itself as
            // header, newline, details, so a screen reader reads each row as one item.
            textView.setContentDescription(getString(R.string.payment_for,payment.getAccountId())  + "\n" + details.getText());

            layoutPaymentStatuses.addView(textView);
        }
    }

    private void displayCcSummary(LayoutInflater inflater) {
        // This row is added after every account row, so the card number always appears last.
        String lastFour = FormatUtils.maskCreditCardNumber(oneTimePayment.getCreditCard().getCcNumber());
        View textView =
                inflater.inflate(R.layout.layout_header_detail_view, layoutPaymentStatuses, false);

        ((TextView)textView.findViewById(R.id.text_header)).setText(
                getString(R.string.label_card_number));
        ((TextView)textView.findViewById(R.id.text_details)).setText(lastFour);

        textView.findViewById(R.id.text_header).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        textView.findViewById(R.id.text_details).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        textView.setContentDescription(getString(R.string.label_card_number)  + "\n" + lastFour);

        layoutPaymentStatuses.addView(textView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics screen is recorded each time the fragment resumes, not just once.
        AnalyticsUtils.screen(getActivity(), "Payment Summary");
    }

    public void onClickOk() {
        Activity activity = getActivity();
        // Finishing the host activity ends the whole payment flow.
        activity.finish();
    }

    public void onClickSignupPreAuth() {
        // Opens pre-auth sign-up without finishing anything, so the payment activity stays beneath
        // it.
        this.startActivity(new Intent(getActivity(), PreAuthActivity.class));
    }
}
