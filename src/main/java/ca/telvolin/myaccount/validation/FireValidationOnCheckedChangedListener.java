/*
 * Re-runs a check box's validations on every change of its checked state, in either direction,
 * using the context given at construction to load messages.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class FireValidationOnCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {

    private final FieldHandler<CheckBox> checkBoxHandler;

    private final Context context;

    public FireValidationOnCheckedChangedListener (Context context, FieldHandler<CheckBox> checkBoxHandler){
        this.context = context;
        this.checkBoxHandler = checkBoxHandler;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        checkBoxHandler.runValidation(context);
    }
}
