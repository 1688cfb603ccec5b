package ca.telvolin.myaccount.api;

import ca.telvolin.myaccount.api.model.ErrorResponse;

/**
 * Receives the outcome of a data request on the main thread: exactly one of the three methods is
 * called.
 */
public interface Callback<T> {

    void success(T result);

    /**
     * The server answered with an error.
     */
    void error(ErrorResponse errorResponse);

    /**
     * The request failed before a server answer could be read.
     */
    void exception(Exception e);
}
