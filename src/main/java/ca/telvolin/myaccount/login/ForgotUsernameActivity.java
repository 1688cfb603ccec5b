/*
 * Shows a screen where the user enters an email address to recover a forgotten username. onCreate
 * binds the views, builds an ErrorManager and a Validator on the email field, and sets up an
 * accessible title and inset padding; the keyboard action and the continue button both lead to
 * onContinueClicked. That method validates the field and, if it passes, runs RecoverUsernameTask
 * with the typed email, which calls the API behind a progress dialog. The activity reports
 * RESULT_CANCELED unless the request succeeds.
 */
package ca.telvolin.myaccount.login;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.validation.Validator;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class ForgotUsernameActivity extends MyAccountTitleActivity {

    @BindView(R.id.edit_email)
    EditText editEmail;

    private ErrorManager errorManager;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays while the
        // email is on screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_forgot_username);
        ButterKnife.bind(this);
        getSupportActionBar().setHomeActionContentDescription("Back to Login");
        // Set up front so that leaving by back or up reports a cancel; only onApiSuccess replaces
        // it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        errorManager = new ErrorManager(this)
                .put("emailAddress", editEmail);
        validator = new Validator(this)
                .required(editEmail, R.string.error_email_address_required)
                .pattern(editEmail, R.string.edit_email_address_error, Patterns.EMAIL_ADDRESS);

        editEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME done action and action id 5555 both submit the form and consume the
                // event; any other action returns false and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == 5555) {
                    onContinueClicked();
                    return true;
                }
                return false;
            }
        });
        // Custom title with appropriate talkback.
        final String title = getString(R.string.forgot_username);
        SpannableString spannableTitle = new SpannableString(title + ". heading");
        spannableTitle.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTitle.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTitle.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A relative size of 0 draws the appended suffix at zero size, so it takes no visible
        // space but stays in the title text that accessibility services read.
        final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0);
        spannableTitle.setSpan(sizeSpan, title.length(), spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(spannableTitle);

        final View myLayout = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(myLayout, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Padding is applied only from API 35 upward and only when an action bar exists;
                // otherwise the insets pass through and the view's padding is left unchanged.
                if (Build.VERSION.SDK_INT >= 35 && getSupportActionBar() != null) {
                    int actionBarHeight = getSupportActionBar().getHeight();
                    // The height is 0 before the action bar has been laid out, so the theme's
                    // actionBarSize is used instead; for example, 56dp at density 3 gives 168 px.
                    if (actionBarHeight == 0) {
                        TypedValue tv = new TypedValue();
                        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                    }

                    // With a 168 px bar and a 72 px status bar, the content starts 240 px from the
                    // top, so it sits below both.
                    int paddingTop = actionBarHeight + systemBars.top;

                    v.setPadding(systemBars.left,
                            paddingTop, // Account for ActionBar
                            systemBars.right,
                            systemBars.bottom);
                }
                return insets;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.screen(this, "Forgot Username");
    }

    @OnClick(R.id.button_continue)
    public void onContinueClicked() {
        // Runs the required check and the email-pattern check, and nothing is sent if either
        // fails.
        if (!validator.validateAll()) {
            return;
        }

        String email = editEmail.getText().toString();
        new RecoverUsernameTask(this, errorManager, email).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the username recovery request through AsyncApiProgressTask, which receives the activity
     * and its ErrorManager; this subclass supplies the dialog text, the API call and the success
     * step.
     */
    private class RecoverUsernameTask extends AsyncApiProgressTask<Void> {

        private String email;

        private RecoverUsernameTask(Activity context, ErrorManager errorManager, String email) {
            super(context, errorManager);
            this.email = email;
        }

        @Override
        public CharSequence getDialogMessage() {
            return getContext().getString(R.string.message_dialog_recovering_username);
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            // Sends the email captured when the task was created, not the field's current text.
            return getApiService().recoverUsername(email);
        }

        @Override
        public void onApiSuccess(Void data) {
            // Finishing with RESULT_OK tells the caller that the recovery request succeeded.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
