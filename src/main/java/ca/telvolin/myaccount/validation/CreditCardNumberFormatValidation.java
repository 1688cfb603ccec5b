package ca.telvolin.myaccount.validation;

import android.widget.AdapterView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.CreditCardType;

/**
 * A validator that accepts Visa and MasterCard numbers only. If the number
 * does not match the card type selected, validation fails. Card number length
 * for Visa is 13 or 16, for MasterCard it is 16. All numbers must pass the
 * Luhn check.
 */
public final class CreditCardNumberFormatValidation extends EditTextValidation {

    private final AdapterView cardTypeView;

    public CreditCardNumberFormatValidation(AdapterView cardTypeView) {
        super(R.string.error_credit_card_number_format);
        this.cardTypeView = cardTypeView;
    }

    /**
     * Fails unless the selected type is VISA with 13 or 16 characters or MASTERCARD with 16, and
     * the Luhn check passes.
     */
    @Override
    public boolean isValid(String str) {

        /*
         * Luhn algorithm: right to left, double every other digit. For all
         * digits that turn into two digits after doubling, add both digits
         * together to make a single digit. Sum up the resulting digits and the
         * otherwise untouched digits (every other one of the original number).
         * If the sum is divisible by 10, then the original credit card number
         * is valid.
         */

        /* Check VISA */
        CreditCardType selectedCardType = (CreditCardType) cardTypeView
                .getSelectedItem();
        boolean visaCondition = selectedCardType == CreditCardType.VISA &&
                (str.length() == 13 || str.length() == 16);
        boolean mcCondition = selectedCardType == CreditCardType.MASTERCARD &&
                str.length() == 16;
        // Luhn runs even when the length check already failed.
        boolean followsLuhn = followsLuhn(str);

        return (visaCondition || mcCondition) && followsLuhn;
    }

    /**
     * Returns false on any non-digit character, including spaces or dashes.
     */
    private boolean followsLuhn(String str) {
        // Iterate over each digit of the input, right to left.
        boolean evenDigit = false;
        int luhnSum = 0;
        for (int i = str.length() - 1; i >= 0; i--) {
            int digit;
            try {
                digit = Integer.parseInt(str.substring(i, i + 1));
            } catch (NumberFormatException e) {
                return false;
            }

            // Double every other digit (i.e., evenDigit)
            if (evenDigit) {
                digit *= 2;
                if (digit > 9) {
                    // For doubled values 10 to 18, this equals the sum of their two digits;
                    // example 7 doubles to 14, giving 4 + 1 = 5.
                    digit = (digit % 10) + 1;
                }
            }

            luhnSum += digit;
            evenDigit = !evenDigit;
        }

        // An empty string sums to 0 and passes this check.
        return luhnSum % 10 == 0;
    }
}
