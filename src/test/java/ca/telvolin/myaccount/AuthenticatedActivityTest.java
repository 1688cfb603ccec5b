package ca.telvolin.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import ca.telvolin.myaccount.billing.OnlineBillingSignUpActivity;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.login.LoginActivity;
import ca.telvolin.myaccount.settings.ChangeAuth0PhoneActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(StubbedApp.Runner.class)
public class AuthenticatedActivityTest {

    @Test
    public void theBannerFollowsOfflineMode() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Activity activity = Robolectric.buildActivity(OnlineBillingSignUpActivity.class).setup().get();
        View banner = activity.findViewById(R.id.text_offline_mode_banner);
        assertEquals(View.GONE, banner.getVisibility());

        MtsApplication.enterOfflineMode(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        MtsApplication.exitOfflineMode(activity);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void logoutEventsSignOutOnceAndCloseEveryScreen() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Activity first = Robolectric.buildActivity(ChangeAuth0PhoneActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(ChangeAuth0PhoneActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        MtsApplication.enterOfflineMode(app);

        // Errors of several tasks each post one.
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new LogoutEvent());

        assertFalse(PrefsUtils.hasToken(app));
        assertFalse(PrefsUtils.isLoggedIn(app));
        assertFalse(MtsApplication.isOffline(app));
        assertTrue(first.isFinishing() && second.isFinishing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
