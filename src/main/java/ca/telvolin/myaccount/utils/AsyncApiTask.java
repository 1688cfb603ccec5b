/*
 * Base for background API calls that return a Response wrapper. It holds the context, an error
 * manager and the API service. On success, it sends the response either to onApiSuccess or to
 * onApiError. Error responses and thrown exceptions also go to the error manager, after the
 * subclass hook.
 */
package ca.telvolin.myaccount.utils;

import android.content.Context;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.Response;

import com.allelor.library.common.async.SafeAsyncTask;

import java.util.Date;

public abstract class AsyncApiTask<T> extends SafeAsyncTask<Response<T>> {

    private final Context context;
    private final ErrorManager errorManager;
    private final ApiService service;

    protected AsyncApiTask(Context context, ErrorManager errorManager) {
        this.context = context;
        // A null manager is replaced by a new one for the same context, so errorManager is never
        // null.
        this.errorManager = errorManager == null ? new ErrorManager(context) : errorManager;
        this.service = MtsApplication.getApiService(context);
    }

    public ApiService getApiService() {
        return service;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The timestamp variant forwards to the one-argument form, so a subclass overrides whichever
     * one it needs.
     */
    public void onApiSuccess(T data, Date timeStamp) {
        onApiSuccess(data);
    }

    public void onApiSuccess(T data) {

    }

    public void onApiError(ErrorResponse error) {

    }

    /**
     * Final so subclasses cannot skip the split. onApiError runs before errorManager.handleErrors,
     * so a subclass sees each error before the shared handling does.
     */
    @Override
    public final void onSuccess(Response<T> response) {
        super.onSuccess(response);
        if(response.isError()) {
            onApiError(response.getError());
            errorManager.handleErrors(response.getError());
        } else {
            onApiSuccess(response.getContent(), response.getTimestamp());
        }
    }

    @Override
    public void onException(Exception ex) {
        super.onException(ex);
        errorManager.handleException(ex);
    }

    protected void clearErrors() {
        errorManager.clear();
    }

}
