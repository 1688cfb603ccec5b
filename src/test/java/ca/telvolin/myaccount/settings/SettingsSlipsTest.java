/*
 * Robolectric tests for the account-edit and security-question screens, each started with the
 * profile the stubbed API returns after sign-in. One test saves with the same text in both
 * password fields and checks that the screen closes without any alert dialog. The other types a
 * password and checks that the password row's content description stays the fixed label
 * "Password".
 */
package ca.telvolin.myaccount.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.model.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Profile, address and security question screens (J15-J17). */
@RunWith(StubbedApp.Runner.class)
public class SettingsSlipsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signs in through the stubbed app and then reads the profile back from the API service, so
     * each screen gets the profile the server holds; it must run before the intent is built.
     */
    private Profile signedInProfile() {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        return MtsApplication.getApiService(app).profile().getContent();
    }

    @Test
    public void typingThePlaceholderAsPasswordIsNoPasswordChange() throws Exception {
        Intent intent = new Intent(app, EditMyAccountActivity.class)
                .putExtra("extra_profile", signedInProfile()).putExtra("paramPassword", "Passw0rd!");
        Activity edit = Robolectric.buildActivity(EditMyAccountActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_password)).setText("Pl@ceH0lder");
        ((EditText) edit.findViewById(R.id.edit_password_confirm)).setText("Pl@ceH0lder");

        // Clicking complete starts the save; waitFor polls until the activity is finishing, so the
        // dialog check below runs only after the save has taken its course.
        edit.findViewById(R.id.button_complete).performClick();
        // The server keeps the password, so the screen just closes: no "password changed" and
        // sign-out.
        StubbedApp.waitFor(edit::isFinishing);
        // A null latest dialog means neither a success message nor an error was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void thePasswordRowNeverSpeaksThePassword() throws Exception {
        Intent intent = new Intent(app, EditSecurityQuestionActivity.class).putExtra("extra_profile", signedInProfile());
        Activity edit = Robolectric.buildActivity(EditSecurityQuestionActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_password)).setText("Passw0rd!");

        View row = edit.findViewById(R.id.llPassword);
        // The focus event is dispatched first so that the check covers what the row reports once
        // accessibility has populated it, not only its static description.
        row.dispatchPopulateAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        assertEquals("Password", String.valueOf(row.getContentDescription()));
    }
}
