/*
 * Builds one payment row inside a parent layout and keeps an OptionalPayment in step with it.
 * attachPaymentForm inflates the row, appends it to the parent and finds the checkbox, amount
 * field and summary text by tag. bindPayment must be called before validate: it fills those views
 * from the payment, installs listeners that write user changes back into the payment and notify
 * the listener, and builds the validator. The listeners, the total and the validation rules all
 * turn amount text into a BigDecimal through parseAmount.
 */
package ca.telvolin.myaccount.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.EditTextValidation;
import ca.telvolin.myaccount.validation.Validator;

import java.math.BigDecimal;

public class PaymentEntryForm {
    public static PaymentEntryForm attachPaymentForm(ViewGroup parent) {
        View paymentView = attachLayout(parent);

        final PaymentEntryForm paymentEntryForm = new PaymentEntryForm();

        paymentEntryForm.includePayment = (CheckBox) paymentView.findViewWithTag("check_include_payment");
        // The delegate changes only what accessibility services announce for the checkbox: a fixed
        // description and a plain "CheckBox" class name, on top of the default node info from
        // super.
        ViewCompat.setAccessibilityDelegate(paymentEntryForm.includePayment, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription("Select account checkbox");
                info.setClassName("CheckBox");
            }
        });
        paymentEntryForm.paymentAmount = (EditText) paymentView.findViewWithTag("edit_payment_amount");
        paymentEntryForm.accountSummary = (TextView) paymentView.findViewWithTag("text_account_summary");

        return paymentEntryForm;
    }

    private static View attachLayout(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false returns the row itself rather than the parent, so its
        // views can be looked up on it; the explicit addView then appends it after any rows
        // already in the parent.
        View paymentView = inflater.inflate(R.layout.layout_payment_entry, parent, false);
        parent.addView(paymentView);
        return paymentView;
    }

    /**
     * Assigned in bindPayment and null until then, so validate throws a NullPointerException if it
     * is called before bindPayment.
     */
    private Validator validator;

    protected CheckBox includePayment;
    protected EditText paymentAmount;
    protected TextView accountSummary;

    public void bindPayment(final OptionalPayment payment, final PaymentEntryChangedListener changeListener) {
        // The state is set before the listener is installed, so this initial value does not send a
        // change notification; the amount text below is set before its watcher for the same
        // reason.
        includePayment.setChecked(payment.isIncluded());
        includePayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Clearing the amount error drops any message left by an earlier validation or
                // server reply once the user toggles the row.
                payment.setIncluded(b);
                paymentAmount.setError(null);
                changeListener.onPaymentEntryChanged(payment);
            }
        });

        paymentAmount.setText(payment.getFormattedAmount());
        paymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; text that does not match the dollar pattern is stored
                // as zero rather than rejected, so the payment always holds a number.
                payment.setAmount(parseAmount());
                changeListener.onPaymentEntryChanged(payment);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountSummary.setText(payment.getAccountText());

        final BigDecimal amountDue = payment.getAmountDue();
        // Rules run against the amount field text: it must be present, match the dollar pattern,
        // parse to more than zero and not exceed the amount due captured here. For example, with
        // 50.00 due, text parsing to 0.00 fails the positive rule and text parsing to 60.00 fails
        // the exceeds-due rule.
        validator = new Validator(includePayment.getContext())
            .required(paymentAmount, R.string.error_payment_amount_required)
            .pattern(paymentAmount, R.string.error_currency_format, FormatUtils.DOLLAR_AMOUNT_PATTERN)
            .add(paymentAmount, new EditTextValidation(R.string.error_currency_format) {
                @Override
                protected boolean isValid(String value) {
                    return parseAmount(value).compareTo(BigDecimal.ZERO) > 0;
                }
            })
            .add(paymentAmount, new EditTextValidation(R.string.error_payment_exceeds_due) {
                @Override
                protected boolean isValid(String value) {
                    return parseAmount(value).compareTo(amountDue) <= 0;
                }
            })
            .fireOnInteractionDone();
    }

    public boolean validate() {
        // An unchecked row returns false without running any rule, so a caller that wants excluded
        // rows to pass must check isIncluded first.
        return isIncluded() && validator.validateAll();
    }

    public boolean isIncluded() {
        return includePayment.isChecked();
    }

    public BigDecimal parseAmount() {
        return parseAmount(paymentAmount.getText().toString());
    }

    protected BigDecimal parseAmount(String value) {
        // Non-matching text yields zero instead of throwing, so the total and the positive-amount
        // rule treat it as no payment. Matching text has every dollar sign removed and is given a
        // scale of two decimals.
        if (!FormatUtils.DOLLAR_AMOUNT_PATTERN.matcher(value).matches()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.replace("$", "")).setScale(2);
    }

    /**
     * Shows a server-side message on the amount field; the checkbox listener clears it again.
     */
    public void setAmountError(String error) {
        paymentAmount.setError(error);
    }

    interface PaymentEntryChangedListener {
        public void onPaymentEntryChanged(OptionalPayment payment);
    }
}
