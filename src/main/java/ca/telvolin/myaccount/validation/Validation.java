/*
 * Root of all validation rules: a pass or fail test on a view, plus the message to show when it
 * fails.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;

public abstract class Validation {

    public abstract boolean isValid(View v);

    public abstract String getMessage(Context context);
}
