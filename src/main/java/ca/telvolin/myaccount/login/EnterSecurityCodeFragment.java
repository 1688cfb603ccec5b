/*
 * Lets a user enter an emailed or texted security code during account recovery and checks it with
 * the API. onViewCreated binds the views, routes API errors for key userName to the code input as
 * toasts, marks the code as required, and lets the keyboard's done action submit like the button.
 * onContinueClicked builds an AccountRecovery from the user name passed to newInstance and the
 * typed code, then runs ValidateSecurityCodeTask. On success, a reply without a security code
 * shows an error dialog; otherwise the host receives it through ValidateCodeCallbacks.
 */
package ca.telvolin.myaccount.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.AccountRecovery;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.validation.Validator;

public class EnterSecurityCodeFragment extends Fragment {

    EditText securityCode;

    View buttonContinue;

    LinearLayout llSecurityCode;

    /**
     * The name is stored with putSerializable and read back with getString, which works because a
     * String is stored as itself.
     */
    public static EnterSecurityCodeFragment newInstance(String username) {
        EnterSecurityCodeFragment instance = new EnterSecurityCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable("username", username);
        instance.setArguments(args);
        return instance;
    }

    private ErrorManager errorManager;
    private Validator validator;
    /**
     * Latest code text, kept by onEditUsernameChanged for the container's spoken description. It
     * starts empty, so before any input the description reads "Security code ".
     */
    private String llSecurityCodeText = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FindAccountFragment.FindAccountCallbacks)) {
            throw new IllegalStateException("Activity should implement FindAccountCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The default handler is set before the mapping, so userName errors from the API are shown
        // as toasts against the code input.
        this.errorManager = new ErrorManager(getActivity())
                .setDefaultFieldErrorHandler(new ErrorManager.ToastErrorHandler(getActivity()))
                .put("userName", securityCode);


        this.validator = new Validator(getActivity())
                .required(securityCode, R.string.error_security_code_required);


        // Returning true marks the action as handled, so the keyboard's default handling is
        // skipped.
        securityCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 5555 is a custom editor action id
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == 5555) {
                    onContinueClicked();
                    return true;
                }
                // Other actions fall through to the default handling.
                return false;
            }
        });

        ViewCompat.setAccessibilityDelegate(llSecurityCode, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);

                info.setClickable(false);
                info.setLongClickable(false);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // The spoken text includes the typed code; for example, after typing 1234 it reads
                // "Security code 1234".
                llSecurityCode.setContentDescription("Security code " + llSecurityCodeText);
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });
    }

    public void onContinueClicked() {
        // With an empty code, validation fails and no request is sent.
        if (!validator.validateAll())
            return;

        AccountRecovery recovery = new AccountRecovery();
        // Without a username argument, the request carries only the code.
        if (getArguments().getString("username") != null) {
            recovery.setUserName(getArguments().getString("username"));
        }
        // Reads the input directly, not llSecurityCodeText.
        recovery.setSecurityCode(securityCode.getText().toString());

        ValidateSecurityCodeTask vt = new ValidateSecurityCodeTask(getActivity(), errorManager, recovery);
        vt.execute();
    }


    /**
     * Receives the code input's text from the binder's watcher after each edit and stores it for
     * the spoken description.
     */
    public void onEditUsernameChanged(CharSequence c) {
        llSecurityCodeText = c.toString();
    }

    /**
     * Shown when a successful reply has no security code. The message is HTML rendered into a
     * TextView with LinkMovementMethod, so its links can be tapped.
     */
    private void onInvalidCode() {
        Context ctx = getActivity();
        // Build an interactive recover informational dialog
        final int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 8, ctx.getResources().getDisplayMetrics());
        TextView tv = new TextView(ctx);
        // 8sp converted to pixels for this display, applied to all four sides; at a scaledDensity
        // of 2 that is 16 pixels.
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(Html.fromHtml(ctx.getString(R.string.message_password_not_found)));
        tv.setTextAppearance(ctx, android.R.style.TextAppearance_Holo_Medium);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.title_dialog_error)
                .setView(tv)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Passes the server's reply on unchanged; the activity must implement ValidateCodeCallbacks
     * for the cast on the next line.
     */
    private void onRecoverySuccess(AccountRecovery recovery) {
        ((ValidateCodeCallbacks) getActivity()).onCodeValidated(recovery);
    }


    public interface ValidateCodeCallbacks {
        public void onCodeValidated(AccountRecovery questions);
    }

    /**
     * Calls validateSecurityCode in the background with the message from getDialogMessage; the
     * reply's security code decides the outcome.
     */
    private class ValidateSecurityCodeTask extends AsyncApiProgressTask<AccountRecovery> {
        private AccountRecovery accountRecovery;

        private ValidateSecurityCodeTask(Activity activity, ErrorManager errorManager, AccountRecovery accountRecovery) {
            super(activity, errorManager);
            this.accountRecovery = accountRecovery;
        }

        @Override
        public CharSequence getDialogMessage() {
            return getContext().getString(R.string.message_dialog_validating_security_code);
        }

        @Override
        public Response<AccountRecovery> doInBackground() throws Exception {
            // Sends the typed code and the user name, if one was set.
            return getApiService().validateSecurityCode(this.accountRecovery);
        }

        @Override
        public void onApiSuccess(AccountRecovery data) {
            // A null security code in a successful reply means the code was not accepted, so the
            // error dialog is shown instead of moving on.
            if (data.getSecurityCode() == null) {
                onInvalidCode();
            } else {
                onRecoverySuccess(data);
            }

        }
    }

}
