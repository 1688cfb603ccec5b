/*
 * Field handler for text inputs: errors use the EditText's own error display, validation runs when
 * the field loses focus, and focusing a failed field also asks for the soft keyboard.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EditTextHandler extends FieldHandler<EditText> {

    EditTextHandler(EditText v) {
        super(v);
    }

    @Override
    protected void clearErrors(EditText v) {
        v.setError(null);
    }

    @Override
    protected void setError(EditText v, String message) {
        v.setError(message);
    }

    @Override
    protected void requestFocus(EditText v) {
        super.requestFocus(v);
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, so the system may choose not to show the keyboard.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    protected void setupInteractionDoneListener(Context context, EditText v) {
        // This replaces any focus listener already on the field; removal then sets none rather
        // than restoring the earlier one.
        v.setOnFocusChangeListener(new FireValidationOnFocusLostListener(context, this));
    }

    @Override
    protected void removeInteractionDoneListener(EditText v) {
        v.setOnFocusChangeListener(null);
    }
}
