/*
 * Base for rules on text input: the final isValid turns the field's current text into a String for
 * the subclass test, so an empty field arrives as an empty string.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public abstract class EditTextValidation extends Validation {

    private final int messageResId;

    public EditTextValidation(int messageResId) {
        this.messageResId = messageResId;
    }

    public final boolean isValid(View v) {
        EditText editText = (EditText) v;
        return isValid(editText.getText().toString());
    }

    protected abstract boolean isValid(String s);

    public String getMessage(Context context) {
        return context.getString(messageResId);
    }
}
