package ca.telvolin.myaccount.api;

import ca.telvolin.myaccount.api.model.ErrorResponse;

/**
 * A Callback whose methods do nothing, so callers override only the outcomes they handle.
 */
public abstract class SimpleCallback<T> implements Callback<T> {

    @Override
    public void success(T result) {
    }

    @Override
    public void error(ErrorResponse errorResponse) {
    }

    @Override
    public void exception(Exception e) {
    }
}
