/*
 * Runs the account-details step of a sign-up flow. getInstance passes a SignUpAccount in the
 * arguments; onCreate restores it, and onViewCreated binds views, prefills them from the account's
 * profile, and sets up error routing, validation rules and screen-reader behaviour. When Complete
 * is pressed and local validation passes, the profile is sent for server validation. On success
 * the form is read again and the full sign-up request is sent, then the host activity is told
 * through UserDetailsCallbacks. Each text watcher caches its field's current text, which the
 * container views read aloud through their accessibility delegates.
 */
package ca.telvolin.myaccount.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.TermsAndConditionsActivity;
import ca.telvolin.myaccount.WebViewActivity;
import ca.telvolin.myaccount.api.model.NameValuePair;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.SignUpAccount;
import ca.telvolin.myaccount.api.model.UserProfile;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.Validator;

/**
 * The host activity must implement UserDetailsCallbacks; onAttach rejects any other activity.
 */
public class EnterUserDetailsFragment extends Fragment {

    /**
     * The Bundle key under which getInstance stores the account and onCreate reads it back.
     */
    private static final String ARG_SIGNUP_ACCOUNT = "arg.signupaccount";
    public static final String PRIVACY_URL = "https://www.provider.example/privacy";
    /**
     * Routes errors reported by the API tasks to the named form fields. It is built in
     * onViewCreated and passed to both tasks.
     */
    private ErrorManager errorManager;
    /**
     * Holds the client-side rules checked by onCompleteClicked before anything is sent to the
     * server.
     */
    private Validator validator;

    //  Accessibility mode - the current text of each field, appended after
    //  its label in the accessibility description (except for the password fields).
    private String llFirstNameText = "";
    private String llLastNameText = "";
    private String llEmailText = "";
    private String llConfirmEmailText = "";
    private String llUserNameText = "";
    private String llPasswordText = "";
    private String llConfirmPasswordText = "";
    private String llResponseText = "";

    /**
     * The account is Serializable, so the arguments carry it across fragment re-creation, and
     * onCreate can read it back without a setter.
     */
    public static EnterUserDetailsFragment getInstance(SignUpAccount account) {
        EnterUserDetailsFragment fragment = new EnterUserDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SIGNUP_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    EditText editLastName;
    LinearLayout llLastName;
    /**
     * Called by the bound text watcher on every edit, so the cached text always matches what the
     * field shows. For example, typing "Lee" leaves llLastNameText as "Lee".
     */
    public void onEditLastNameChanged(Editable text) { llLastNameText = text.toString(); }
    EditText editFirstName;
    LinearLayout llFirstName;
    public void onEditFirstNameChanged(Editable text) { llFirstNameText = text.toString(); }
    EditText editEmail;
    LinearLayout llEmail;
    public void onEditEmailChanged(Editable text) { llEmailText = text.toString(); }
    EditText editEmailConfirm;
    LinearLayout llConfirmEmail;
    public void onEditEmailConfirmChanged(Editable text) { llConfirmEmailText = text.toString(); }
    EditText editUsername;
    LinearLayout llUserName;
    public void onEditUsernameChanged(Editable text) { llUserNameText = text.toString(); }
    EditText editPassword;
    LinearLayout llPassword;
    public void onEditPasswordChanged(Editable text) { llPasswordText = text.toString(); }
    EditText editPasswordConfirm;
    LinearLayout llConfirmPassword;
    public void onEditPaswordConfirmChanged(Editable text) { llConfirmPasswordText = text.toString(); }
    EditText editSecurityAnswer;
    LinearLayout llResponse;
    public void onEditResponseChanged(Editable text) { llResponseText = text.toString(); }
    CheckBox checkTerms;
    LinearLayout llCheckbox;
    Spinner spinSecurityQuestions;
    /**
     * A new question invalidates any typed answer, so the answer field is cleared, and its watcher
     * then resets llResponseText to empty.
     */
    public void onNewSecurityQuestion() { editSecurityAnswer.setText(null); }

    private SignUpAccount account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // The fragment must be created through getInstance, since a missing argument Bundle makes
        // getArguments return null and this line then fails.
        account = (SignUpAccount) args.getSerializable(ARG_SIGNUP_ACCOUNT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checking here surfaces a wrong host as soon as the fragment attaches, rather than later
        // when DoSignUpTask casts its context to UserDetailsCallbacks.
        if(!(activity instanceof UserDetailsCallbacks)) {
            throw new IllegalStateException(activity + " should implement UserDetailsCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register_user_details, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything else in this method, because every field used below is null
        // until binding assigns it.
        ButterKnife.bind(this, view);

        // Each key is tied to the view that should show an error for it. A securityQuestion error
        // is given a toast handler instead of a view.
        errorManager = new ErrorManager(getActivity())
                .put("firstName",editFirstName)
                .put("lastName", editLastName)
                .put("email", editEmail)
                .put("confirmEmail", editEmailConfirm)
                .put("userName", editUsername)
                .put("password", editPassword)
                .put("securityAnswer", editSecurityAnswer)
                .put("agreeToTerms", checkTerms)
                .put("securityQuestion", new ErrorManager.ToastErrorHandler(getActivity()));


        //  Announces the terms view as a check box
        ViewCompat.setAccessibilityDelegate(checkTerms, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat eventInfo) {
                super.onInitializeAccessibilityNodeInfo(host, eventInfo);
                // Reports the terms view's class as CheckBox, so screen readers describe it as a
                // check box.
                eventInfo.setClassName(CheckBox.class.getName());
            }
        });
        Context c = getActivity();
        // Names must be 1 to 100 characters and the email 1 to 255 and an email pattern. Both
        // confirmation fields must match their originals. The password must match a pattern, pass
        // checkPassword, and must not contain the username, first name or last name. The terms box
        // must be checked.
        validator = new Validator(c)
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
                .required(editPassword, R.string.error_password_required)
                .pattern(editPassword, R.string.register_error_invalid_password, FormatUtils.PASSWORD_PATTERN)
                .notContain(editPassword, R.string.register_error_password_cant_contain_username, editUsername)
                .notContain(editPassword, R.string.register_error_password_cant_contain_name, editFirstName)
                .notContain(editPassword, R.string.register_error_password_cant_contain_name, editLastName)
                .checkPassword(editPassword, R.string.register_error_password_must_contain)
                .required(editSecurityAnswer, R.string.register_error_security_answer_required)
                .required(editSecurityAnswer, R.string.register_error_security_answer_required)
                .checked(checkTerms, R.string.error_must_accept_t_and_c)
                .fireOnInteractionDone();

        // Runs after binding, so the watchers see the prefilled text and the cached strings read
        // aloud start out matching the profile values.
        populateWithUserProfileData();

        //  Enhances accessibility by turning the edit text views into labels instead of text boxes.
        //  The user must manually click on a box to open the entry keyboard.
        enhanceEditTextAccessibilityInfo(llFirstName, editFirstName);
        enhanceEditTextAccessibilityInfo(llLastName, editLastName);
        enhanceEditTextAccessibilityInfo(llEmail, editEmail);
        enhanceEditTextAccessibilityInfo(llConfirmEmail, editEmailConfirm);
        enhanceEditTextAccessibilityInfo(llUserName, editUsername);
        enhanceEditTextAccessibilityInfo(llPassword, editPassword);
        enhanceEditTextAccessibilityInfo(llConfirmPassword, editPasswordConfirm);
        enhanceEditTextAccessibilityInfo(llResponse, editSecurityAnswer);

        //  For Talkback users: if any part of the Terms and Conditions text is clicked,
        //  toggle the checkbox
        llCheckbox.setOnClickListener(v -> { checkTerms.toggle(); });
        // The description is rebuilt from the checkbox state each time an event is populated, so
        // the spoken state stays current without a listener on the checkbox.
        ViewCompat.setAccessibilityDelegate(llCheckbox, new AccessibilityDelegateCompat() {

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                //  Combines the label and the checked state so Talkback reads them in one chunk.
                if(checkTerms.isChecked()) {
                    llCheckbox.setContentDescription("Terms and conditions\nAccepted");
                } else {
                    llCheckbox.setContentDescription("Terms and conditions\nUnaccepted");
                }

                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Gives the action bar's Up button a spoken label that names the previous step.
        activity.getSupportActionBar().setHomeActionContentDescription("Back to Validate Account");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so returning from the terms or privacy screens records this
        // screen again.
        AnalyticsUtils.screen(getActivity(), "Register MyAccount - Account Information");
    }

    private void populateWithUserProfileData() {
        // The account passed to getInstance must carry a user profile; a null profile fails on the
        // first setText.
        UserProfile userProfile = account.getUserProfile();

        editFirstName.setText(userProfile.getFirstName());
        editLastName.setText(userProfile.getLastName());
        editUsername.setText(userProfile.getUserName());
        // The password, confirmation and answer fields always start empty, even when the profile
        // came back with values, and the terms box always starts unchecked.
        editPassword.setText(null);
        editPasswordConfirm.setText(null);
        editEmail.setText(userProfile.getEmail());
        editEmailConfirm.setText(null);
        editSecurityAnswer.setText(null);
        checkTerms.setChecked(false);

        ArrayAdapter<NameValuePair> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Each pair is rebuilt with the source pair's value passed first and its name second.
        // getModel later reads getValue from the selected entry, so this order and that read must
        // stay in step.
        for(NameValuePair pair : userProfile.getSecurityQuestions()) {
            adapter.add(new NameValuePair(pair.getValue(), pair.getName()));
        }
        // ArrayAdapter shows each entry's toString in the spinner rows.
        spinSecurityQuestions.setAdapter(adapter);
    }

    private SignUpAccount getModel() {
        // A new object is built on each call from the fields' current contents instead of editing
        // the stored account.
        SignUpAccount model = new SignUpAccount();
        // The account validation from the earlier step is carried over, and DoSignUpTask later
        // uses it to choose the sign-up call.
        model.setAccountValidation(account.getAccountValidation());
        UserProfile userProfile = new UserProfile();
        userProfile.setFirstName(editFirstName.getText().toString());
        userProfile.setLastName(editLastName.getText().toString());
        userProfile.setEmail(editEmail.getText().toString());
        userProfile.setConfirmEmail(editEmailConfirm.getText().toString());
        userProfile.setUserName(editUsername.getText().toString());
        userProfile.setPassword(editPassword.getText().toString());
        userProfile.setConfirmPassword(editPasswordConfirm.getText().toString());
        userProfile.setAgreeToTerms(checkTerms.isChecked());

        // The spinner must have a selected item, because a null selection fails on the cast
        // result.
        userProfile.setSecurityQuestion(((NameValuePair)spinSecurityQuestions.getSelectedItem()).getValue());
        userProfile.setSecurityAnswer(editSecurityAnswer.getText().toString());

        model.setUserProfile(userProfile);

        return model;
    }

    public void onCompleteClicked(View view) {
        // Nothing is sent while any local rule fails.
        if(!validator.validateAll()) return;

        InputMethodManager imm
                = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the progress dialog of the first request appears.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        SignUpAccount model = getModel();
        // Only the profile is sent at this point. The full sign-up happens in
        // onUserProfileValidated once the server accepts it.
        new ValidateUserProfileTask(getActivity(), errorManager, model.getUserProfile()).execute();
    }

    private void enhanceEditTextAccessibilityInfo(LinearLayout ll, EditText text) {
        // A tap on the container opens the keyboard and moves focus to its field, since the
        // delegate below makes the container read as a label, not an input.
        ll.setOnClickListener(v -> {
            InputMethodManager imm = ((InputMethodManager) requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            MtsApplication.showKeyboard(imm);
            text.requestFocus();
        });
        ViewCompat.setAccessibilityDelegate(ll, new AccessibilityDelegateCompat() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Removing the click actions and flags stops screen readers from announcing the
                // container as clickable, while the ordinary click listener above stays set.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // Containers are matched by identity against the bound fields to choose the label
                // and cached text. For example, first name "Ann" gives "First name\nAnn".
                if (ll == llFirstName) {
                    ll.setContentDescription("First name\n" + llFirstNameText);
                } else if (ll == llLastName) {
                    ll.setContentDescription("Last name\n" + llLastNameText);
                } else if (ll == llEmail) {
                    ll.setContentDescription("Email address\n" + llEmailText);
                } else if (ll == llConfirmEmail) {
                    ll.setContentDescription("Confirm email address\n" + llConfirmEmailText);
                } else if (ll == llUserName) {
                    ll.setContentDescription("My account username\n" + llUserNameText );
                } else if (ll == llPassword) {
                    // The password containers speak only their label, so typed passwords are never
                    // read aloud.
                    ll.setContentDescription("Password");
                } else if (ll == llConfirmPassword) {
                    ll.setContentDescription("Confirm password");
                } else if (ll == llResponse) {
                    ll.setContentDescription("Security answer\n" + llResponseText);
                }
                // A container that matches none of the branches keeps whatever description it
                // already has.
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });
    }

    public void onTermsClicked() {
        // The terms screen is started from this fragment, so its result comes back to
        // onActivityResult here.
        TermsAndConditionsActivity.goTo(this, TermsAndConditionsActivity.Terms.REGISTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code and result decide whether the checkbox is changed, so returning from
        // any other activity started here leaves it alone.
        TermsAndConditionsActivity.setCheckboxFromResult(requestCode, resultCode, checkTerms);
    }

    public void onPrivacyClicked() {
        // Opens the fixed privacy address in the app's web view screen.
        WebViewActivity.goTo(getActivity(), PRIVACY_URL);
    }

    private void onUserProfileValidated() {

        // The model is built again from the form as it is now, not taken from the profile object
        // that was validated.
        SignUpAccount model = getModel();

        new DoSignUpTask(getActivity(), errorManager, model).execute();
    }

    /**
     * Static, so it holds no reference to the fragment; it reaches the host only through
     * getContext in onApiSuccess.
     */
    private static class DoSignUpTask extends AsyncApiProgressTask<Void> {

        private SignUpAccount model;

        private DoSignUpTask(Activity activity, ErrorManager errorManager, SignUpAccount model) {
            super(activity, errorManager);
            this.model = model;
        }

        @Override
        public CharSequence getDialogMessage() {
            return getContext().getString(R.string.message_dialog_signing_up);
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            // A last billed amount on the earlier validation selects the billed-amount sign-up.
            // Any other case, with a null amount, uses the identification-code sign-up.
            if(model.getAccountValidation().getLastBilledAmount() != null) {
                return getApiService().signUpLastBilledAmount(model);
            } else {
                return getApiService().signUpIdentificationCode(model);
            }
        }

        @Override
        public void onApiSuccess(Void response) {
            ((UserDetailsCallbacks)getContext()).onSignUpSuccessful();
        }
    }

    /**
     * Not static, because its success handler calls back into the enclosing fragment to start the
     * second request.
     */
    private class ValidateUserProfileTask extends AsyncApiProgressTask<Void> {

        private UserProfile model;

        private ValidateUserProfileTask(Activity activity, ErrorManager errorManager, UserProfile model) {
            super(activity, errorManager);
            this.model = model;
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            return getApiService().validateUserProfile(model);
        }

        @Override
        public void onApiSuccess(Void response) {
            // Server acceptance of the profile is the only path that leads to the sign-up request.
            onUserProfileValidated();
        }

        @Override
        public CharSequence getDialogMessage() {
            return getContext().getString(R.string.message_dialog_validating);
        }
    }

    //----------- Interfaces

    public interface UserDetailsCallbacks {
        /**
         * Called once sign-up succeeds, so the host activity can move on from this form.
         */
        void onSignUpSuccessful();
    }
}
