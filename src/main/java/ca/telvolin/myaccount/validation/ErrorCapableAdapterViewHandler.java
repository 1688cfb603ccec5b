/*
 * Field handler for selection widgets whose adapter draws errors itself through
 * ErrorCapableAdapter. Errors are routed to the adapter, and the view becomes focusable only when
 * focus is requested. Validation is hooked into item selection while chaining to any listener set
 * earlier, and removing the hook restores that earlier listener.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class ErrorCapableAdapterViewHandler extends FieldHandler<AdapterView<?>> {

    private AdapterView.OnItemSelectedListener earlierItemSelectedListener;

    ErrorCapableAdapterViewHandler(AdapterView<?> v) {
        super(v);
    }

    @Override
    protected void clearErrors(AdapterView<?> v) {
        toggleFocusability(v, false);
        // Clearing goes through setError with null, so it also requires an ErrorCapableAdapter.
        setError(v, null);
    }

    @Override
    protected void setError(AdapterView<?> v, String message) {
        ErrorCapableAdapter errorCapableAdapter = getErrorCapableAdapter(v);
        errorCapableAdapter.setError(v, message);
    }

    @Override
    protected void requestFocus(AdapterView<?> v) {
        toggleFocusability(v, true);
        v.requestFocus();
    }

    private ErrorCapableAdapter getErrorCapableAdapter(AdapterView<?> v) {
        // Throws instead of silently dropping the message when the adapter cannot show errors.
        if (!(v.getAdapter() instanceof ErrorCapableAdapter)) {
            throw new IllegalStateException("AdapterViewValidation cannot show feedback for adapterView: " + v +
                    "; its Adapter does not implement ErrorCapableAdapter");
        }
        return (ErrorCapableAdapter) v.getAdapter();
    }

    @Override
    protected void setupInteractionDoneListener(Context context, AdapterView<?> v) {
        // A listener set before (e.g. by a view binder) keeps running ahead of the validation.
        final AdapterView.OnItemSelectedListener earlier = v.getOnItemSelectedListener();
        // Saved so removeInteractionDoneListener can put it back on the view.
        earlierItemSelectedListener = earlier;
        v.setOnItemSelectedListener(new FireValidationOnSelectedItemChangedListener(context, this) {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The earlier listener runs first, then the validating superclass, which ignores
                // its own first call.
                if (earlier != null) {
                    earlier.onItemSelected(adapterView, view, i, l);
                }
                super.onItemSelected(adapterView, view, i, l);
            }
        });
    }

    @Override
    protected void removeInteractionDoneListener(AdapterView<?> v) {
        v.setOnItemSelectedListener(earlierItemSelectedListener);
        earlierItemSelectedListener = null;
    }
}
