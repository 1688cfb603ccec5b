package ca.telvolin.myaccount.validation;

import android.widget.AdapterView;

/**
 * Marks an adapter as being able to display errors directly to the associated AdapterView.
 *
 */
public interface ErrorCapableAdapter {

    /**
     * message is null when the error should be cleared.
     */
    void setError(AdapterView<?> view, CharSequence message);
}
