/*
 * Runs the make-payment screen. It builds one PaymentEntryForm for each optional payment in the
 * MultiplePayment passed in its arguments, embeds a credit card form fragment, and keeps a running
 * total of the included amounts. Each entry change flows from its form through
 * onPaymentEntryChanged into the MultiplePayment and then into the total. The pay button validates
 * the forms and the card locally, then asks the server to validate the resulting OneTimePayment.
 * Success hands the MultiplePayment to the hosting activity, and server field errors are placed
 * back on the matching amount fields.
 */
package ca.telvolin.myaccount.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.FieldError;
import ca.telvolin.myaccount.api.model.OneTimePayment;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.billing.CreditCardFormFragment;
import ca.telvolin.myaccount.billing.PreAuthActivity;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentFormFragment extends Fragment implements PaymentEntryForm.PaymentEntryChangedListener {
    /**
     * Arguments go into a Bundle so onCreate can read them back after the system recreates the
     * fragment; this needs MultiplePayment to be Serializable.
     */
    public static PaymentFormFragment newInstance(MultiplePayment multiplePayment, boolean showSignupPreAuth) {
        PaymentFormFragment fragment = new PaymentFormFragment();
        Bundle args = new Bundle();
        args.putSerializable(MULTIPLE_PAYMENT_PARAM, multiplePayment);
        args.putBoolean(SHOW_SIGNUP_PRE_AUTH_PARAM, showSignupPreAuth);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String MULTIPLE_PAYMENT_PARAM = "multiplePaymentParam";
    private static final String SHOW_SIGNUP_PRE_AUTH_PARAM = "showSignupPreAuthParam";

    private PaymentFormFragmentCallbacks callback;
    private CreditCardFormFragment fragCreditCardForm;

    private List<PaymentEntryForm> paymentEntryForms;

    private MultiplePayment multiplePayment;
    private boolean showSignupPreAuth;

    /**
     * Set true once onCreateView has built every entry form; while it is false, entry changes
     * still update the MultiplePayment but leave the total untouched.
     */
    private boolean initialized;

    protected LinearLayout multiplePaymentLayout;
    protected TextView textPaymentTotal;
    protected Button buttonMakePayment;
    protected List<View> viewsPreAuthSignup;

    public PaymentFormFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is created once per fragment instance; onCreateView clears and refills it,
        // because the views may be rebuilt for the same instance.
        paymentEntryForms = new ArrayList<>();

        multiplePayment = (MultiplePayment) getArguments().getSerializable(MULTIPLE_PAYMENT_PARAM);
        showSignupPreAuth = getArguments().getBoolean(SHOW_SIGNUP_PRE_AUTH_PARAM);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_make_payment, container, false);

        ButterKnife.bind(this, root);

        // Shows or hides both sign-up views together, depending on the argument.
        ButterKnife.apply(viewsPreAuthSignup, ButterKnifeUtils.VISIBILITY, showSignupPreAuth ? View.VISIBLE : View.GONE);

        // A new card form is made on each view creation, seeded with the card stored in the
        // MultiplePayment, and replaces whatever occupies the container.
        fragCreditCardForm = CreditCardFormFragment.newInstance(multiplePayment.getCreditCard(), "creditCard");

        // Forms from an earlier view are dropped before new rows are appended to the freshly
        // inflated layout.
        paymentEntryForms.clear();
        for (OptionalPayment payment : multiplePayment.getOptionalPayments()) {
            PaymentEntryForm paymentEntryForm = PaymentEntryForm.attachPaymentForm(multiplePaymentLayout);
            paymentEntryForm.bindPayment(payment, this);
            paymentEntryForms.add(paymentEntryForm);
        }

        getChildFragmentManager()
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.frame_make_payment_credit_card_form, fragCreditCardForm)
            .commit();

        // The total is computed once here, because changes received before initialized is set do
        // not refresh it.
        updatePaymentTotal();

        initialized = true;

        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeActionContentDescription("Back to Billing & Payments");

        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof PaymentFormFragmentCallbacks)) {
            throw new ClassCastException(activity.toString() + " must implement PaymentFormFragmentCallbacks");
        }
        callback = (PaymentFormFragmentCallbacks) activity;

        // Reset on every attach, so the total is not refreshed until the views have been rebuilt.
        initialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Make Payment");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public void onMakePaymentClick() {
        // Local validation runs first; the server is contacted only when every included entry and
        // the card form pass.
        if (!validateForm()) {
            return;
        }
        // add credit card to multiple payment for validation
        multiplePayment.setCreditCard(fragCreditCardForm.getCreditCard());

        // The conversion runs after the card is copied in, so the request carries the card
        // currently in the form.
        OneTimePayment oneTimePayment = multiplePayment.toOneTimePayment();

        new ValidateOneTimePaymentTask(getActivity(), oneTimePayment, fragCreditCardForm.getFormErrorManager()) {
            @Override
            public void onApiSuccess(Void response) {
                // The request finishes asynchronously, and callback is null once the fragment is
                // detached; in that case the success is dropped.
                if (PaymentFormFragment.this.callback != null) {
                    PaymentFormFragment.this.callback.onMakePayment(multiplePayment);
                }
            }

            @Override
            public void onApiError(ErrorResponse error) {
                // Only field errors are mapped here; any other error ends without touching the
                // forms.
                if (!error.isFieldError()) {
                    return;
                }
                if (error.isValidationError()) {
                    // The server index counts only included rows, in order. For example, with row
                    // A unchecked and rows B and C checked, B reads payments.payment[0].amount and
                    // C reads payments.payment[1].amount.
                    int iPayment = 0;
                    for (PaymentEntryForm paymentEntryForm : paymentEntryForms) {
                        if (!paymentEntryForm.isIncluded()) {
                            continue;
                        }
                        String fieldName = "payments.payment[" + iPayment + "].amount";
                        FieldError amountErrors = error.getValidationError().getFieldError(fieldName);
                        if (amountErrors != null) {
                            paymentEntryForm.setAmountError(amountErrors.getMessage());
                        }
                        iPayment++;
                    }
                }
            }
        }.execute();
    }

    /**
     * Returns at the first failure. An empty selection shows an error dialog, then each included
     * form is validated in order, and the card form is checked only if all of them pass, so errors
     * on later rows do not appear until earlier ones are fixed.
     */
    protected boolean validateForm() {
        List<PaymentEntryForm> includedPayments = findIncludedPayments();
        if (includedPayments.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_dialog_error)
                    .setMessage(R.string.error_at_least_one_payment_required)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return false;
        }

        for (PaymentEntryForm paymentEntryForm : includedPayments) {
            if (!paymentEntryForm.validate()) {
                return false;
            }
        }

        if (!fragCreditCardForm.validate()) {
            return false;
        }

        return true;
    }

    public void onClickSignupPreAuth() {
        startActivity(new Intent(getActivity(), PreAuthActivity.class));
    }

    @Override
    public void onPaymentEntryChanged(OptionalPayment payment) {
        // The payment is written into the MultiplePayment even before initialization, so later
        // steps see the latest entry.
        multiplePayment.updatePayment(payment);
        fireMultiplePaymentChanged();
    }

    private void fireMultiplePaymentChanged() {
        if (!initialized) {
            return;
        }
        updatePaymentTotal();
    }

    /**
     * Sums parseAmount over each checked row, so text that fails the dollar pattern counts as
     * zero. For example, rows holding 10.00 and unparseable text total 10.00, and no checked rows
     * total zero.
     */
    private void updatePaymentTotal() {
        List<PaymentEntryForm> paymentEntryForms = findIncludedPayments();
        BigDecimal amount = BigDecimal.ZERO;
        for (PaymentEntryForm paymentEntryForm : paymentEntryForms) {
            amount = amount.add(paymentEntryForm.parseAmount());
        }

        textPaymentTotal.setText(FormatUtils.currency(amount));
    }

    /**
     * Returns a new list on each call, in the order the rows were attached.
     */
    private List<PaymentEntryForm> findIncludedPayments() {
        List<PaymentEntryForm> includedPayments = new ArrayList<>();

        for (PaymentEntryForm paymentEntryForm : paymentEntryForms) {
            if (paymentEntryForm.isIncluded()) {
                includedPayments.add(paymentEntryForm);
            }
        }
        return includedPayments;
    }

    public interface PaymentFormFragmentCallbacks {
        public void onMakePayment(MultiplePayment multiplePayment);
    }

    /**
     * The class is static, so it holds no reference to the fragment; the anonymous subclass in
     * onMakePaymentClick does capture the fragment to reach the forms and the callback.
     */
    static class ValidateOneTimePaymentTask extends AsyncApiProgressTask<Void> {
        private final OneTimePayment oneTimePayment;

        ValidateOneTimePaymentTask(Activity activity, OneTimePayment oneTimePayment, ErrorManager errorManager) {
            super(activity, errorManager);
            this.oneTimePayment = oneTimePayment;
        }

        @Override
        public CharSequence getDialogMessage() {
            return "Validating...";
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            // The Void response type means a successful validation carries no payload.
            return getApiService().validateOneTimePayment(oneTimePayment);
        }
    }
}
