/*
 * Shows the confirmation step for a MultiplePayment read from the arguments: one row per included
 * payment, the sum of their amounts, and a child fragment summarizing the credit card. Nothing is
 * recomputed from user input. The submit button simply forwards to the hosting activity, which
 * must implement SubmitPaymentFragmentCallbacks.
 */
package ca.telvolin.myaccount.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.billing.CreditCardSummaryFragment;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.math.BigDecimal;

public class SubmitPaymentFragment extends Fragment {
    public static SubmitPaymentFragment newInstance(MultiplePayment multiplePayment) {
        SubmitPaymentFragment submitPaymentFragment = new SubmitPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable(MULTIPLE_PAYMENT_PARAM, multiplePayment);
        submitPaymentFragment.setArguments(args);
        return submitPaymentFragment;
    }

    private static final String MULTIPLE_PAYMENT_PARAM = "multiplePaymentParam";

    private SubmitPaymentFragmentCallbacks callbacks;

    private MultiplePayment multiplePayment;

    protected LinearLayout layoutPaymentsSummary;
    protected TextView textPaymentTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Besides reading the payment, onCreate sets the action bar's home description, which
        // requires the host to be an AppCompatActivity.
        multiplePayment = (MultiplePayment) getArguments().getSerializable(MULTIPLE_PAYMENT_PARAM);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeActionContentDescription("Back to Payment Form");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the callbacks fails at attach time, with a message
            // naming it, rather than later on submit.
            callbacks = (SubmitPaymentFragmentCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SubmitPaymentFragmentCallbacks");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Submit Payment");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_submit_payment, container, false);

        ButterKnife.bind(this, root);

        // The three display steps run after bind, because they write into the bound container and
        // total views.
        displayPaymentSummaries(inflater);
        displayTotal();
        displayCreditCardSummary();

        return root;
    }

    private void displayPaymentSummaries(LayoutInflater inflater) {
        for (OptionalPayment payment : multiplePayment.getOptionalPayments()) {
            if (!payment.isIncluded()) {
                continue;
            }

            // attachToRoot false returns the row itself, so its children can be filled in before
            // it is added.
            View paymentSummary = inflater.inflate(R.layout.layout_payment_summary, layoutPaymentsSummary, false);
            ((TextView)paymentSummary.findViewById(android.R.id.text1)).setText(payment.getFormattedAmount());
            // Both texts are hidden from accessibility, and the row carries one description
            // joining amount and account with a line break, so a screen reader reads each payment
            // as a single item.
            paymentSummary.findViewById(android.R.id.text1).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            ((TextView)paymentSummary.findViewById(android.R.id.text2)).setText(payment.getAccountText());
            paymentSummary.findViewById(android.R.id.text2).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            paymentSummary.setContentDescription(payment.getFormattedAmount() + "\n" + payment.getAccountText());

            layoutPaymentsSummary.addView(paymentSummary);
        }
    }

    private void displayTotal() {
        BigDecimal paymentTotal = BigDecimal.ZERO;
        // Uses the stored amounts rather than form text, so the total matches what the payment
        // form last recorded; for example, included amounts of 20.00 and 5.50 show as 25.50.
        for (OptionalPayment payment : multiplePayment.getOptionalPayments()) {
            if (payment.isIncluded()) {
                paymentTotal = paymentTotal.add(payment.getAmount());
            }
        }
        textPaymentTotal.setText(FormatUtils.currency(paymentTotal));
    }

    private void displayCreditCardSummary() {
        CreditCardSummaryFragment fragCreditCardSummary = CreditCardSummaryFragment.newInstance(multiplePayment.getCreditCard());

        // replace swaps out any card summary already in the container, so recreating the view does
        // not stack summaries.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_credit_card_summary_container, fragCreditCardSummary).commit();
    }

    public void onSubmitPaymentClick() {
        // The submission itself is left to the hosting activity.
        callbacks.onSubmitPayment();
    }

    public interface SubmitPaymentFragmentCallbacks {
        public void onSubmitPayment();
    }
}
