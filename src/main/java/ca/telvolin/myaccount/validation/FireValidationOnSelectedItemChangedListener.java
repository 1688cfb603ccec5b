/*
 * Re-runs a selection widget's validations when its selection changes or clears, but ignores the
 * very first callback.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class FireValidationOnSelectedItemChangedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Set by the first callback, so each listener instance ignores exactly one event whichever
     * callback delivers it.
     */
    private boolean ready = false;
    private final Context context;
    private final FieldHandler<AdapterView<?>> handler;

    FireValidationOnSelectedItemChangedListener(Context context, FieldHandler<AdapterView<?>> handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        runValidation();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        runValidation();
    }

    // The first callback comes from the initial selection and is skipped.
    protected void runValidation() {
        if (!ready) {
            ready = true;
        } else {
            handler.runValidation(context);
        }
    }
}
