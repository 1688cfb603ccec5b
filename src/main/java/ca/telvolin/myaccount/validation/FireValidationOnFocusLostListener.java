/*
 * Runs the field's validations only when it loses focus, not when it gains it, so errors appear
 * after the user leaves the field.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

class FireValidationOnFocusLostListener implements View.OnFocusChangeListener {

    private final Context context;
    private final FieldHandler<EditText> handler;

    FireValidationOnFocusLostListener(Context context, FieldHandler<EditText> handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            (handler).runValidation(context);
        }
    }
}
