/*
 * Base for rules on a check box: the final isValid reads the checked state and hands it to the
 * subclass test, with the message taken from a string resource.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public abstract class CheckBoxValidation extends Validation {

    private int messageResId;

    public CheckBoxValidation(int messageResId) {
        this.messageResId = messageResId;
    }

    public final boolean isValid(View v) {
        CheckBox checkBox = (CheckBox) v;
        return isValid(checkBox.isChecked());
    }

    protected abstract boolean isValid(boolean isChecked);

    public String getMessage(Context context) {
        return context.getString(messageResId);
    }
}
