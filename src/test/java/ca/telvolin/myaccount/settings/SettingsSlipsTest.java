package ca.telvolin.myaccount.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.Spinner;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.MailingAddressChange;
import ca.telvolin.myaccount.api.model.MailingType;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.utils.ErrorManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Profile, address and security question screens (J15-J17). */
@RunWith(StubbedApp.Runner.class)
public class SettingsSlipsTest {

    private final Application app = RuntimeEnvironment.getApplication();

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

        edit.findViewById(R.id.button_complete).performClick();
        // The server keeps the password, so the screen just closes: no "password changed" and
        // sign-out.
        StubbedApp.waitFor(edit::isFinishing);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aServerErrorOnTheInternationalPostalCodeShowsOnItsField() throws Exception {
        signedInProfile();
        Account account = MtsApplication.getApiService(app).accounts().getContent().getContractAccounts().get(0);
        Intent intent = new Intent(app, EditAddressActivity.class)
                .putExtra("extraMailingAddressChange", new MailingAddressChange(account));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        Spinner country = edit.findViewById(R.id.spin_country);
        for (int i = 0; i < country.getCount(); i++) {
            if (country.getItemAtPosition(i) == MailingType.INTERNATIONAL) {
                country.setSelection(i);
            }
        }
        edit.onCountryChanged();

        ErrorResponse error = ApiService.getMobileApiGson().fromJson("{status:400,validationError:{fieldErrors:"
                + "[{field:'internationalMailingAddress.postalCode',message:'Enter a postal or zip code.'}]}}", ErrorResponse.class);
        Field manager = EditAddressActivity.class.getDeclaredField("errorManager");
        manager.setAccessible(true);
        ((ErrorManager) manager.get(edit)).handleErrors(error);

        EditText postalOrZip = edit.findViewById(R.id.edit_postal_or_zip_code);
        assertTrue(postalOrZip.isShown());
        assertEquals("Enter a postal or zip code.", String.valueOf(postalOrZip.getError()));
    }

    @Test
    public void thePasswordRowNeverSpeaksThePassword() throws Exception {
        Intent intent = new Intent(app, EditSecurityQuestionActivity.class).putExtra("extra_profile", signedInProfile());
        Activity edit = Robolectric.buildActivity(EditSecurityQuestionActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_password)).setText("Passw0rd!");

        View row = edit.findViewById(R.id.llPassword);
        row.dispatchPopulateAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        assertEquals("Password", String.valueOf(row.getContentDescription()));
    }
}
