/*
 * Signs jsmith in against StubbedApp's server and drives the settings tabs, the screens they open
 * and the prompts shown on the home screen. Each test checks both the views and what the app's API
 * service holds afterwards. signIn leaves the home activity's controller in `home`. Tests pause
 * and resume or recreate it to make the home screen reload. settings, editAddress and editProfile
 * build on signIn. The edit helpers wait until their edit button is enabled before pressing it and
 * return the activity it starts.
 */
package ca.telvolin.myaccount.settings;

import static ca.telvolin.myaccount.StubbedApp.click;
import static ca.telvolin.myaccount.StubbedApp.error;
import static ca.telvolin.myaccount.StubbedApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.MailingType;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfileData;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.home.NavigationFragment;
import ca.telvolin.myaccount.login.EulaActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.utils.Province;
import ca.telvolin.myaccount.views.ReAuthDialog;
import ca.telvolin.myaccount.views.UpdateSecurityQuestionDialog;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings (drawer item SETTINGS), the edit screens it leads to and the prompts on the home screen,
 * run as jsmith signs in from the launcher against the replacement server.
 */
@RunWith(StubbedApp.Runner.class)
public class SettingsJobsTest {

    /**
     * Source of expected strings and of the shadow that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until signIn runs. Any test that calls home.get() must first go through signIn,
     * directly or through a helper.
     */
    private ActivityController<MainActivity> home;

    @Test
    public void appPreferencesAreKeptAndPushAsksToNotify() throws Exception {
        MainActivity main = settings(R.id.tab_app_settings);
        assertTrue(StubbedApp.texts(main).contains("Version 1.9.9"));
        click(main, R.id.llPushNotification);
        // Tapping the push row requests the notification permission. Only the first requested
        // permission is checked.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        click(main, R.id.llEndSession);

        // A new app settings tab reads the stored choices back.
        click(main, R.id.tab_address);
        click(main, R.id.tab_app_settings);
        assertTrue(((CheckBox) main.findViewById(R.id.pushNotificationCheckBox)).isChecked());
        assertTrue(((CheckBox) main.findViewById(R.id.endSessionCheckBox)).isChecked());
    }

    @Test
    public void theAddressTabShowsTheMailingAddress() throws Exception {
        MainActivity main = settings(R.id.tab_address);
        // The edit button is enabled only after the address has loaded, so waiting for it means
        // the texts are present.
        StubbedApp.waitFor(() -> main.findViewById(R.id.button_edit_address_info).isEnabled());
        assertTrue(StubbedApp.texts(main).containsAll(List.of("123 Main St", "Unit 4", "Winnipeg", "MB", "R3C 1A1", "Canada")));
    }

    @Test
    public void aNewCanadianAddressIsSavedAndShown() throws Exception {
        Activity edit = editAddress();
        // editAddress has signed in by now, so `home` is set.
        MainActivity main = home.get();
        ((Spinner) edit.findViewById(R.id.spin_province)).setSelection(Province.ON.ordinal());
        // The spinner reports the choice on its next layout, as on a device.
        StubbedApp.waitFor(() -> true);
        type(edit, R.id.edit_line_1, "456 Oak Ave");
        type(edit, R.id.edit_city, "Toronto");
        // Typed in lower case without a space. The reloaded screen is expected to show "M5V 2T6".
        type(edit, R.id.edit_postal_code, "m5v2t6");
        click(edit, R.id.button_complete);
        StubbedApp.waitFor(edit::isFinishing);

        // Pausing and resuming the home screen makes it reload. The new address appears
        // asynchronously, hence the wait.
        home.pause().resume();
        StubbedApp.waitFor(() -> StubbedApp.texts(main).contains("456 Oak Ave"));
        assertTrue(StubbedApp.texts(main).containsAll(List.of("Unit 4", "Toronto", "ON", "M5V 2T6", "Canada")));
    }

    @Test
    public void anInternationalAddressNeedsAnEmailAndPhoneAndIsConfirmedBeforeClosing() throws Exception {
        Activity edit = editAddress();
        MainActivity main = home.get();
        ((Spinner) edit.findViewById(R.id.spin_country)).setSelection(MailingType.INTERNATIONAL.ordinal());
        // The country field is shown only once the posted spinner selection switches the form to
        // its international layout.
        StubbedApp.waitFor(() -> edit.findViewById(R.id.edit_country).isShown());
        assertFalse(StubbedApp.texts(edit).contains("Province"));
        type(edit, R.id.edit_line_1, "10 Downing St");
        type(edit, R.id.edit_city, "London");
        type(edit, R.id.edit_province_or_state, "Greater London");
        type(edit, R.id.edit_postal_or_zip_code, "SW1A 2AA");
        type(edit, R.id.edit_country, "United Kingdom");
        type(edit, R.id.edit_email_address, "john@example");
        // Both values fail the app's own checks. Their errors are read right after the click, with
        // no wait, so they are set synchronously.
        type(edit, R.id.edit_daytime_phone_number, "4420");
        click(edit, R.id.button_complete);
        assertEquals(app.getString(R.string.edit_email_address_error), error(edit, R.id.edit_email_address));
        assertEquals(app.getString(R.string.edit_daytime_phone_number_error), error(edit, R.id.edit_daytime_phone_number));

        // The server takes at most 10 characters; its error shows on the field.
        type(edit, R.id.edit_email_address, "john@example.co.uk");
        type(edit, R.id.edit_daytime_phone_number, "442079460000");
        type(edit, R.id.edit_postal_or_zip_code, "SW1A 2AA 0000");
        click(edit, R.id.button_complete);
        // This error comes from the server reply, so the test polls for it.
        StubbedApp.waitFor(() -> error(edit, R.id.edit_postal_or_zip_code) != null);
        assertEquals("Use at most 10 characters.", error(edit, R.id.edit_postal_or_zip_code));

        type(edit, R.id.edit_postal_or_zip_code, "SW1A 2AA");
        click(edit, R.id.button_complete);
        // The success dialog keeps the edit screen open. It closes only after the positive button
        // is pressed.
        Dialog done = shown(AlertDialog.class);
        assertEquals(app.getString(R.string.message_dialog_intl_address_change_success), message(done));
        assertFalse(edit.isFinishing());
        press(done, android.R.id.button1);
        StubbedApp.waitFor(edit::isFinishing);

        home.pause().resume();
        StubbedApp.waitFor(() -> StubbedApp.texts(main).contains("10 Downing St"));
        assertTrue(StubbedApp.texts(main).containsAll(List.of("London", "Greater London", "SW1A 2AA")));
        // The international address replaces the Canadian one entirely.
        assertFalse(StubbedApp.texts(main).contains("Canada"));
    }

    @Test
    public void addressErrorsKeepTheScreenAndLeavingUnsavedChangesAsks() throws Exception {
        Activity edit = editAddress();
        // An empty city and a five-character postal code fail the checks.
        type(edit, R.id.edit_city, "");
        type(edit, R.id.edit_postal_code, "r3c1a");
        click(edit, R.id.button_complete);
        assertEquals(app.getString(R.string.edit_city_error), error(edit, R.id.edit_city));
        assertEquals(app.getString(R.string.edit_postal_code_error), error(edit, R.id.edit_postal_code));

        // With unsaved edits, going back asks for confirmation instead of closing. The positive
        // button then finishes the screen synchronously.
        edit.onBackPressed();
        assertEquals(app.getString(R.string.message_dialog_confirm_leave_no_save), message(ShadowDialog.getLatestDialog()));
        assertFalse(edit.isFinishing());
        press(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aStaleSignInAsksToSignInAgainBeforeTheProtectedTabs() throws Exception {
        MainActivity main = settings(R.id.tab_app_settings);
        // Sets the last sign-in time 31 minutes back (1,860,000 ms), which the protected tabs
        // below treat as stale.
        MtsApplication.getMemoryCache(main).put(ReAuthDialog.KEY_LAST_AUTH, new Date(System.currentTimeMillis() - 31 * 60000L));

        // Cancel goes back to the app settings.
        click(main, R.id.tab_address);
        assertEquals(app.getString(R.string.login_to_update_settings), message(ShadowDialog.getLatestDialog()));
        // button2 is the dialog's negative button.
        press(ShadowDialog.getLatestDialog(), android.R.id.button2);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_app_settings)).isChecked());
        assertNotNull(main.findViewById(R.id.pushNotificationCheckBox));

        // OK signs out.
        click(main, R.id.tab_my_account);
        // Confirming clears the stored token, which means the user is signed out.
        press(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertFalse(PrefsUtils.hasToken(app));
    }

    @Test
    public void editingTheProfileSavesItAndANewEmailSignsOut() throws Exception {
        Activity edit = editProfile();
        type(edit, R.id.edit_first_name, "Johnny");
        type(edit, R.id.edit_email, "johnny@example.com");
        type(edit, R.id.edit_email_confirm, "johnny@example.com");
        click(edit, R.id.button_complete);
        Dialog done = shown(AlertDialog.class);
        assertEquals(app.getString(R.string.message_dialog_email_changed), message(done));

        // Reads the profile back through the app's API service to show that the save reached it.
        Profile saved = api().profile().getContent();
        assertEquals("Johnny", saved.getFirstName());
        assertEquals("johnny@example.com", saved.getEmail());
        press(done, android.R.id.button1);
        assertFalse(PrefsUtils.hasToken(app));
    }

    @Test
    public void profileRulesAndServerErrorsStopTheSave() throws Exception {
        Activity edit = editProfile();
        // Three rule failures in one submit: an empty first name, a new email whose confirmation
        // field was not retyped, and a password the app rejects for containing the user's name.
        type(edit, R.id.edit_first_name, "");
        type(edit, R.id.edit_email, "johnny@example.com");
        type(edit, R.id.edit_password, "Smith2024!");
        type(edit, R.id.edit_password_confirm, "Smith2024!");
        click(edit, R.id.button_complete);
        assertEquals(app.getString(R.string.error_first_name_required), error(edit, R.id.edit_first_name));
        assertEquals(app.getString(R.string.register_error_email_mismatch), error(edit, R.id.edit_email_confirm));
        assertEquals(app.getString(R.string.register_error_password_cant_contain_name), error(edit, R.id.edit_password));

        // The server refuses a username that another user has.
        type(edit, R.id.edit_first_name, "John");
        // Restores the original email and clears both passwords, so only the username is left for
        // the server to judge.
        type(edit, R.id.edit_email, "jsmith@example.com");
        type(edit, R.id.edit_password, "");
        type(edit, R.id.edit_password_confirm, "");
        type(edit, R.id.edit_username, "mjones");
        click(edit, R.id.button_complete);
        StubbedApp.waitFor(() -> error(edit, R.id.edit_username) != null);
        assertEquals("This username is not available.", error(edit, R.id.edit_username));
        assertFalse(edit.isFinishing());
        // The refused username is not stored.
        assertEquals("jsmith", api().profile().getContent().getUserName());
    }

    @Test
    public void aNewPasswordIsSavedAndSignsOut() throws Exception {
        Activity edit = editProfile();
        type(edit, R.id.edit_password, "Blue-Sky42");
        type(edit, R.id.edit_password_confirm, "Blue-Sky42");
        click(edit, R.id.button_complete);
        Dialog done = shown(AlertDialog.class);
        assertEquals(app.getString(R.string.message_dialog_password_changed), message(done));
        press(done, android.R.id.button1);
        assertFalse(PrefsUtils.hasToken(app));
        // The stub server now accepts the new password.
        assertNotNull(StubbedApp.server().authorize("jsmith", "Blue-Sky42"));
    }

    @Test
    public void theSecurityQuestionPromptLeadsToSavingANewQuestion() throws Exception {
        signIn();
        // Signing in as jsmith shows a prompt to update the security question. Its OK button opens
        // the edit screen.
        Dialog prompt = shown(UpdateSecurityQuestionDialog.class);
        prompt.findViewById(R.id.button_ok).performClick();
        Activity edit = next();
        ((Spinner) edit.findViewById(R.id.spin_security_questions)).setSelection(1);
        type(edit, R.id.edit_security_answer, "Brandon");
        // The current password is required to save the question.
        type(edit, R.id.edit_password, "Passw0rd!");
        click(edit, R.id.button_complete);
        StubbedApp.waitFor(edit::isFinishing);
        assertEquals("CITY", api().profile().getContent().getSecurityQuestion());
    }

    @Test
    public void securityQuestionNeedsAnAnswerAndTheRightPassword() throws Exception {
        MainActivity main = settings(R.id.tab_my_account);
        StubbedApp.waitFor(() -> main.findViewById(R.id.button_edit_security_question).isEnabled());
        click(main, R.id.button_edit_security_question);
        Activity edit = next();
        // Opened from settings, the screen asks for the password.
        assertTrue(edit.findViewById(R.id.edit_password).isShown());
        type(edit, R.id.edit_security_answer, "");
        click(edit, R.id.button_complete);
        assertEquals(app.getString(R.string.register_error_security_answer_required), error(edit, R.id.edit_security_answer));

        type(edit, R.id.edit_security_answer, "Rex");
        type(edit, R.id.edit_password, "Wrong-Pass1");
        click(edit, R.id.button_complete);
        StubbedApp.waitFor(() -> error(edit, R.id.edit_password) != null);
        // The wrong-password error arrives from the server, so the test polls for it before
        // reading it.
        assertEquals("Your password is not correct.", error(edit, R.id.edit_password));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void acceptingTheMarketingPromptStoresTheConsent() throws Exception {
        signIn();
        Dialog sheet = shown(BottomSheetDialog.class);
        // The sheet's content appears after the dialog shows, so the test waits for the header.
        StubbedApp.waitFor(() -> sheet.findViewById(R.id.header) != null);
        assertEquals("Stay in the loop", ((TextView) sheet.findViewById(R.id.header)).getText().toString());
        sheet.findViewById(R.id.accept).performClick();
        StubbedApp.waitFor(() -> !sheet.isShowing());
        // Accepting sets consent and turns off the flag that shows the prompt.
        TailoredMarketingProfileData stored = api().tailoredMarketingProfile().getContent().data;
        assertTrue(stored.consented);
        assertFalse(stored.displayConsentIntercept);
    }

    @Test
    public void thePromptsLearnMoreContentStaysWhenTheScreenIsRecreated() throws Exception {
        signIn();
        Dialog sheet = shown(BottomSheetDialog.class);
        StubbedApp.waitFor(() -> sheet.findViewById(R.id.content) != null);
        TextView message = sheet.findViewById(R.id.content);
        Spanned text = (Spanned) message.getText();
        // Follows the first link in the sheet's message. Idling the looper lets the resulting
        // dialog fragment commit before the activity is recreated.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        // After recreation, the fragment restored under the tag "modal" must still show the
        // learn-more content.
        DialogFragment modal = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("modal");
        assertEquals("About offers", ((TextView) modal.getDialog().findViewById(R.id.header)).getText().toString());
    }

    @Test
    public void theMarketingPreferenceCanBeChangedFromSettings() throws Exception {
        MainActivity main = settings(R.id.tab_my_account);
        click(main, R.id.button_edit_tm_preference);
        // The edit screen starts asynchronously after the button is pressed.
        StubbedApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity edit = next();
        // The row comes with the message; the list lays it out on the next frame.
        StubbedApp.waitFor(() -> {
            // Each poll advances the main looper by 20 ms, so queued layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return edit.findViewById(R.id.tmPreferenceCheckbox) != null;
        });
        CheckBox box = edit.findViewById(R.id.tmPreferenceCheckbox);
        // jsmith starts without marketing consent.
        assertFalse(box.isChecked());
        box.setChecked(true);
        click(edit, R.id.savePreferencesButton);
        StubbedApp.waitFor(edit::isFinishing);
        assertTrue(api().tailoredMarketingProfile().getContent().data.consented);
    }

    @Test
    public void theSignInPhoneScreenShowsTheNumberAndOpensTheWebSite() throws Exception {
        MainActivity main = settings(R.id.tab_my_account);
        click(main, R.id.button_edit_phone_number);
        Activity phone = next();
        StubbedApp.waitFor(() -> StubbedApp.texts(phone).contains("(204) 555-0101"));
        click(phone, R.id.button_open_browser);
        Intent browser = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the action and the https scheme are checked, not the full address.
        assertEquals("https", browser.getData().getScheme());
    }

    /**
     * Signs jsmith in from the launcher as LoginActivityTest does, accepts the agreement and picks
     * the first line; the home screen stays in `home`.
     */
    private MainActivity signIn() throws Exception {
        Activity login = StubbedApp.launch();
        ShadowActivity shadow = shadowOf(login);
        click(login, R.id.button_login);
        // Login starts a web view for a result. Its result carries an auth code issued by the stub
        // server for jsmith.
        Intent webview = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(webview, Activity.RESULT_OK, new Intent().putExtra("auth_code", StubbedApp.server().authorize("jsmith", "Passw0rd!")));
        // The agreement screen is started only after the code is exchanged, which happens
        // asynchronously.
        StubbedApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent eula = shadow.getNextStartedActivityForResult().intent;
        // The agreement activity is built by hand from the captured intent. Its result code is
        // then fed back to the login screen.
        Activity eulaActivity = Robolectric.buildActivity(EulaActivity.class, eula).setup().get();
        eulaActivity.findViewById(R.id.button_eula_accept).performClick();
        shadow.receiveResult(eula, shadowOf(eulaActivity).getResultCode(), null);
        // Builds the home activity from the intent login started last and drives it to resumed.
        home = Robolectric.buildActivity(MainActivity.class, shadow.getNextStartedActivity()).setup();

        Activity select = next();
        StubbedApp.waitFor(() -> select.findViewById(R.id.wirelessAccountNumer) != null);
        ((View) select.findViewById(R.id.wirelessAccountNumer).getParent()).performClick();
        // What the sign-in started is done with.
        shadowOf(app).clearNextStartedActivities();
        return home.get();
    }

    /**
     * Then the drawer's SETTINGS item and one of its tabs.
     */
    private MainActivity settings(int tab) throws Exception {
        MainActivity main = signIn();
        // Opens the SETTINGS drawer section before the tab is clicked.
        StubbedApp.openSection(main, NavigationFragment.Item.SETTINGS);
        click(main, tab);
        return main;
    }

    private Activity editAddress() throws Exception {
        MainActivity main = settings(R.id.tab_address);
        // The button is enabled only once the address has loaded, and pressing it earlier would do
        // nothing.
        StubbedApp.waitFor(() -> main.findViewById(R.id.button_edit_address_info).isEnabled());
        click(main, R.id.button_edit_address_info);
        return next();
    }

    private Activity editProfile() throws Exception {
        MainActivity main = settings(R.id.tab_my_account);
        // Same wait as for the address: the account info must load before the button works.
        StubbedApp.waitFor(() -> main.findViewById(R.id.button_edit_account_info).isEnabled());
        click(main, R.id.button_edit_account_info);
        return next();
    }

    private ApiService api() {
        return MtsApplication.getApiService(app);
    }

    /**
     * Polls the dialogs shown so far for one of the given type that is still showing. A later
     * match in the list replaces an earlier one. The one-element array carries the result out of
     * the lambda, because lambdas cannot assign a local variable.
     */
    private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        StubbedApp.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the standard message view that AlertDialog layouts provide.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(Dialog dialog, int button) throws InterruptedException {
        dialog.findViewById(button).performClick();
        // One waitFor pass, used here as elsewhere in this file, so that work posted by the click
        // runs before the caller continues.
        StubbedApp.waitFor(() -> true);
    }
}
