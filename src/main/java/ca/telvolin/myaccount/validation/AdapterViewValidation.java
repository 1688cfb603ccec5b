/*
 * Base for rules on a selection widget: the final isValid casts the view to an AdapterView and
 * passes its selected item to the subclass test, and the failure message is loaded from a string
 * resource.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public abstract class AdapterViewValidation extends Validation {

    private final int messageResId;

    protected AdapterViewValidation(int messageResId) {
        this.messageResId = messageResId;
    }

    public final boolean isValid(View v) {
        AdapterView<?> adapterView = (AdapterView<?>) v;
        return isValid(adapterView.getSelectedItem());
    }

    protected abstract boolean isValid(Object item);

    public String getMessage(Context context) {
        return context.getString(messageResId);
    }
}
