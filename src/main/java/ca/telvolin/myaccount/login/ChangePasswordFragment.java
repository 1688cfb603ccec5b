/*
 * Lets a user set a new password as the last step of account recovery. newInstance stores an
 * AccountRecovery in the arguments, and onCreate reads it back; its user name and security code
 * are copied into the request built on continue. onViewCreated binds the views and wires an
 * ErrorManager and a Validator to the two password inputs. It also gives the logo and both field
 * containers accessibility delegates that remove click actions and set fixed spoken names.
 * onContinueClicked validates, then runs ValidateAccountTask, which calls changePassword and, on
 * success, notifies the host through ResetPasswordCallbacks.
 */
package ca.telvolin.myaccount.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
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
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.Validator;

public class ChangePasswordFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the recovery data and onCreate reads it back.
     */
    private static final String ARG_QUESTIONS = "arg.qs";
    private static final String ARG_SECURITY_CODE = "arg.security_code";

    /**
     * Assigned by the generated binder; null until ButterKnife.bind runs in onViewCreated.
     */
    EditText editPassword;

    EditText editPasswordConfirm;
    /**
     * Recovery data from the previous step; getModel takes the user name and security code from
     * it.
     */
    private AccountRecovery questions;

    private ErrorManager errorManager;
    private Validator validator;

    LinearLayout llEditNewPassword;

    LinearLayout llEditNewPasswordConfirm;

    LinearLayout llBellMtsLogo;

    /**
     * Latest typed text for each field. The containers' spoken descriptions carry only the field
     * name, never this text. Starts empty before any input.
     */
    private String llEditNewPasswordText = "";
    private String llEditNewPasswordConfirmText = "";
    private String llQuestionText = "";

    /**
     * Use this instead of the constructor, because onCreate reads the recovery data from the
     * arguments.
     */
    public static ChangePasswordFragment newInstance(AccountRecovery questions) {
        ChangePasswordFragment instance = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTIONS, questions);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires creation through newInstance, since getArguments is null otherwise. The
        // next line also requires an AppCompatActivity host with a support action bar, and it
        // gives the home button a spoken label.
        questions = (AccountRecovery) getArguments().getSerializable(ARG_QUESTIONS);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeActionContentDescription("Back to Login");


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checking here lets the cast in the task's onApiSuccess hold while the fragment is
        // attached.
        if (!(activity instanceof ResetPasswordCallbacks)) {
            throw new IllegalStateException("Activity should implement ResetPasswordCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_forgot_password_reset, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because everything below uses the bound fields.
        ButterKnife.bind(this, view);

        ViewCompat.setAccessibilityDelegate(llBellMtsLogo, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Removing the click actions and clearing the clickable flags stops screen readers
                // from offering to activate the container as a button.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);

                info.setClickable(false);
                info.setLongClickable(false);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                llBellMtsLogo.setContentDescription("Bell MTS MyAccount Logo");
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });

        // Maps the field names used in API errors to the inputs; those errors show in a dialog by
        // default.
        errorManager = new ErrorManager(getActivity())
                .put("password", editPassword)
                .put("confirmPassword", editPasswordConfirm)
                .setDefaultFieldErrorHandler(new ErrorManager.DialogErrorHandler(getActivity()));

        // validateAll in onContinueClicked runs these rules: the confirmation must equal the
        // password, and the password must be present, match PASSWORD_PATTERN and pass
        // checkPassword.
        validator = new Validator(getActivity())
                .confirms(editPasswordConfirm, editPassword, R.string.register_error_password_mismatch)
                .required(editPassword, R.string.error_password_required)
                .pattern(editPassword, R.string.register_error_invalid_password, FormatUtils.PASSWORD_PATTERN)
                .checkPassword(editPassword, R.string.register_error_password_must_contain)
                .fireOnInteractionDone();

        // Password container: click actions are removed as for the logo, and its spoken name is a
        // fixed label.
        ViewCompat.setAccessibilityDelegate(llEditNewPassword, new AccessibilityDelegateCompat() {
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
                // Set on every accessibility event; the announcement names the field without the
                // typed text.
                llEditNewPassword.setContentDescription("Password");
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });

        ViewCompat.setAccessibilityDelegate(llEditNewPasswordConfirm, new AccessibilityDelegateCompat() {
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
                llEditNewPasswordConfirm.setContentDescription("Confirm password");
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });
    }

    /**
     * Called by the binder's TextWatcher after each edit; not used for validation.
     */
    public void onEditNewPasswordText(CharSequence pass) {
        llEditNewPasswordText = pass.toString();
    }

    public void onEditNewPasswordConfirmText(CharSequence pass) {
        llEditNewPasswordConfirmText = pass.toString();
    }

    public void onContinueClicked() {
        // If any rule fails, nothing is sent.
        if (!validator.validateAll())
            return;
        // Built from the inputs' current text, not from the strings stored by the text handlers.
        AccountRecovery model = getModel();
        ValidateAccountTask vt = new ValidateAccountTask(getActivity(), errorManager, model);
        vt.execute();
    }

    /**
     * Sends both typed values, password and confirmation, together with the user name and security
     * code carried from the previous step.
     */
    private AccountRecovery getModel() {
        final String password = editPassword.getText().toString();
        final String confirmPassword = editPasswordConfirm.getText().toString();

        AccountRecovery model = new AccountRecovery();
        model.setUserName(questions.getUserName());
        model.setPassword(password);
        model.setConfirmPassword(confirmPassword);
        model.setSecurityCode(questions.getSecurityCode());
        return model;
    }

    /**
     * Implemented by the host activity, as onAttach enforces; called once the password change
     * succeeds.
     */
    public interface ResetPasswordCallbacks {
        void onResetSuccess();
    }

    /**
     * The base class receives the activity and the fragment's ErrorManager; this subclass supplies
     * the dialog text, the API call and the success step.
     */
    private class ValidateAccountTask extends AsyncApiProgressTask<Void> {
        private AccountRecovery validation;

        private ValidateAccountTask(Activity activity, ErrorManager errorManager, AccountRecovery validation) {
            super(activity, errorManager);
            this.validation = validation;
        }

        @Override
        public CharSequence getDialogMessage() {
            return ChangePasswordFragment.this.getString(R.string.message_dialog_resetting_password);
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            // The response type is Void, so success carries only the outcome and no data.
            return getApiService().changePassword(this.validation);
        }

        /**
         * onAttach required the activity to implement ResetPasswordCallbacks, so this cast holds
         * while the fragment is attached.
         */
        @Override
        public void onApiSuccess(Void response) {
            ((ResetPasswordCallbacks) ChangePasswordFragment.this.getActivity()).onResetSuccess();
        }
    }
}
