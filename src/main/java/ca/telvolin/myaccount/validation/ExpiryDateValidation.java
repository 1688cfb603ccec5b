/*
 * Fails when the selected month and year fall before the current month. The month comes from the
 * validated spinner and the year from a second spinner.
 */
package ca.telvolin.myaccount.validation;

import android.widget.AdapterView;

import ca.telvolin.myaccount.R;

import java.util.Calendar;

public final class ExpiryDateValidation extends AdapterViewValidation {

    private AdapterView yearSpinner;

    public ExpiryDateValidation(AdapterView yearSpinner) {
        super(R.string.error_expiry_in_past);
        this.yearSpinner = yearSpinner;
    }

    public boolean isValid(Object item) {
        // Both casts require the spinners to hold Integer items.
        int month = (Integer) item;
        int year = (Integer) yearSpinner.getSelectedItem();
        Calendar today = Calendar.getInstance();
        if(year<today.get(Calendar.YEAR)){
            return false;
        } else return !((year == today.get(Calendar.YEAR)) && (month < today.get(Calendar.MONTH)));
    }
}
