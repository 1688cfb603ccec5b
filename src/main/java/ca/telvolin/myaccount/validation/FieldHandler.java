/*
 * Binds one view to an ordered list of validations, and leaves it to subclasses to say how errors
 * are shown and cleared and how automatic revalidation is hooked in. runValidation clears the old
 * error, then tests the rules in the order they were added and stops at the first failure, showing
 * only that rule's message.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class FieldHandler<V extends View> {

    private final List<Validation> validations = new ArrayList<Validation>(2);

    private final V field;

    protected FieldHandler(V field) {
        this.field = field;
    }

    final void clearErrors() {
        clearErrors(field);
    }

    final void requestFocus() {
        requestFocus(field);
    }

    protected void requestFocus(V v) {
        v.requestFocus();
    }

    protected final void toggleFocusability(View v, boolean isFocusable) {
        // Both flags are set so the view can take focus from keys and from touch alike.
        v.setFocusable(isFocusable);
        v.setFocusableInTouchMode(isFocusable);
    }

    final void addValidation(Validation v) {
        validations.add(v);
    }

    final boolean isHandler(View v) {
        // Compares by identity, not equals.
        return field == v;
    }

    final void setupInteractionDoneListener(Context context) {
        setupInteractionDoneListener(context, field);
    }

    final void removeInteractionDoneListener() {
        removeInteractionDoneListener(field);
    }

    protected abstract void clearErrors(V field);

    protected abstract void setError(V v, String message);

    protected abstract void setupInteractionDoneListener(Context context, V v);

    protected abstract void removeInteractionDoneListener(V v);

    final boolean runValidation(Context context) {
        clearErrors(field);
        for (Validation v : validations) {
            if (!v.isValid(field)){
                setError(field, v.getMessage(context));
                // Once one rule fails, later rules are not run.
                return false;
            }
        }
        return true;
    }
}
