/*
 * Lets a signed-in user pick a security question from the profile's list, enter an answer and,
 * when needed, a password, then saves them as a Challenge through the API. Callers open it with
 * goTo, which packs the Profile and an optional password into the intent. onCreate reads both,
 * fills the spinner, and hides the password field when a password was supplied. Completing
 * validates the answer, builds the Challenge and runs SaveChallengeTask, finishing on success;
 * leaving after changing the question asks for confirmation first.
 */
package ca.telvolin.myaccount.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Challenge;
import ca.telvolin.myaccount.api.model.NameValuePair;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.validation.Validator;
import ca.telvolin.myaccount.views.TypefaceSpan;

import java.util.List;

public class EditSecurityQuestionActivity extends AuthenticatedActivity {

    /**
     * Sent in place of an empty password or answer, so neither reaches the request as an empty
     * string.
     */
    private static final String MYACCOUNT_API_PLACEHOLDER_CONTENT = "Pl@ceH0lder";
    EditText editPassword;
    Spinner spinQuestions;
    EditText editSecurityAnswer;
    View viewFirstTimeSecurityText;
    LinearLayout llPassword;
    LinearLayout llEditSecurityAnswer;
    /**
     * Mirrors the password field text. The row's content description names the field and never
     * reads this out.
     */
    private String newPass = "";
    /**
     * Mirrors the answer field text, updated by onSecurityChanged after each edit.
     */
    private String llEditSecurityAnswerText = "";

    private static final String EXTRA_PROFILE = "extra_profile";
    private static final String EXTRA_PASSWORD = "extra_password";

    private ErrorManager errorManager;
    private Validator validator;

    private Profile originalProfile;
    /**
     * Password supplied by the caller, or null when opened through the Context overload of goTo;
     * it decides whether the password field is shown.
     */
    private String password;

    /**
     * Passes a password already entered elsewhere, so this screen hides its own password field and
     * sends that value instead.
     */
    public static void goTo(Fragment fromFragment, Profile profile, String password) {
        Intent intent = new Intent(fromFragment.getActivity(), EditSecurityQuestionActivity.class);

        intent.putExtra(EXTRA_PROFILE, profile);
        intent.putExtra(EXTRA_PASSWORD, password);

        fromFragment.startActivity(intent);
    }
    /**
     * Opens without a password extra, so getStringExtra returns null and the user must type the
     * password here.
     */
    public static void goTo(Context fromContext, Profile profile) {
        Intent intent = new Intent(fromContext, EditSecurityQuestionActivity.class);

        intent.putExtra(EXTRA_PROFILE, profile);

        fromContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_security_question);
        ButterKnife.bind(this);

        // Routes errors by key: answer and password errors go to their fields, question errors to
        // a toast.
        errorManager = new ErrorManager(this)
                .put("securityAnswer", editSecurityAnswer)
                .put("password", editPassword)
                .put("securityQuestion", new ErrorManager.ToastErrorHandler(this));

        final Intent intent = getIntent();
        originalProfile = (Profile) intent.getSerializableExtra(EXTRA_PROFILE);
        password = intent.getStringExtra(EXTRA_PASSWORD);

        ArrayAdapter<NameValuePair> questionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Each pair is added to the adapter with its value and name passed in swapped order, and
        // the selected item's getValue is what onBackPressed compares and getModelWithPlaceholders
        // sends. selectedPos stays 0 when no name matches the profile's current question; with
        // several matches the last wins, e.g. a match at index 2 of 3 selects position 2.
        List<NameValuePair> questions = originalProfile.getQuestions().getSecurityQuestion();
        int selectedPos = 0;
        for (int i = 0; i < questions.size(); i++) {
            NameValuePair nvp = questions.get(i);
            questionAdapter.add(new NameValuePair(nvp.getValue(), nvp.getName()));
            if (TextUtils.equals(nvp.getName(), originalProfile.getSecurityQuestion())) {
                selectedPos = i;
            }
        }

        spinQuestions.setAdapter(questionAdapter);
        spinQuestions.setSelection(selectedPos);

        // Only the answer is required; an empty password passes validation and is replaced by the
        // placeholder when the request is built.
        validator = new Validator(this)
                .required(editSecurityAnswer, R.string.register_error_security_answer_required)
                .fireOnInteractionDone();

        // Both calls need the bound views and the password read from the intent above, so they
        // must run after ButterKnife.bind and the extras.
        updateViewFirstTimeSecurityTextVisibility();
        updateViewPasswordVisibility();

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeActionContentDescription("Back to Settings");

        String screenTitle = getString(R.string.title_edit_security_question);
        // The suffix is appended to the title, then drawn in blue at relative size zero, so it
        // takes no visible space while staying part of the title text.
        final String titleAppendHeading = ". heading";
        SpannableString titleSpan = new SpannableString(screenTitle + titleAppendHeading);
        titleSpan.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, screenTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), screenTitle.length(), titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new RelativeSizeSpan(0), screenTitle.length(), titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(titleSpan);

        // Tapping anywhere on the row opens the keyboard and moves focus to the field inside it.
        llPassword.setOnClickListener(v -> {
            MtsApplication.showKeyboard((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            editPassword.requestFocus();
        });

        // Click actions are removed so accessibility services don't present the row as a button.
        // The content description is set just before each event is populated.
        androidx.core.view.ViewCompat.setAccessibilityDelegate(llPassword, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }
            @Override
            public boolean dispatchPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                llPassword.setContentDescription("Password");
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });

        llEditSecurityAnswer.setOnClickListener(v -> {
            MtsApplication.showKeyboard((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            editSecurityAnswer.requestFocus();
        });

        androidx.core.view.ViewCompat.setAccessibilityDelegate(llEditSecurityAnswer, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }
            @Override
            public boolean dispatchPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                llEditSecurityAnswer.setContentDescription(llEditSecurityAnswerText);
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });

        // Only on VANILLA_ICE_CREAM and newer with an action bar, the content view is padded by
        // the system bar insets plus the action bar height; on older versions no padding is
        // changed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && getSupportActionBar() != null) {
                    int actionBarHeight = getSupportActionBar().getHeight();
                    // Height is 0 before the action bar is laid out, so the theme's actionBarSize
                    // is used instead; e.g. a 63 px status bar and a 147 px bar give a top padding
                    // of 210 px.
                    if (actionBarHeight == 0) {
                        android.util.TypedValue tv = new android.util.TypedValue();
                        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            actionBarHeight = android.util.TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                    }
                    v.setPadding(systemBars.left, systemBars.top + actionBarHeight, systemBars.right, systemBars.bottom);
                }
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    /**
     * Called by the bound watcher after each edit with the field's full text.
     */
    public void onPasswordChanged(CharSequence text) {
        newPass = text.toString();
    }

    public void onSecurityChanged(CharSequence text) {
        llEditSecurityAnswerText = text.toString();
    }

    /**
     * The first-time hint shows only while the preferences report that no challenge has been set.
     */
    private void updateViewFirstTimeSecurityTextVisibility() {
        if (PrefsUtils.isChallengeSet(this)) {
            viewFirstTimeSecurityText.setVisibility(View.GONE);
        } else {
            viewFirstTimeSecurityText.setVisibility(View.VISIBLE);
        }
    }

    private void updateViewPasswordVisibility() {
        // With a supplied password the field is hidden but filled, so getModelWithPlaceholders
        // reads it like typed input.
        if (password == null) {
            editPassword.setVisibility(View.VISIBLE);
        } else {
            editPassword.setVisibility(View.GONE);
            editPassword.setText(password);
        }
    }

    /**
     * Builds the request from the current field and spinner state at the moment of saving.
     */
    private Challenge getModelWithPlaceholders() {
        String password = editPassword.getText().toString();
        if (password.isEmpty()) {
            password = MYACCOUNT_API_PLACEHOLDER_CONTENT;
        }
        String securityAnswer = editSecurityAnswer.getText().toString();
        if (securityAnswer.isEmpty()) {
            securityAnswer = MYACCOUNT_API_PLACEHOLDER_CONTENT;
        }
        Challenge challenge = new Challenge();
        challenge.setPassword(password);
        challenge.setSecurityQuestion(((NameValuePair) spinQuestions.getSelectedItem()).getValue());
        challenge.setSecurityAnswer(securityAnswer);
        return challenge;
    }

    @Override
    public void onBackPressed() {
        // Only a changed question triggers the confirmation; an edited answer or password alone
        // leaves without asking.
        final NameValuePair selectedSecurityQuestion = (NameValuePair) spinQuestions.getSelectedItem();
        if (TextUtils.equals(selectedSecurityQuestion.getValue(), originalProfile.getSecurityQuestion())) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_dialog_confirm_leave_no_save)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly, since this class's onBackPressed
                            // would run the check and show the dialog again.
                            EditSecurityQuestionActivity.super.onBackPressed();
                        }
                    })
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the same unsaved-change check as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the debounced click binding; it returns with nothing sent when validation fails,
     * otherwise hides the keyboard from the button's window before saving.
     */
    public void onCompleteClicked(View v) {
        if (!validator.validateAll()) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        doSave();
    }

    /**
     * On success the base task's handling runs first, then the activity finishes.
     */
    private void doSave() {
        Challenge challenge = getModelWithPlaceholders();
        new SaveChallengeTask(this, errorManager, challenge) {
            @Override
            public void onApiSuccess(Challenge challenge) {
                super.onApiSuccess(challenge);
                EditSecurityQuestionActivity.this.finish();
            }
        }.execute();
    }

    /**
     * Static, so it holds only the Activity passed to its constructor and the Challenge to send;
     * the background call runs through AsyncApiProgressTask.
     */
    private static class SaveChallengeTask extends AsyncApiProgressTask<Challenge> {

        private final Challenge challenge;

        public SaveChallengeTask(Activity activity, ErrorManager errorManager, Challenge challenge) {
            super(activity, errorManager);
            this.challenge = challenge;
        }

        @Override
        public Response<Challenge> doInBackground() throws Exception {
            // Sends the Challenge captured at construction, so edits made to the fields after
            // saving starts do not change this request.
            return getApiService().updateChallengeByUserId(challenge);
        }

        @Override
        public CharSequence getDialogMessage() {
            // Message the base task asks for while the update runs.
            return getContext().getString(R.string.message_dialog_updating_security_question);
        }

    }

}
