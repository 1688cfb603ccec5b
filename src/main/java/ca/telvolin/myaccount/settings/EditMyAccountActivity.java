/*
 * Lets a signed-in user edit the names, email, username and password on their profile and sends
 * the update to the server. goTo starts the screen with the current profile and a password extra.
 * onCreate binds the views, pre-fills the fields, builds the validator and error mapping, styles
 * the title, and sets up accessibility wrappers and window insets. The text-change handlers keep
 * copies of each field's text, which the accessibility delegate reads when it announces a wrapper.
 * onCompleteClicked validates, then doSave builds a Profile and runs SaveProfileTask; on success a
 * changed username, email or password leads to a LogoutEvent, and otherwise the screen finishes.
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
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.Validator;
import ca.telvolin.myaccount.views.TypefaceSpan;

import de.greenrobot.event.EventBus;

/**
 * The bound fields are package-private rather than private so the binder in the same package can
 * assign and null them.
 */
@SuppressWarnings("WeakerAccess")
public class EditMyAccountActivity extends AuthenticatedActivity {

    private static final String EXTRA_PROFILE = "extra_profile";
    /**
     * This value is sent in both password fields when the user leaves them empty. doSave's success
     * branch compares the password field against the same literal.
     */
    private static final String MYACCOUNT_API_PLACEHOLDER_CONTENT = "Pl@ceH0lder";


    /**
     * Each field below is assigned by ButterKnife.bind in onCreate and nulled by its unbinder, so
     * it is null before binding.
     */
    EditText editFirstName;

    LinearLayout llEditFirstName;

    EditText editLastName;

    LinearLayout llEditLastName;

    EditText editEmail;

    LinearLayout llEditEmail;

    EditText editEmailConfirm;

    LinearLayout llEditConfirmEmail;

    EditText editUsername;

    LinearLayout llEditUsername;

    EditText editPassword;

    LinearLayout llEditPassword;

    EditText editPasswordConfirm;

    LinearLayout llEditPasswordConfirm;

    /**
     * These hold the latest text of each field, written by the change handlers and read by the
     * accessibility delegate. Each starts empty until its field's first text change.
     */
    private String llEditFirstNameText = "";
    private String llEditLastNameText = "";
    private String llEditEmailText = "";
    private String llEditConfirmEmailText = "";
    private String llEditUsernameText = "";
    private String llEditPasswordText = "";
    private String llEditPasswordConfirmText = "";

    private Validator validator;
    /**
     * This is the profile from the intent; onBackPressed and doSave compare the form against it to
     * detect changes.
     */
    private Profile originalProfile;
    private ErrorManager errorManager;
    /**
     * The initial empty value is overwritten in onCreate by the paramPassword extra, which can be
     * null if the extra is absent. It is sent as the current password on every update.
     */
    private String currentPassword = "";

    /**
     * The profile travels as a Serializable extra, because onCreate reads it back with
     * getSerializableExtra. The activity is started from the given fragment.
     */
    public static void goTo(Fragment context, Profile profile, String paramPassword) {
        Intent intent = new Intent(context.getActivity(), EditMyAccountActivity.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        intent.putExtra("paramPassword", paramPassword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_account);

        // Binding must come after setContentView so the ids can be found, and before any use of
        // the fields below.
        ButterKnife.bind(this);

        // Each key is paired with an input field, and the manager is handed to SaveProfileTask
        // when saving.
        errorManager = new ErrorManager(this)
                .put("confirmEmail", editEmailConfirm)
                .put("email", editEmail)
                .put("confirmPassword", editPasswordConfirm)
                .put("firstName", editFirstName)
                .put("lastName", editLastName)
                .put("password", editPassword)
                .put("userName", editUsername);



        // There is no null check, so this screen requires the EXTRA_PROFILE extra that goTo
        // supplies.
        originalProfile = (Profile) getIntent().getSerializableExtra(EXTRA_PROFILE);
        currentPassword = getIntent().getStringExtra("paramPassword");


        editFirstName.setText(originalProfile.getFirstName());
        editLastName.setText(originalProfile.getLastName());
        editEmail.setText(originalProfile.getEmail());
         // Confirm-email starts equal to email so the confirms rule holds until the user edits one
         // of them. Both password fields start empty.
         editEmailConfirm.setText(originalProfile.getEmail());
        editUsername.setText(originalProfile.getUserName());


        // notContain receives the username and names as they read right now, which are the
        // pre-filled profile values. Later edits to those fields do not change the forbidden
        // substrings. The password has no required rule in this chain.
        validator = new Validator(this)
                .required(editFirstName, R.string.error_first_name_required)
                .length(editFirstName, R.string.error_first_name_length, 1, 100)
                .required(editLastName, R.string.error_last_name_required)
                .length(editLastName, R.string.error_last_name_length, 1, 100)
                .confirms(editEmailConfirm, editEmail, R.string.register_error_email_mismatch)
                .required(editEmail, R.string.error_email_address_required)
                .length(editEmail, R.string.register_error_too_long_email, 1, 255)
                .pattern(editEmail, R.string.register_error_invalid_email, Patterns.EMAIL_ADDRESS)
                .required(editUsername, R.string.error_username_required)
                .pattern(editUsername, R.string.register_error_invalid_username, FormatUtils.USERNAME_PATTERN)
                .confirms(editPasswordConfirm, editPassword, R.string.register_error_password_mismatch)
                .pattern(editPassword, R.string.register_error_invalid_password, FormatUtils.PASSWORD_PATTERN)
                .notContain(editPassword, R.string.register_error_password_cant_contain_username, editUsername.getText().toString())
                .notContain(editPassword, R.string.register_error_password_cant_contain_name, editFirstName.getText().toString())
                .notContain(editPassword, R.string.register_error_password_cant_contain_name, editLastName.getText().toString())
                .notContain(editPassword, R.string.register_error_password_cant_contain_spaces, " ")

                .checkPassword(editPassword, R.string.register_error_password_must_contain)
                .fireOnInteractionDone();


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeActionContentDescription("Back to Settings");
        String titleMainString = getString(R.string.title_edit_myaccount);
        // For a title of n characters the string is n plus 9 characters long, and the suffix spans
        // n to n plus 9. The spans below style the main part and shrink the suffix to zero size,
        // so the suffix stays in the text but takes no visible space.
        SpannableString s  = new SpannableString(titleMainString + ". heading");

        s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, titleMainString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), titleMainString.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RelativeSizeSpan(0f), titleMainString.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(s);


        enhanceEditAccountFields();


        // The padding changes only on API 35 and up. The top padding is the system bar inset plus
        // the action bar height; for example, a 63 px status bar and a 147 px bar give 210 px. On
        // lower versions the padding is untouched. The insets are returned unconsumed, so child
        // views still receive them.
        final View contentView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                if (Build.VERSION.SDK_INT >= 35 && getSupportActionBar() != null) {
                    int actionBarHeight = getSupportActionBar().getHeight();
                    // The bar reports height 0 before it has been laid out, so the theme's
                    // actionBarSize is used instead. If that attribute doesn't resolve, the height
                    // stays 0.
                    if (actionBarHeight == 0) {
                        // Fallback to theme attribute
                        final TypedValue tv = new TypedValue();
                        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                    }

                    v.setPadding(systemBars.left, systemBars.top + actionBarHeight, systemBars.right, systemBars.bottom);
                }
                return windowInsets;
            }
        });


    }

    /**
     * Each wrapper layout is paired with its input field and the hint string used for its spoken
     * label.
     */
    private void enhanceEditAccountFields() {
        enhanceEditTextAccessibility(llEditFirstName, editFirstName, R.string.hint_register_first_name);
        enhanceEditTextAccessibility(llEditLastName, editLastName, R.string.hint_register_last_name);
        enhanceEditTextAccessibility(llEditEmail, editEmail, R.string.hint_register_email);
        enhanceEditTextAccessibility(llEditConfirmEmail, editEmailConfirm, R.string.hint_register_email_confirm);
        enhanceEditTextAccessibility(llEditUsername, editUsername, R.string.hint_register_username);
        enhanceEditTextAccessibility(llEditPassword, editPassword, R.string.hint_register_password);
        enhanceEditTextAccessibility(llEditPasswordConfirm, editPasswordConfirm, R.string.hint_register_password_confirm);
    }

    /**
     * Makes the wrapper layout the element a screen reader lands on. A tap on it shows the
     * keyboard and focuses the field, and a long press is passed to the field's own long press.
     * The starting description holds the hint and instructions without the field's value.
     */
    public void enhanceEditTextAccessibility(View v, EditText editView, int id){
        v.setContentDescription(getString(id) + " \n" + "\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press" );
        v.setOnClickListener(view -> {
            MtsApplication.showKeyboard((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            editView.requestFocus();
        } );

        // post defers the field's long press to a later turn of the message loop. The lambda
        // returns post's boolean as the handled flag.
        v.setOnLongClickListener(view -> editView.post(editView::performLongClick));
        ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo( View host,  AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The node reports no click or long-click actions and is not clickable, even
                // though the listeners set above still respond to taps.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent( View host,  AccessibilityEvent event) {

                // Wrappers are matched by identity against the bound fields; each call's delegate
                // captures its own v and id.
                if(v == llEditFirstName) {
                    v.setContentDescription(getString(id) + "\n" + llEditFirstNameText + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                } else if (v == llEditLastName) {
                    v.setContentDescription(getString(id) + "\n" + llEditLastNameText + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                } else if (v == llEditEmail) {
                    v.setContentDescription(getString(id) + "\n" + llEditEmailText + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                } else if (v == llEditConfirmEmail) {
                    v.setContentDescription(getString(id) + "\n" + llEditConfirmEmailText + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                } else if (v == llEditUsername) {
                    v.setContentDescription(getString(id) + "\n" + llEditUsernameText + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                } else if (v == llEditPassword) {
                    v.setContentDescription(getString(id) + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                } else {
                    v.setContentDescription(getString(id) + "\n\n" + " Double tab to edit text" + " \n" + " Double tab and hold to long press");
                }

                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });
    }

    /**
     * The binder's watchers call these handlers after every edit with the field's full text.
     */
    public void onFirstNameChanged(CharSequence text) {
        llEditFirstNameText = text.toString();
    }

    public void onLastNameChanged( CharSequence text) {
        llEditLastNameText = text.toString();
    }

    public void onUserNameChanged(CharSequence text) {
        llEditUsernameText = text.toString();
    }

    public void onEmailChanged(CharSequence text) {
        llEditEmailText = text.toString();
    }

    public void onEmailConfirmChanged(CharSequence text) {
        llEditConfirmEmailText = text.toString();
    }

    public void onPasswordChanged(CharSequence text) {
        llEditPasswordText = text.toString();
    }

    public void onPasswordConfirmChanged(CharSequence text) {
        llEditPasswordConfirmText = text.toString();
    }

    /**
     * When both password fields are empty, the placeholder is sent in both. If only one is filled,
     * both are sent exactly as typed, so an empty confirm goes out empty. Names, username and
     * emails are trimmed, but passwords are not.
     */
    private Profile getModelWithPlaceholders(){
        String pass = editPassword.getText().toString();
        String confirmPass = editPasswordConfirm.getText().toString();

        if(pass.isEmpty() && confirmPass.isEmpty()) {
            pass = MYACCOUNT_API_PLACEHOLDER_CONTENT;
            confirmPass = MYACCOUNT_API_PLACEHOLDER_CONTENT;
        }

        Profile profile = new Profile();
        profile.setFirstName(editFirstName.getText().toString().trim());
        profile.setLastName(editLastName.getText().toString().trim());
        profile.setUserName(editUsername.getText().toString().trim());
        profile.setPassword(pass);
        profile.setConfirmPassword(confirmPass);
        profile.setEmail(editEmail.getText().toString().trim());
        profile.setConfirmEmail(editEmailConfirm.getText().toString().trim());
        profile.setCurrentPassword(currentPassword);

        return profile;
    }

    @Override
    public void onBackPressed() {

        // Only the names, email and username are compared, so edits to passwords or confirm-email
        // alone leave without a prompt. TextUtils.equals compares content, so a null value in the
        // profile against an empty field counts as a change.
        if(TextUtils.equals(editFirstName.getText(), originalProfile.getFirstName()) && TextUtils.equals(editLastName.getText(), originalProfile.getLastName()) &&  TextUtils.equals(editEmail.getText(), originalProfile.getEmail()) && TextUtils.equals(editUsername.getText(), originalProfile.getUserName())) {
            super.onBackPressed();
        } else {
            // Cancel only dismisses the dialog. OK calls super.onBackPressed directly, which skips
            // this override's check.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_dialog_confirm_leave_no_save)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EditMyAccountActivity.super.onBackPressed();
                        }
                    })
                    .show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home arrow goes through the same unsaved-change check as the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onCompleteClicked(View view) {
        // If validation fails, the method returns early and the keyboard stays open.
        if (!validator.validateAll()) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // view is the clicked complete button, and its window token identifies the window whose
        // keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        doSave();
    }

    private void doSave() {
        final Profile profile = getModelWithPlaceholders();

        // Both values are compared after trimming. For example, an original username "abc" and a
        // field holding "abc " trim to equal strings, so that does not count as a change.
        final boolean didUsernameChange = !TextUtils.equals(profile.getUserName(), originalProfile.getUserName());
        final boolean didEmailChange = !TextUtils.equals(profile.getEmail(), originalProfile.getEmail());

        (new SaveProfileTask(this, errorManager, profile){
            @Override
            public void onApiSuccess(Profile response) {
                // The base task's success handling runs before a follow-up is chosen. Only the
                // first matching change (username, then email, then password) gets a dialog, and
                // its OK button posts a LogoutEvent.
                super.onApiSuccess(response);

                if (didUsernameChange) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(EditMyAccountActivity.this.getString(R.string.dialog_title_username_changed))
                            .setMessage(EditMyAccountActivity.this.getString(R.string.message_dialog_username_changed))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(new LogoutEvent());
                                }
                            })
                            .show();
                } else if(didEmailChange){
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.email_changed)
                            .setMessage(EditMyAccountActivity.this.getString(R.string.message_dialog_email_changed))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(new LogoutEvent());
                                }
                            })
                            .show();
                }else if(!editPassword.getText().toString().isEmpty() && !editPassword.getText().toString().equals("Pl@ceH0lder")){
                    new AlertDialog.Builder(getContext())
                            .setTitle(EditMyAccountActivity.this.getString(R.string.dialog_title_password_changed))
                            .setMessage(EditMyAccountActivity.this.getString(R.string.message_dialog_password_changed))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(new LogoutEvent());
                                }
                            })
                            .show();
                } else {
                    // With no username, email or password change, the screen closes without a
                    // dialog.
                    EditMyAccountActivity.this.finish();
                }
            }
        }).execute();
    }

    /**
     * The class is static, so it holds no implicit reference to the activity; the activity is
     * passed to the base constructor instead.
     */
    private static class SaveProfileTask extends AsyncApiProgressTask<Profile> {
        private final Profile profile;

        public SaveProfileTask(Activity activity, ErrorManager errorManager, Profile profile) {
            super(activity, errorManager);
            this.profile = profile;
        }

        @Override
        public Response<Profile> doInBackground() throws Exception {
            return getApiService().updateProfile(profile);
        }

        @Override
        public CharSequence getDialogMessage() {
            // This message comes from the task's context and is shown as the text of the base
            // class's progress dialog.
            return getContext().getString(R.string.message_dialog_updating_profile);
        }
    }
}
