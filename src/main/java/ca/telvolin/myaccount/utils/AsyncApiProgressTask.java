/*
 * Wraps an API task with a loading dialog, shown in onPreCall after the parent's setup and
 * dismissed in onFinally after the parent's cleanup. Subclasses must supply getDialogMessage.
 */
package ca.telvolin.myaccount.utils;

import android.app.Dialog;
import android.content.Context;

import ca.telvolin.myaccount.views.LoadingDialog;

public abstract class AsyncApiProgressTask<T> extends AsyncApiTask<T> {

    private Dialog dialog;

    public AsyncApiProgressTask(Context context, ErrorManager errorManager) {
        super(context, errorManager);
    }

    public AsyncApiProgressTask(Context context) {
        this(context, new ErrorManager(context));
    }

    public abstract CharSequence getDialogMessage();

    @Override
    public void onPreCall() throws Exception {
        super.onPreCall();
        // Shown only after super.onPreCall succeeds; if that throws, dialog stays null.
        dialog = LoadingDialog.show(getContext());
    }

    @Override
    public void onFinally() {
        super.onFinally();
        // Dismiss errors are swallowed, including the NullPointerException raised when the dialog
        // was never created.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {}
    }

}
