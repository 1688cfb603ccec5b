/*
 * Robolectric tests of behaviour shared by signed-in screens: the offline banner, sign-out by
 * event and by menu, the dialog for an ended session, and dropping a session at the next start.
 * Each test sets up state through StubbedApp and PrefsUtils. It then checks the stored session
 * flags, which activities are finishing and which activity was started next. The home helper at
 * the bottom signs in, accepts the agreement and launches the app up to the summary screen.
 */
package ca.telvolin.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import ca.telvolin.myaccount.api.model.Token;
import ca.telvolin.myaccount.billing.OnlineBillingSignUpActivity;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.home.NavigationFragment;
import ca.telvolin.myaccount.login.EulaActivity;
import ca.telvolin.myaccount.login.LoginActivity;
import ca.telvolin.myaccount.settings.ChangeAuth0PhoneActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(StubbedApp.Runner.class)
public class AuthenticatedActivityTest {

    @Test
    public void theBannerFollowsOfflineMode() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Activity activity = Robolectric.buildActivity(OnlineBillingSignUpActivity.class).setup().get();
        View banner = activity.findViewById(R.id.text_offline_mode_banner);
        // Starts hidden while the app is online.
        assertEquals(View.GONE, banner.getVisibility());

        MtsApplication.enterOfflineMode(activity);
        // The same activity instance updates its banner on entering and on leaving offline mode,
        // without being recreated.
        assertEquals(View.VISIBLE, banner.getVisibility());
        MtsApplication.exitOfflineMode(activity);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void logoutEventsSignOutOnceAndCloseEveryScreen() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Activity first = Robolectric.buildActivity(ChangeAuth0PhoneActivity.class).setup().get();
        // Two open screens check that one logout closes every one of them, not just the front one.
        Activity second = Robolectric.buildActivity(ChangeAuth0PhoneActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Offline mode is turned on first so the assertions below can show that logging out also
        // clears it.
        MtsApplication.enterOfflineMode(app);

        // Errors of several tasks each post one.
        EventBus.getDefault().post(new LogoutEvent());
        // Posted twice; the login screen must still be started only once, which the null
        // next-activity check below confirms.
        EventBus.getDefault().post(new LogoutEvent());

        assertFalse(PrefsUtils.hasToken(app));
        assertFalse(PrefsUtils.isLoggedIn(app));
        assertFalse(MtsApplication.isOffline(app));
        assertTrue(first.isFinishing() && second.isFinishing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the login intent removes the old screens from the back
        // stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggingOutFromTheMenuReturnsToTheLoginScreen() throws Exception {
        Activity home = home("jsmith");
        ListView menu = home.findViewById(R.id.fragment_navigation);
        // The test clicks the last row, so it first checks that the last row is the logout item.
        assertEquals(NavigationFragment.Item.LOGOUT, menu.getItemAtPosition(menu.getCount() - 1));
        shadowOf(menu).performItemClick(menu.getCount() - 1);

        assertTrue(home.isFinishing());
        assertFalse(PrefsUtils.hasToken(home));
        assertEquals(LoginActivity.class, StubbedApp.next().getClass());
    }

    @Test
    public void anEndedSessionIsReportedThenLoggedOut() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Token ended = new Token();
        ended.setAccessToken("ended");
        ended.setRefreshToken("ended");
        ended.setUserId("1001");
        // Replaces the signed-in token with one whose values are all "ended"; home(null) keeps
        // this stored session instead of signing in again.
        PrefsUtils.storeToken(RuntimeEnvironment.getApplication(), ended);
        Activity home = home(null);

        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.message_dialog_not_authenticated), shadowOf(dialog).getMessage().toString());
        // The dialog alone does not close the screen; only confirming it does.
        assertFalse(home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubbedApp.waitFor(home::isFinishing);
        assertFalse(PrefsUtils.hasToken(home));
        assertEquals(LoginActivity.class, StubbedApp.next().getClass());
    }

    @Test
    public void alwaysEndingTheSessionDropsItAndItsDataAtTheNextStart() throws Exception {
        Activity home = home("jsmith");
        // Waits for the first user's data, the text 100200300, so the session has really loaded
        // before it is marked for destruction.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).toString().contains("100200300"));
        PrefsUtils.setShouldDestroySessionAutomatically(home, true);
        home.finish();
        StubbedApp.settle();

        Activity login = StubbedApp.launch();
        assertFalse(PrefsUtils.hasToken(login));
        assertFalse(login.isFinishing());
        // Whoever signs in next sees none of the accounts of the last user.
        StubbedApp.signIn("nocoa", "Passw0rd!");
        Activity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The second user gets the zero-accounts dialog and none of the first user's text, so data
        // from the old session was dropped.
        assertEquals(next.getString(R.string.message_dialog_zero_accounts), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(StubbedApp.texts(next).toString().contains("100200300"));
    }

    /**
     * Signs the user in (null: keeps the stored session), with the agreement accepted, and starts
     * the app: the login screen goes on to the summary.
     */
    private static Activity home(String userName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (userName != null) {
            StubbedApp.signIn(userName, "Passw0rd!");
        }
        // Marks the current agreement version as accepted so the launch does not stop at the
        // agreement screen.
        PrefsUtils.setEulaAccepted(app, EulaActivity.EULA_VERSION);
        StubbedApp.launch();
        return StubbedApp.next();
    }
}
