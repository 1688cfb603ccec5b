/*
 * Tests the summary's server notices and a deep link after sign-out, each run after the seed has
 * been edited to carry the notices. openSummaryWith serves the notices, signs in, refreshes them
 * and opens MainActivity; shownDialogWith finds a showing dialog by one of its views.
 */
package ca.telvolin.myaccount.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.utils.PrefsUtils;

import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The summary's server notices (J9) and deep links (J11). */
@RunWith(StubbedApp.Runner.class)
public class HomeSlipsTest {

    /**
     * The shared Robolectric application, used for preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in and opens the summary, the server now sending these notices. */
    private Activity openSummaryWith(String notices) throws Exception {
        // Replaces the seed's dynamicElements with the given notices, which Gson's lenient parser
        // reads even with unquoted keys and single-quoted strings.
        StubbedApp.serveSeed(seed -> seed.add("dynamicElements", JsonParser.parseString(notices)));
        StubbedApp.signIn("jsmith", "Passw0rd!");
        // Queued after the fetch of the app's start, and before the summary reads the notices.
        MtsDataManager.prefetchDynamicElements((MtsApplication) app);
        // Returns the resumed summary screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first showing dialog that contains the view, or null.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void noticesWithoutAnAccountSummaryStillBringTheMigrationMessage() throws Exception {
        // Four checks are made in advance, so the summary's own check is the fifth in a row.
        for (int i = 0; i < 4; i++) {
            PrefsUtils.getLaunchIsValidForMigrationMessage(app);
        }
        // These notices hold a migration message but no account_summary entry.
        openSummaryWith("{android_versionCode:189,migration_message:{heading:'We are moving',message:'To a new app.'}}");
        StubbedApp.waitFor(() -> shownDialogWith(R.id.migrationHeader) != null);
        TextView heading = shownDialogWith(R.id.migrationHeader).findViewById(R.id.migrationHeader);
        assertEquals("We are moving", heading.getText().toString());
    }

    @Test
    public void theUpgradePromptTellsAnOfflineUserWhyTheStoreDoesNotOpen() throws Exception {
        // A stored 100, below the published 300, so the upgrade prompt is due.
        PrefsUtils.setLastVersion(app, 100);
        Activity home = openSummaryWith("{android_versionCode:300,account_summary:{}}");
        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Upgrade".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();

        // Offline mode is entered only after the prompt shows, so the button is pressed while
        // offline.
        MtsApplication.enterOfflineMode(home);
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted before the dialogs are compared.
        shadowOf(Looper.getMainLooper()).idle();
        // The offline error dialog has replaced the prompt as the latest dialog.
        assertNotEquals(upgrade, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(home.getString(R.string.message_dialog_offline_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aDeepLinkAfterSignOutOnlyClosesTheScreen() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Credentials are cleared after the screen is up, as a sign-out elsewhere would leave
        // them.
        PrefsUtils.clearCredentials(app);

        // The url parameter here is not percent-encoded.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://navigate?url=https://www.provider.example/move")));
        assertTrue(home.get().isFinishing());
        // Drains every activity the screen started; none may be a view of the link's address.
        for (Intent started; (started = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }
}
