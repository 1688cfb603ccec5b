/*
 * Field handler for a check box that shows errors on the box itself and revalidates each time the
 * box is toggled.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.widget.CheckBox;

class CheckBoxHandler extends FieldHandler<CheckBox> {

    CheckBoxHandler(CheckBox v) {
        super(v);
    }

    @Override
    protected void clearErrors(CheckBox v) {
        // The box is focusable only while it shows an error, so requestFocus can reach it then;
        // clearing makes it non-focusable again.
        toggleFocusability(v, false);
        v.setError(null);
    }

    @Override
    protected void setError(CheckBox v, String message) {
        toggleFocusability(v, true);
        v.setError(message);
    }

    @Override
    protected void setupInteractionDoneListener(Context context, CheckBox v) {
        v.setOnCheckedChangeListener(new FireValidationOnCheckedChangedListener(context, this));
    }

    @Override
    protected void removeInteractionDoneListener(CheckBox v) {
        v.setOnCheckedChangeListener(null);
    }
}
