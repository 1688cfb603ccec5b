/*
 * Robolectric tests of signing in, the service agreement, account recovery, a forced password
 * change and registration, run against the server behind StubbedApp. Each test starts from the
 * login screen with StubbedApp.launch, takes each activity that follows with StubbedApp.next, and
 * hands results back to the caller with receiveResult, because screens built separately do not
 * deliver results to each other here. The server's outbox stands in for mail: mail returns the
 * newest message to an address, and codes are read from its body by keeping only the digits.
 * message reads the text of the latest alert dialog, which is how success messages are checked on
 * the screen that receives a result.
 */
package ca.telvolin.myaccount.login;

import static ca.telvolin.myaccount.StubbedApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.TermsAndConditionsActivity;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.register.RegisterActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.JsonObject;

/**
 * Runs with the StubbedApp runner, which prepares the app and its server for each test.
 */
@RunWith(StubbedApp.Runner.class)
public class LoginActivityTest {

    @Test
    public void signingInFromTheLauncherReachesTheSummaryOfTheAccount() throws Exception {
        // launch returns the login screen as it first opens.
        Activity login = StubbedApp.launch();
        ShadowActivity shadow = shadowOf(login);

        // The login button opens LoginWebview for a result.
        login.findViewById(R.id.button_login).performClick();
        Intent webview = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginWebview.class.getName(), webview.getComponent().getClassName());
        // The sign-in page is the replacement's; once the user signs in there, it sends the page
        // to the callback with a code and the state of the form.
        Activity page = Robolectric.buildActivity(LoginWebview.class, webview).setup().get();
        WebView view = page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        String form = web.getLastLoadedUrl();
        // The form is loaded from the server's OAuth authorize endpoint.
        assertTrue(form.startsWith(StubbedApp.server().getBaseUrl() + "authservice/oauth/authorize?"));
        // The code comes from the server signing in the user; the state is appended afterwards.
        String callback = StubbedApp.server().getBaseUrl() + "authservice/callback?code="
                + StubbedApp.server().authorize("jsmith", "Passw0rd!") + "&state=";
        // A callback for another form is refused and the form comes again, with a new state.
        web.getWebViewClient().shouldOverrideUrlLoading(view, callback + "stale");
        // With a stale state, the page stays open and loads a form with a different URL.
        assertFalse(page.isFinishing());
        assertNotEquals(form, web.getLastLoadedUrl());
        // The state is read from the form now loaded, so the callback matches it and the page
        // finishes.
        web.getWebViewClient().shouldOverrideUrlLoading(view, callback + state(web.getLastLoadedUrl()));
        // The page's result is passed back to login by hand.
        shadow.receiveResult(webview, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // First sign-in: the service agreement comes before the summary.
        StubbedApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // The agreement is started for a result once the sign-in completes in the background.
        Intent eula = shadow.getNextStartedActivityForResult().intent;
        assertEquals(EulaActivity.class.getName(), eula.getComponent().getClassName());
        Activity eulaActivity = Robolectric.buildActivity(EulaActivity.class, eula).setup().get();
        eulaActivity.findViewById(R.id.button_eula_accept).performClick();
        // Accepting ends the agreement with a result code that login reads.
        shadow.receiveResult(eula, shadowOf(eulaActivity).getResultCode(), null);

        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Login starts MainActivity and finishes.
        assertTrue(login.isFinishing());

        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The account number appears somewhere in the summary's texts.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).toString().contains("100200300"));
    }

    @Test
    public void theOldPlainPreferencesAreClearedOnlyAtTheFirstStart() throws Exception {
        // The application has started once; a plain file written after that stays through the
        // next start, in a new process.
        SharedPreferences legacy = RuntimeEnvironment.getApplication().getSharedPreferences("token.xml", Context.MODE_PRIVATE);
        // commit writes the value before the restart below.
        legacy.edit().putString("token.access_token", "kept").commit();
        // Prepares a restart as in a new process, after which onCreate runs again.
        StubbedApp.prepare();
        ((MtsApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The value written after the first start is still there.
        assertEquals("kept", legacy.getString("token.access_token", null));
    }

    @Test
    public void theAgreementCannotBeSkippedAndIsAskedOnce() throws Exception {
        // Signed in, but the agreement is not yet accepted.
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Activity login = StubbedApp.launch();
        // Launching with a session goes first to the agreement.
        Activity eula = StubbedApp.next();
        assertEquals(EulaActivity.class, eula.getClass());
        // Back does not close the agreement.
        eula.onBackPressed();
        assertFalse(eula.isFinishing());
        click(eula, R.id.button_eula_accept);
        shadowOf(login).receiveResult(eula.getIntent(), shadowOf(eula).getResultCode(), null);
        // After acceptance, login starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The session is kept: the next start goes straight to the summary.
        StubbedApp.launch();
        // The session and the acceptance are kept, so the next launch starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Nothing else was started, so the agreement was not asked again.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aForgottenUsernameIsMailedToTheAddressOfTheProfile() throws Exception {
        Activity login = StubbedApp.launch();
        // Item 0 of the dialog opens the forgotten-username screen.
        Activity screen = forgot(login, 0);
        EditText email = screen.findViewById(R.id.edit_email);
        // An address without a full domain is refused on the device, before any request.
        email.setText("jsmith@example");
        click(screen, R.id.button_continue);
        assertEquals(screen.getString(R.string.edit_email_address_error), email.getError().toString());
        // The server's answer shows at the field it names.
        email.setText("nobody@example.com");
        click(screen, R.id.button_continue);
        // The server's error arrives in the background and is set on the email field.
        StubbedApp.waitFor(() -> email.getError() != null);
        assertEquals("No account uses this email address.", email.getError().toString());

        email.setText("jsmith@example.com");
        click(screen, R.id.button_continue);
        StubbedApp.waitFor(screen::isFinishing);
        // The server mails the username to the profile's address.
        assertEquals("Your username is jsmith.", mail("jsmith@example.com").get("body").getAsString());
        shadowOf(login).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        // Login shows the recovery message once it gets the result.
        assertEquals(login.getString(R.string.message_username_recovered), message());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheMailedCode() throws Exception {
        Activity login = StubbedApp.launch();
        // Item 1 of the dialog opens the forgotten-password screen.
        Activity screen = forgot(login, 1);
        EditText userName = screen.findViewById(R.id.edit_username);
        userName.setText("jsmith");
        click(screen, R.id.button_continue);
        // The code field appears once the server accepts the username and mails a code.
        StubbedApp.waitFor(() -> screen.findViewById(R.id.securityCode) != null);

        EditText code = screen.findViewById(R.id.securityCode);
        code.setText("wrong");
        // A wrong code brings an error dialog and not the new-password fields.
        click(screen, R.id.button_continue);
        StubbedApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(screen.findViewById(R.id.edit_new_password));
        // The mailed body is reduced to its digits, which make up the code.
        code.setText(mail("jsmith@example.com").get("body").getAsString().replaceAll("\\D", ""));
        click(screen, R.id.button_continue);
        StubbedApp.waitFor(() -> screen.findViewById(R.id.edit_new_password) != null);

        ((EditText) screen.findViewById(R.id.edit_new_password)).setText("N3wPassw0rd");
        ((EditText) screen.findViewById(R.id.edit_new_password_confirm)).setText("N3wPassw0rd");
        click(screen, R.id.button_continue);
        StubbedApp.waitFor(screen::isFinishing);
        // Authorization with the new password succeeds, so the change reached the server.
        assertNotNull(StubbedApp.server().authorize("jsmith", "N3wPassw0rd"));
        shadowOf(login).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        assertEquals(login.getString(R.string.message_password_changed), message());
    }

    @Test
    public void aPasswordTheServerDemandsIsChangedThenTheUserSignsInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This user's password must be changed at the next sign-in.
        StubbedApp.signIn("mjones", "Chang3Me!");
        // The agreement is marked accepted, so launch goes straight to the summary.
        PrefsUtils.setEulaAccepted(app, EulaActivity.EULA_VERSION);
        StubbedApp.launch();
        Activity home = StubbedApp.next();
        // The summary starts the password reset from the application context.
        StubbedApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && ResetPasswordActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        Activity screen = StubbedApp.next();

        EditText newPassword = screen.findViewById(R.id.edit_new_password);
        ((EditText) screen.findViewById(R.id.edit_old_password)).setText("Chang3Me!");
        newPassword.setText("Chang3Me!");
        ((EditText) screen.findViewById(R.id.edit_new_password_confirm)).setText("Chang3Me!");
        // Reusing the current password is refused, with the server's message shown at the
        // new-password field.
        click(screen, R.id.button_continue);
        StubbedApp.waitFor(() -> newPassword.getError() != null);
        assertEquals("Choose a password you have not used.", newPassword.getError().toString());

        newPassword.setText("Fresh3rPass");
        ((EditText) screen.findViewById(R.id.edit_new_password_confirm)).setText("Fresh3rPass");
        click(screen, R.id.button_continue);
        // A success dialog follows the change.
        StubbedApp.waitFor(() -> screen.getString(R.string.message_dialog_reset_password_success).equals(message()));
        // Dismissing it signs the user out: the summary finishes, the token is removed and login
        // comes next.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        StubbedApp.waitFor(home::isFinishing);
        assertFalse(PrefsUtils.hasToken(app));
        assertEquals(LoginActivity.class, StubbedApp.next().getClass());
        assertNotNull(StubbedApp.server().authorize("mjones", "Fresh3rPass"));
    }

    @Test
    public void registeringByTheLastBillCreatesTheLogin() throws Exception {
        Activity login = StubbedApp.launch();
        // Account 300400500 is proved with a bill amount of 85.20 and the internet service, which
        // reaches the user details.
        Activity register = userDetails(login, "85.20");
        // The first name is filled in from the account found.
        assertEquals("Nadia", ((EditText) register.findViewById(R.id.edit_first_name)).getText().toString());
        fillUserDetails(register);
        click(register, R.id.button_complete);
        StubbedApp.waitFor(register::isFinishing);

        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), null);
        // Login shows the registration message once it gets the result.
        assertEquals(login.getString(R.string.message_registered), message());
        // The new login now signs in at the server.
        assertNotNull(StubbedApp.server().authorize("nadia", "Winn1peg!"));
    }

    @Test
    public void ownershipIsProvedByTheBillWithItsServicesOrByTheMailedCode() throws Exception {
        // null stops at the ownership step, so this test picks its own proof.
        Activity register = userDetails(StubbedApp.launch(), null);
        EditText answer = register.findViewById(R.id.edit_validation_response);
        CheckBox wireline = register.findViewById(R.id.check_wireline);
        // The bill: an amount and at least one of the services on it.
        answer.setText("85.2");
        // Two errors on the device: 85.2 lacks two decimals, and no service is checked.
        click(register, R.id.button_continue);
        assertEquals(register.getString(R.string.error_currency_format), answer.getError().toString());
        assertEquals(register.getString(R.string.error_at_least_one_service), wireline.getError().toString());
        answer.setText("85.20");
        wireline.setChecked(true);
        ((CheckBox) register.findViewById(R.id.check_wireless)).setChecked(true);
        // The server refuses wireline with wireless, because the bill's service is internet alone,
        // as userDetails shows.
        click(register, R.id.button_continue);
        StubbedApp.waitFor(() -> answer.getError() != null);
        assertEquals("The amount or services do not match your last bill.", answer.getError().toString());

        // The code: the search mailed one; asking for a new one replaces it.
        ((Spinner) register.findViewById(R.id.spin_validation_options)).setSelection(1);
        // Option 1, the mailed code, hides the service checkboxes.
        StubbedApp.waitFor(() -> !wireline.isShown());
        // The code mailed during the account search, reduced to its digits.
        String first = mail("new.customer@example.com").get("body").getAsString().replaceAll("\\D", "");
        TextView resend = register.findViewById(R.id.text_security_code);
        ((android.text.Spanned) resend.getText()).getSpans(0, resend.length(), android.text.style.ClickableSpan.class)[0].onClick(resend);
        // The clickable text asks for a new code, giving two mails in the outbox.
        StubbedApp.waitFor(() -> StubbedApp.server().getOutbox().size() == 2);
        answer.setText(first);
        // The first code was replaced, so the server refuses it.
        click(register, R.id.button_continue);
        StubbedApp.waitFor(() -> answer.getError() != null);
        // mail returns the newest message to the address, which carries the new code.
        answer.setText(mail("new.customer@example.com").get("body").getAsString().replaceAll("\\D", ""));
        click(register, R.id.button_continue);
        // A correct code leads on to the user details.
        StubbedApp.waitFor(() -> register.findViewById(R.id.edit_username) != null);

        fillUserDetails(register);
        click(register, R.id.button_complete);
        StubbedApp.waitFor(register::isFinishing);
        assertNotNull(StubbedApp.server().authorize("nadia", "Winn1peg!"));
    }

    @Test
    public void theTermsAreReadThenAccepted() throws Exception {
        Activity register = userDetails(StubbedApp.launch(), "85.20");
        CheckBox accepted = register.findViewById(R.id.check_terms);

        // The terms open in TermsAndConditionsActivity.
        click(register, R.id.button_terms);
        Activity terms = StubbedApp.next();
        assertEquals(TermsAndConditionsActivity.class, terms.getClass());
        WebView page = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        // The terms are a bundled asset page.
        assertEquals("file:///android_asset/terms/myaccount.html", shadowOf(page).getLastLoadedUrl());
        // Leaving by the home button leaves the terms box unchecked.
        shadowOf(terms).clickMenuItem(android.R.id.home);
        shadowOf(register).receiveResult(terms.getIntent(), shadowOf(terms).getResultCode(), null);
        assertFalse(accepted.isChecked());

        click(register, R.id.button_terms);
        terms = StubbedApp.next();
        // The accept menu item checks the terms box once its result comes back.
        shadowOf(terms).clickMenuItem(R.id.action_accept);
        shadowOf(register).receiveResult(terms.getIntent(), shadowOf(terms).getResultCode(), null);
        assertTrue(accepted.isChecked());
    }

    /**
     * Reads the state query parameter, or null when it is absent.
     */
    private static String state(String url) {
        return android.net.Uri.parse(url).getQueryParameter("state");
    }

    /**
     * Opens the forgotten username (0) or password (1) screen from the login screen.
     */
    private static Activity forgot(Activity login, int which) throws Exception {
        // The link opens a dialog with two choices, 0 for username and 1 for password.
        click(login, R.id.forgot_username_password);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // Returns the screen started by the chosen item.
        return StubbedApp.next();
    }

    /**
     * Finds the registration account; with a bill amount, proves ownership with it and reaches
     * the user details step.
     */
    private static Activity userDetails(Activity login, String billAmount) throws Exception {
        // Opens registration and searches for account 300400500.
        click(login, R.id.register_new_account);
        Activity register = StubbedApp.next();
        assertEquals(RegisterActivity.class, register.getClass());
        ((EditText) register.findViewById(R.id.edit_account_number)).setText("300400500");
        click(register, R.id.button_continue);
        // The ownership step comes once the server finds the account.
        StubbedApp.waitFor(() -> register.findViewById(R.id.edit_validation_response) != null);
        // With an amount, ownership is proved with it and the internet service.
        if (billAmount != null) {
            ((EditText) register.findViewById(R.id.edit_validation_response)).setText(billAmount);
            ((CheckBox) register.findViewById(R.id.check_internet)).setChecked(true);
            click(register, R.id.button_continue);
            StubbedApp.waitFor(() -> register.findViewById(R.id.edit_username) != null);
        }
        // Returns the registration screen at whichever step it reached.
        return register;
    }

    /**
     * Fills the user details for the login nadia with password Winn1peg! and accepts the terms.
     */
    private static void fillUserDetails(Activity register) {
        ((EditText) register.findViewById(R.id.edit_email_confirm)).setText("new.customer@example.com");
        ((EditText) register.findViewById(R.id.edit_username)).setText("nadia");
        ((EditText) register.findViewById(R.id.edit_password)).setText("Winn1peg!");
        ((EditText) register.findViewById(R.id.edit_password_confirm)).setText("Winn1peg!");
        ((EditText) register.findViewById(R.id.edit_security_answer)).setText("Rex");
        ((CheckBox) register.findViewById(R.id.check_terms)).setChecked(true);
    }

    /**
     * The last mail the replacement sent to the address.
     */
    private static JsonObject mail(String to) {
        List<JsonObject> outbox = StubbedApp.server().getOutbox();
        // Walks the outbox from its end, so the newest matching mail is found first.
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (to.equals(outbox.get(i).get("to").getAsString())) {
                return outbox.get(i);
            }
        }
        // An AssertionError fails the test when no mail went to the address.
        throw new AssertionError("no mail to " + to);
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog was shown, and the message as text otherwise.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
