/*
 * Collects a username, checks it locally and looks it up through the API as the first step of
 * password recovery. onAttach insists the host activity implements FindAccountCallbacks.
 * onViewCreated binds views, builds the validator and error manager, and pre-fills the field from
 * the intent's "username" extra. The button, the Done key or action id 5555 all run
 * onContinueClicked, which either announces a validation error or starts FindAccountTask. A result
 * with security questions goes to the activity through onAccountFound; one without them marks the
 * field invalid.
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

import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.AccountRecovery;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.Validator;

public class FindAccountFragment extends Fragment
{
    /**
     * Implemented by the host activity, which takes over once an account has been found.
     */
    public interface FindAccountCallbacks
    {
        void onAccountFound(AccountRecovery recovery);
    }

    @BindView(R.id.edit_username)
    EditText editUsername;

    @BindView(R.id.button_continue)
    View buttonContinue;

    @BindView(R.id.llEdUsername)
    LinearLayout llEdUsername;

    private Validator validator;
    private ErrorManager errorManager;

    /**
     * Latest text of the username field, kept by onEditUsernameChanged so the container's
     * accessibility description can include it; starts empty.
     */
    private String llEdUsernameText = "";

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Checked up front so the cast in onRecoverySuccess cannot fail later.
        if(!(activity instanceof FindAccountCallbacks))
        {
            throw new IllegalStateException("Activity should implement FindAccountCallbacks");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_forgot_password_username, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Links the API field key "userName" to the username field and sets a toast handler as the
        // default for field errors.
        errorManager = new ErrorManager(getActivity())
                .setDefaultFieldErrorHandler(new ErrorManager.ToastErrorHandler(getActivity()))
                .put("userName", editUsername);

        // Two rules on the same field, filled and matching FormatUtils.USERNAME_PATTERN, each with
        // its own message; onContinueClicked repeats the matching message in its announcement.
        validator = new Validator(getActivity())
                .required(editUsername, R.string.error_username_required)
                .pattern(editUsername, R.string.find_username_error, FormatUtils.USERNAME_PATTERN);

        editUsername.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Done on the keyboard or action id 5555 submits like the button; returning true
                // consumes the action, and any other id keeps its default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == 5555)
                {
                    onContinueClicked();
                    return true;
                }
                return false;
            }
        });

        // Strips click and long-click from the container's accessibility node so it is not offered
        // as clickable, and refreshes its spoken description on each event.
        ViewCompat.setAccessibilityDelegate(llEdUsername,
                new AccessibilityDelegateCompat()
                {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
                    {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                        info.setClickable(false);
                        info.setLongClickable(false);
                    }

                    @Override
                    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event)
                    {
                        // Rebuilt on every event so the description follows the latest typed text,
                        // e.g. "MyAccount username abc" after typing abc.
                        llEdUsername.setContentDescription("MyAccount username " + llEdUsernameText);
                        return super.dispatchPopulateAccessibilityEvent(host, event);
                    }
                });

        // setText also fires the text watcher, so a pre-filled name reaches llEdUsernameText as
        // well.
        String prefill = getActivity().getIntent().getStringExtra("username");
        if(prefill != null)
        {
            editUsername.setText(prefill);
        }
    }

    @OnTextChanged(value = R.id.edit_username,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEditUsernameChanged(CharSequence s)
    {
        llEdUsernameText = s.toString();
    }

    @OnClick(R.id.button_continue)
    public void onContinueClicked()
    {
        // Announce the validation error for accessibility
        if(!validator.validateAll())
        {
            // Empty text gets the required-field message; any other failing text gets the pattern
            // message.
            if(editUsername.getText().toString().length() == 0)
            {
                editUsername.announceForAccessibility(getString(R.string.error_username_required));
            }
            else
                editUsername.announceForAccessibility(getString(R.string.find_username_error));

            // Runs 4000 ms later, after the announcement has started, and sends the field an
            // accessibility click action.
            editUsername.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    editUsername.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_CLICK, null);
                }
            }, 4000);
            // No request is made while local validation fails.
            return;
        }

        // The task receives errorManager, which holds the "userName" field mapping set up above.
        new FindAccountTask(getActivity(), errorManager, editUsername.getText().toString()).execute();
    }

    private void onPasswordNotFound()
    {
        Context context = getActivity();

        // 8sp converted to pixels for the current display, used as padding on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics());
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, padding, padding, padding);
        // The message is HTML; LinkMovementMethod below makes its links tappable.
        messageView.setText(Html.fromHtml(context.getString(R.string.message_password_not_found)));
        messageView.setTextAppearance(context, android.R.style.TextAppearance_Holo_Medium);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(context)
                .setTitle(R.string.title_dialog_error)
                .setView(messageView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void onInvalidUsername()
    {
        // Reached when the lookup succeeded but returned no security questions.
        editUsername.setError(editUsername.getContext().getString(R.string.error_username));
        editUsername.announceForAccessibility(editUsername.getContext().getString(R.string.error_username));
    }

    /**
     * The cast holds because onAttach rejects hosts that do not implement FindAccountCallbacks.
     */
    private void onRecoverySuccess(AccountRecovery recovery)
    {
        ((FindAccountCallbacks) getActivity()).onAccountFound(recovery);
    }

    /**
     * Account lookup for one username: doInBackground calls the API service, and onApiSuccess
     * chooses between the invalid-name path and handing the result to the activity.
     */
    private class FindAccountTask extends AsyncApiProgressTask<AccountRecovery>
    {
        private String userName;

        private FindAccountTask(Activity activity, ErrorManager errorManager, String userName)
        {
            super(activity, errorManager);
            this.userName = userName;
        }

        @Override
        public CharSequence getDialogMessage()
        {
            return getContext().getString(R.string.message_dialog_looking_up_account);
        }

        @Override
        public Response<AccountRecovery> doInBackground() throws Exception
        {
            return getApiService().findAccount(userName);
        }

        @Override
        public void onApiSuccess(AccountRecovery data)
        {
            // A null question list is handled as an unknown username, not as an error.
            if(data.getSecurityQuestions() == null)
            {
                onInvalidUsername();
            }
            else
            {
                onRecoverySuccess(data);
            }
        }
    }
}
