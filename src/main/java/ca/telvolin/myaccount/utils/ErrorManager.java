/*
 * Turns failed API calls into user feedback. handleErrors takes an ErrorResponse and
 * handleException takes a thrown exception, and both lead to error dialogs, field-level error
 * handlers, logout or offline mode. A caller builds one instance per screen and registers a
 * handler per field key with the chained put overloads. It can also set a default field handler
 * and a default message, and then passes each failure in. Field errors from a validation response
 * are matched to handlers by field name, while action errors are joined into a single dialog.
 * Every dialog path goes through isValidActivity, so nothing is shown unless the context is an
 * Activity that is not finishing.
 */
package ca.telvolin.myaccount.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import android.widget.Toast;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.ErrorMessage;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.FieldError;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.login.ResetPasswordActivity;
import ca.telvolin.myaccount.views.NoConnectionDialog;

import com.allelor.library.common.utils.ConnectionUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ErrorManager {
    private final Context context;
    /**
     * Maps a field name, as returned by FieldError.getField, to the handler that shows its
     * message; a put with an existing key replaces the earlier handler.
     */
    private HashMap<String, ErrorHandler> errorHandlers = new HashMap<String, ErrorHandler>();
    /**
     * Receives field errors whose name has no entry in errorHandlers; while it is null, such
     * errors are dropped.
     */
    private ErrorHandler defaultFieldErrorHandler = null;
    /**
     * When true, handleErrors and handleException show nothing and trigger no logout;
     * handleException still logs before this check.
     */
    private boolean silentException = false;
    /**
     * Passed to getMessage for non-validation responses and used as the text of the
     * ContractAccountsException dialog; it starts as the generic request-error string.
     */
    private CharSequence defaultErrorMessage;

    public ErrorManager(Context context) {
        this.context = context;

        defaultErrorMessage = context.getString(R.string.dialog_request_error);
    }

    /**
     * Pass true for calls whose failures should not produce any dialog, logout or offline switch.
     */
    public ErrorManager(Context context, boolean silentException) {
        this(context);

        this.silentException = silentException;
    }

    /**
     * Fails at registration with a NullPointerException naming the key, rather than later when an
     * error arrives for that field.
     */
    public ErrorManager put(String key, TextView view) {
        if(view == null) {
            throw new NullPointerException("view for error key " + key + " was null");
        }

        errorHandlers.put(key, new TextViewErrorHandler(view));

        return this;
    }

    /**
     * Replaces the fallback message for this instance only; showRequestError in handleException
     * still uses the generic string.
     */
    public ErrorManager defaultError(int stringRes) {
        defaultErrorMessage = context.getString(stringRes);

        return this;
    }

    /**
     * A status of -1 returns without any feedback. A validation error shows the action-error
     * dialog first and then fills the field handlers. Any other response shows one dialog with the
     * response's message, with defaultErrorMessage passed to getMessage.
     */
    public void handleErrors(ErrorResponse errorResponse) {
        if (silentException) return;

        if (errorResponse.getStatus() == -1) {
            return;
        }

        if (errorResponse.isValidationError()) {
            showActionErrors(errorResponse);
            populateFieldErrors(errorResponse);
        } else if (isValidActivity(context)) {
            CharSequence errorMessage = errorResponse.getMessage(defaultErrorMessage);
            displayErrorDialog(context, errorMessage);
        }
    }

    /**
     * Exception types are checked in a fixed order: the specific ApiService types come before the
     * connectivity check, and the generic request-error dialog is the last fallback.
     */
    public void handleException(Exception exception) {
        Logging.e("ErrorManager", "handledException", exception);

        if (silentException) return;

        if (exception instanceof ApiService.NotAuthenticatedException) {
            if (isValidActivity(context)) {
                AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light))
                        .setTitle(R.string.title_dialog_error)
                        .setMessage(R.string.message_dialog_not_authenticated)
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
                // Logout runs on dismiss rather than on the OK click, so any way of closing the
                // dialog, including back, ends the session.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                });
                dialog.show();
            } else {
                // Without a usable Activity no dialog can be shown, so logout is posted at once.
                EventBus.getDefault().post(new LogoutEvent());
            }

        } else if(exception instanceof ApiService.PasswordResetException) {
            exception.printStackTrace();

            if(isValidActivity(context)){
                context.startActivity(new Intent(context, ResetPasswordActivity.class));
            }
        } else if(exception instanceof ApiService.ZeroContractAccountsException) {
            if(isValidActivity(context)) {
                // Each exit from this dialog (the neutral button, OK or cancel) posts a
                // LogoutEvent. Button clicks dismiss without cancelling, so each path posts it
                // once.
                new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light))
                        .setTitle(R.string.title_dialog_error)
                        .setMessage(R.string.message_dialog_zero_accounts)
                        .setNeutralButton(R.string.visit_mts_ca, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The neutral button also opens the web page in a browser after
                                // posting logout.
                                EventBus.getDefault().post(new LogoutEvent());

                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/myaccount"));
                                context.startActivity(myIntent);
                            }
                        })
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new LogoutEvent());
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                EventBus.getDefault().post(new LogoutEvent());
                            }
                        })
                        .create().show();
            }
        } else if(exception instanceof ApiService.ContractAccountsException) {
            if(isValidActivity(context)) {
                // Same logout on OK or cancel as the dialog above, but with defaultErrorMessage as
                // the text.
                new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light))
                        .setTitle(R.string.title_dialog_error)
                        .setMessage(defaultErrorMessage)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new LogoutEvent());
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                EventBus.getDefault().post(new LogoutEvent());
                            }
                        })
                        .create().show();
            }
        } else if(exception instanceof ApiService.CreditCardDetailsFailed) {
            if(isValidActivity(context)) {
                // Only informs: there is no logout, and the OK listener does nothing.
                new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light))
                        .setTitle(R.string.title_dialog_error)
                        .setMessage(context.getString(R.string.error_credit_card_details))
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create().show();
            }
        } else if(!ConnectionUtils.isConnected(context)) {
            // Reached only for unmatched exceptions while offline. A null return from
            // NoConnectionDialog.show is treated as no dialog shown, and the generic request error
            // appears instead.
            if (isValidActivity(context) && NoConnectionDialog.show(context) == null) {
                showRequestError(context);
            }

            // Offline mode is entered for logged-in users even when no dialog could be shown.
            if(PrefsUtils.isLoggedIn(context)) {
                MtsApplication.enterOfflineMode(context);
            }
        } else {
            // Connected but unrecognized failures get the generic request-error text, not
            // defaultErrorMessage.
            showRequestError(context);
        }
    }

    public ErrorManager put(String key, ErrorHandler handler) {
        errorHandlers.put(key, handler);

        return this;
    }

    /**
     * Registers one TextView per list element under a key built by replacing the literal "[i]"
     * with the index. For example, "lines[i].amount" with two views gives "lines[0].amount" and
     * "lines[1].amount". Each goes through put(String, TextView), so a null element throws.
     */
    public ErrorManager put(String format, List<? extends TextView> subViews) {
        for(int i = 0; i < subViews.size(); i++) {
            TextView subView = subViews.get(i);
            put(format.replace("[i]", "["+i+"]"), subView);
        }

        return this;
    }

    private void populateFieldErrors(ErrorResponse errorResponse) {
        if(errorResponse == null) return;
        if(errorResponse.getValidationError() == null) return;
        populateFieldErrors(errorResponse.getValidationError().getFieldErrors());
    }

    /**
     * Each message is parsed as HTML before display, and names are matched exactly against
     * errorHandlers. An unmatched error goes to defaultFieldErrorHandler, which is called once per
     * such error, so a dialog handler opens one dialog each. A null list does nothing.
     */
    public void populateFieldErrors(List<FieldError> fieldErrors) {
        if(fieldErrors == null) return;

        for (FieldError fieldError : fieldErrors) {
            ErrorHandler fieldTarget = errorHandlers.get(fieldError.getField());
            Spanned errorString = Html.fromHtml(fieldError.getMessage());

            if(fieldTarget != null) {
                fieldTarget.setError(errorString);
            } else if(defaultFieldErrorHandler != null) {
                defaultFieldErrorHandler.setError(errorString);
            }
        }
    }

    /**
     * Passes null to each registered handler, which removes a TextView's error;
     * defaultFieldErrorHandler is not called. The dialog and toast handlers ignore the empty
     * input.
     */
    public void clear() {
        for (ErrorHandler errorHandler : errorHandlers.values()) {
            errorHandler.setError(null);
        }
    }

    private void showActionErrors(ErrorResponse errorResponse) {
        showActionErrors(context, errorResponse);
    }

    /**
     * Shows the same action-error dialog that handleErrors shows, but pressing OK finishes the
     * Activity. Closing it with back leaves the Activity open, since only the positive button has
     * a listener.
     */
    public static void showFatalActionErrors(Context context, ErrorResponse errorResponse) {
        if(errorResponse == null) return;
        if(errorResponse.getValidationError() == null) return;
        showFatalErrorMessages(context, errorResponse.getValidationError().getActionErrors());
    }

    /**
     * Returns true when online. When offline, it shows the offline message (if the context is a
     * usable Activity) and returns false so the caller can stop.
     */
    public static boolean checkOnlineNotifyOtherwise(Context context) {
        boolean offline = MtsApplication.isOffline(context);

        if(offline) {
            displayErrorDialog(context, context.getString(R.string.message_dialog_offline_error));
        }

        return !offline;
    }

    private static void showActionErrors(Context context, ErrorResponse errorResponse) {
        if(errorResponse == null) return;
        if(errorResponse.getValidationError() == null) return;
        showErrorMessages(context, errorResponse.getValidationError().getActionErrors());
    }

    private static void showErrorMessages(Context context, List<? extends ErrorMessage> messages) {
        showErrorMessages(context, messages, null);
    }

    private static void showFatalErrorMessages(final Context context, List<? extends ErrorMessage> messages) {
        showErrorMessages(context, messages, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(isValidActivity(context)) {
                    Activity activity = (Activity)context;
                    if(!activity.isFinishing()) activity.finish();
                }
            }
        });
    }

    /**
     * Joins each non-empty message, parsed as HTML and followed by a newline, into one dialog
     * text. A null list, or one with only empty messages, shows nothing. confirmListener may be
     * null for a plain OK button.
     */
    private static void showErrorMessages(Context context, List<? extends ErrorMessage> messages, DialogInterface.OnClickListener confirmListener) {
        if(messages == null) return;

        SpannableStringBuilder display = new SpannableStringBuilder();
        for(ErrorMessage message : messages) {
            if(!TextUtils.isEmpty(message.getErrorMessage())) {
                display.append(Html.fromHtml(message.getErrorMessage()));
                display.append('\n');
            }
        }

        if(TextUtils.isEmpty(display)) return;

        if(isValidActivity(context)) {
            new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light))
                    .setTitle(R.string.title_dialog_error)
                    .setMessage(display)
                    .setPositiveButton(android.R.string.ok, confirmListener)
                    .show();
        }
    }

    private static void showRequestError(Context context) {
        displayErrorDialog(context, context.getString(R.string.dialog_request_error));
    }

    /**
     * An empty or null message shows nothing, so a DialogErrorHandler opens no dialog when clear
     * passes it null.
     */
    private static void displayErrorDialog(Context context, CharSequence message) {
        if(!TextUtils.isEmpty(message)) {
            if(isValidActivity(context)) {
                new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light))
                        .setTitle(R.string.title_dialog_error)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * Target for one error message; a null argument is how clear asks it to remove a shown error.
     */
    public interface ErrorHandler {
        public abstract void setError(CharSequence error);
    }

    /**
     * Uses TextView.setError, which shows the message as the view's error indicator and removes it
     * on null.
     */
    public static class TextViewErrorHandler implements ErrorHandler {
        private final TextView view;

        public TextViewErrorHandler(TextView view) {
            this.view = view;
        }

        @Override
        public void setError(CharSequence error) {
            view.setError(error);
        }
    }

    public static class DialogErrorHandler implements ErrorHandler {
        private final Context context;

        public DialogErrorHandler(Context context) {
            this.context = context;
        }

        @Override
        public void setError(CharSequence error) {
            displayErrorDialog(context, error);
        }
    }

    /**
     * Shows a short toast; empty or null input is ignored.
     */
    public static class ToastErrorHandler implements ErrorHandler {
        private final Context context;

        public ToastErrorHandler(Context context) {
            this.context = context;
        }

        @Override
        public void setError(CharSequence error) {
            if(!TextUtils.isEmpty(error)) Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    public ErrorManager setDefaultFieldErrorHandler(ErrorHandler defaultFieldErrorHandler) {
        this.defaultFieldErrorHandler = defaultFieldErrorHandler;

        return this;
    }

    /**
     * Dialogs are shown only on a live Activity: an application or service context, or an Activity
     * that is finishing, yields false.
     */
    private static boolean isValidActivity(Context context) {
        return context instanceof Activity && !((Activity)context).isFinishing();
    }
}
