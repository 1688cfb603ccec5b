/*
 * Robolectric tests that drive MainActivity and SelectCoaActivity against seed data served by
 * StubbedApp, checking what a signed-in user sees and where each tap leads. A test signs in,
 * builds the activity, then polls with StubbedApp.waitFor until background loads reach the views,
 * calling StubbedApp.settle before steps that depend on background work having finished.
 * serveSeedWith edits the served seed mid-test and signs in again, so later loads see changed
 * accounts, alerts or notices. The helpers read alert titles from the alert list, find the shown
 * no-connection dialog, switch connectivity for both the ConnectivityManager shadow and the
 * server, and step the drawer animation frame by frame. assertTitle idles the main looper first,
 * so navigation posted by a click has taken effect before the title is read.
 */
package ca.telvolin.myaccount.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.coaaccount.SelectCoaActivity;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.NoConnectionDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screens of a signed-in user: summary, alerts, server notices, drawer, deep links,
 * account choice, offline mode and the background refresh.
 */
@RunWith(StubbedApp.Runner.class)
public class HomeJobsTest {

    /**
     * Title of a server-sent alert in the seed, shown as sent; unlike the overdue alert, it is not
     * looked up from a string resource.
     */
    private static final String CRITICAL = "Service maintenance Sunday 2-4 a.m.";

    /**
     * The shared Robolectric application, used for preferences, system services and activities
     * started outside an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSummaryShowsTheBillUsageAndBannerOfTheAccount() throws Exception {
        // The account's second line, which the usage tile selects in its spinner.
        MainActivity home = StubbedApp.startHome(0, 2);
        // Looked up before the wait so the polling lambda can check whether the banner is shown.
        View banner = home.findViewById(R.id.button_banner);
        // The wait ends only when the banner is visible and every listed text is somewhere on
        // screen; containsAll ignores order and any extra texts.
        StubbedApp.waitFor(() -> banner.isShown()
                && StubbedApp.texts(home).containsAll(List.of("100200300 | Home", "142", "(204) 555-0103", "500MB Overage")));
        // Lets the remaining background work finish, so the loading view's final state is what
        // gets checked.
        StubbedApp.settle();
        assertFalse(home.findViewById(R.id.loading).isShown());

        banner.performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks see only
        // activities started after this point.
        assertEquals("https://www.provider.example/wifi", shadowOf(home).getNextStartedActivity().getDataString());
        // Runs the work the banner click posted before the next click is made.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.wireless_usage_container).performClick();
        assertTitle(home, R.string.title_main_wireless_usage);
    }

    @Test
    public void alertsOpenTheirTargetAndStayDismissedUntilTheSetChanges() throws Exception {
        // The controller is kept so the test can pause and resume the screen to make it reload.
        ActivityController<MainActivity> controller = startHome();
        MainActivity home = controller.get();
        // The overdue alert shows the text of a string resource, while the critical one shows the
        // server's own text.
        String overdue = home.getString(R.string.alert_overdue);
        StubbedApp.waitFor(() -> alerts(home).containsAll(List.of(overdue, CRITICAL)));
        // A dismissal is kept for the default account, which the first start stores in the background.
        StubbedApp.settle();

        // alertRow builds a fresh row from the adapter, so the click goes to that row's listeners
        // rather than to a view on screen.
        alertRow(home, CRITICAL).performClick();
        assertEquals("https://www.provider.example/maintenance", shadowOf(home).getNextStartedActivity().getDataString());
        // Tapping the row's close button dismisses the overdue alert.
        alertRow(home, overdue).findViewById(R.id.button_close_alert).performClick();
        // A pause and resume reloads the alerts, which shows the dismissal is kept beyond the
        // current view.
        controller.pause().resume();
        StubbedApp.settle();
        // An exact list check: only the critical alert remains after the overdue one is dismissed.
        assertEquals(List.of(CRITICAL), alerts(home));

        // The account gets another alert: a new set brings the dismissed one back.
        serveSeedWith(seed -> seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("alertMessages").add("expiring"));
        // Drops the cached accounts so the next resume fetches the edited seed.
        MtsDataManager.flushAccounts(home);
        controller.pause().resume();
        // The alert set is now {overdue, critical, expiring}, which differs from the one seen at
        // dismissal, so the overdue alert is listed again.
        StubbedApp.waitFor(() -> alerts(home).containsAll(List.of(overdue, home.getString(R.string.alert_expiring))));
        // Tapping the overdue alert itself opens the billing section.
        alertRow(home, overdue).performClick();
        assertTitle(home, R.string.title_main_billing);
    }

    @Test
    public void serverNoticesShowTheMigrationMessageAndPromptForAnUpdate() throws Exception {
        // The first start counts as the first load of the summary.
        ActivityController<MainActivity> controller = startHome();
        MainActivity home = controller.get();
        // The first run stores the published version without a prompt.
        StubbedApp.waitFor(() -> PrefsUtils.getLastVersion(app) == 189);

        // The migration message comes on every fifth load of the summary.
        for (int i = 0; i < 4; i++) {
            // Four more loads make five, so the migration message is due on the last of them.
            controller.pause().resume();
        }
        // The message arrives after a background load, so the test polls for it.
        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog migration = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We're moving", ((TextView) migration.findViewById(R.id.migrationHeader)).getText().toString());
        // The action button opens the migration page and closes the dialog.
        migration.findViewById(R.id.actionButton).performClick();
        assertEquals("https://www.provider.example/move", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(migration.isShowing());

        // A newer version is published and the app starts again.
        serveSeedWith(seed -> seed.getAsJsonObject("dynamicElements").addProperty("android_versionCode", 190));
        // Refreshes the stored notices so the resume below reads version 190.
        MtsDataManager.prefetchDynamicElements((MtsApplication) app);
        controller.pause().resume();
        // Any dialog other than the migration one is the upgrade prompt.
        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != migration);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.message_dialog_upgrade_available), shadowOf(upgrade).getMessage().toString());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which opens the store.
        ShadowLooper.idleMainLooper();
        // The store page is addressed by the app's package name.
        assertEquals("market://details?id=ca.telvolin.myaccount", shadowOf(home).getNextStartedActivity().getDataString());
        // After the prompt, the stored last version is the newly published 190.
        assertEquals(190, PrefsUtils.getLastVersion(app));
    }

    @Test
    public void theDrawerOpensEverySectionAndBackTwiceLeaves() throws Exception {
        // Drawer navigation needs a user with two accounts, which is the seed's default user.
        MainActivity home = startHome().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The section list has header rows before the items, so item positions start after them.
        ListView sections = home.findViewById(R.id.fragment_navigation);
        // Choosing the account is offered to a user with two accounts.
        StubbedApp.waitFor(() -> sections.getCount() == sections.getHeaderViewsCount() + NavigationFragment.Item.values().length);

        // The toolbar's home item opens the drawer.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The drawer only slides while frames are drawn, so the test draws them before checking
        // it.
        drawFrames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Toolbar bar = home.findViewById(androidx.appcompat.R.id.action_bar);
        // A progress of 1 means the toolbar icon has fully turned into the arrow, matching an open
        // drawer.
        assertEquals(1f, ((DrawerArrowDrawable) bar.getNavigationIcon()).getProgress(), 0f);
        // Starts after the header rows, so every position holds a NavigationFragment.Item.
        for (int i = sections.getHeaderViewsCount(); i < sections.getCount(); i++) {
            NavigationFragment.Item item = (NavigationFragment.Item) sections.getItemAtPosition(i);
            // LOGOUT is left out; each other item must set its section's title.
            if (item != NavigationFragment.Item.LOGOUT) {
                // performItemClick goes through the list's click listener, with no row view and an
                // id of 0.
                sections.performItemClick(null, i, 0);
                assertTitle(home, item.titleRes);
            }
        }
        // The drawer closes after a section is chosen.
        drawFrames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The first back shows a confirmation toast and keeps the activity; the second finishes
        // it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.toast_back_to_exit_confirmation), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deepLinksOpenContactUsOrHandTheAddressOn() throws Exception {
        // The link's host is contact+us, kept as written in the URI.
        Intent contact = new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://contact+us"));
        // Resolving through the package manager checks the manifest's intent filter, not the
        // activity's code.
        ResolveInfo target = app.getPackageManager().resolveActivity(contact, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // With singleTask, a link that arrives while MainActivity runs is delivered to the
        // existing instance through onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.activityInfo.launchMode);

        // The link starts the app, then reaches it running.
        StubbedApp.signIn("jsmith", "Passw0rd!");
        // Starting with the link as the launch intent opens Contact Us directly.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, contact).setup();
        MainActivity home = controller.get();
        assertTitle(home, R.string.title_main_contact);
        // A host the app does not know falls back to the summary.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://anything")));
        assertTitle(home, R.string.title_main_summary);
        controller.newIntent(contact);
        assertTitle(home, R.string.title_main_contact);
        // navigate takes a percent-encoded url parameter and opens the decoded address in another
        // activity.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://navigate?url=https%3A%2F%2Fwww.provider.example%2Froaming")));
        assertEquals("https://www.provider.example/roaming", shadowOf(home).getNextStartedActivity().getDataString());
        // Empties the queue so the null check below sees only what the next link starts.
        shadowOf(home).clearNextStartedActivities();
        // navigate without a url parameter starts nothing.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://navigate")));
        assertNull(shadowOf(home).getNextStartedActivity());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://anything")));
        assertTitle(home, R.string.title_main_summary);
    }

    @Test
    public void choosingAnAccountAndLineMakesThemTheDefault() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        // The signed-in user has not chosen an account yet, so MainActivity asks for one.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // No account has been chosen yet.
        Intent choose = shadowOf(main.get()).getNextStartedActivity();
        // The chooser is the screen MainActivity started, built below from the same intent.
        assertEquals(SelectCoaActivity.class.getName(), choose.getComponent().getClassName());
        // MainActivity is paused and stopped as the chooser would cover it.
        main.pause().stop();
        StubbedApp.settle();
        // Built from the intent MainActivity sent, so it gets the same extras.
        SelectCoaActivity select = Robolectric.buildActivity(SelectCoaActivity.class, choose).setup().get();
        Spinner accounts = select.findViewById(R.id.spin_coa);
        // The spinner is enabled only once the accounts have loaded.
        StubbedApp.waitFor(accounts::isEnabled);
        // Back does nothing here; an account has to be chosen.
        select.onBackPressed();
        assertFalse(select.isFinishing());

        // A down event is sent before the selection, as a user's tap would come before choosing an
        // item.
        accounts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Position 1 is the second account, 100200400 (Cottage), whose lines then load.
        accounts.setSelection(1);
        StubbedApp.waitFor(() -> StubbedApp.texts(select).contains("(204) 555-0102"));
        ((LinearLayout) select.findViewById(R.id.wirelessAccountHolder)).getChildAt(0).performClick();
        // Tapping the first wireless line ends the chooser with RESULT_OK.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // Resuming MainActivity reloads it with the chosen account and line as the defaults.
        main.start().resume();
        StubbedApp.waitFor(() -> StubbedApp.texts(main.get()).containsAll(List.of("100200400 | Cottage", "(204) 555-0102")));
        // The stored default line also records the flag this preference holds for the chosen line.
        assertTrue(PrefsUtils.getDefaultWirelessAccountIsNM1Wireless(app));
    }

    @Test
    public void aLostConnectionShowsTheDialogThenCachedDataUntilTheNetworkReturns() throws Exception {
        // The first run loads the accounts while online, which leaves data to fall back on later.
        ActivityController<MainActivity> first = startHome();
        StubbedApp.waitFor(() -> StubbedApp.texts(first.get()).contains("100200300 | Home"));
        // The screen is destroyed and the background work settled, so the next start begins from
        // stored data only.
        first.pause().stop().destroy();
        StubbedApp.settle();

        // The network goes away and the app starts again, with nothing in memory.
        setConnected(false);
        // With the memory cache emptied, whatever shows next has to come from stored data.
        MtsApplication.getMemoryCache(app).clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failed request brings up the no-connection dialog.
        StubbedApp.waitFor(() -> noConnectionDialog() != null);
        // The cached account and summary are shown even though the network is down.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).containsAll(List.of("100200300 | Home", "142")));
        assertTrue(MtsApplication.isOffline(app));
        assertTrue(home.findViewById(R.id.text_offline_mode_banner).isShown());

        Dialog dialog = noConnectionDialog();
        // The description begins with the message line, followed by a line break and further text.
        assertTrue(dialog.findViewById(R.id.dataLayout).getContentDescription().toString().startsWith("You are not connected to the Internet\n"));
        dialog.findViewById(R.id.button_settings_wifi).performClick();
        // The Wi-Fi settings screen is started from the application context, so the app's shadow
        // records it.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper();
        // OK closes the dialog and leaves the app in offline mode.
        dialog.findViewById(R.id.button_ok).performClick();
        assertFalse(dialog.isShowing());

        // Bringing the network back calls the app's network callback, which ends offline mode and
        // hides the banner.
        setConnected(true);
        assertFalse(MtsApplication.isOffline(app));
        assertFalse(home.findViewById(R.id.text_offline_mode_banner).isShown());
    }

    @Test
    public void theAlarmRefreshesInTheBackgroundAndNotifiesNewAlerts() throws Exception {
        // Push notifications are enabled first, so the refresh may post one.
        PrefsUtils.setPushNotificationsEnabled(app, true);
        MainActivity home = startHome().get();
        StubbedApp.waitFor(() -> alerts(home).contains(home.getString(R.string.alert_overdue)));
        StubbedApp.settle();
        // The repeating alarm was scheduled while the home screen started.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The alarm repeats every half day.
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.getIntervalMs());

        // Half a day later (the cached accounts long stale) the account has one more alert.
        serveSeedWith(seed -> seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("alertMessages").add("expiring"));
        // Clearing the memory cache makes the refresh fetch the accounts again.
        MtsApplication.getMemoryCache(app).clear();
        // Sends the alarm's pending intent directly instead of moving the clock forward.
        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StubbedApp.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Exactly one notification: the overdue alert is already known, so only the new expiring
        // alert is posted.
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.alert_expiring), posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aSingleAccountWithOneLineIsChosenWithoutATap() throws Exception {
        // The user is left with the single account 100200400, which has one line.
        serveSeedWith(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().add("accounts", JsonParser.parseString("[\"100200400\"]")));
        // Built without an intent, as a chooser opened with no extras.
        SelectCoaActivity select = Robolectric.buildActivity(SelectCoaActivity.class).setup().get();
        // The chooser finishes by itself with that account and line chosen.
        StubbedApp.waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The phone number is stored as bare digits, though it is shown as (204) 555-0102.
        assertEquals("2045550102", PrefsUtils.getDefaultWirelessPhoneNumber(app));
    }

    @Test
    public void noUpgradePromptUpToVersion189() throws Exception {
        // A previous run saw an older version; the published 189 is below the prompt threshold.
        PrefsUtils.setLastVersion(app, 150);
        // The published version is 189, and the stored 150 is kept.
        startHome();
        StubbedApp.settle();
        // With no prompt shown, the stored version stays at 150.
        assertEquals(150, PrefsUtils.getLastVersion(app));
        // No shown dialog may be an AlertDialog titled Upgrade; String.valueOf turns a missing
        // title into the text null, which does not match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AlertDialog && "Upgrade".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())));
        }
    }

    @Test
    public void deepLinksNeedANetworkAndASignedInUser() throws Exception {
        ActivityController<MainActivity> controller = startHome();
        MainActivity home = controller.get();
        // Lets the start's background work finish before the links arrive.
        StubbedApp.settle();

        // Empties the application's queue of started activities.
        shadowOf(app).clearNextStartedActivities();
        // In offline mode, a navigate link starts nothing and shows the offline error dialog.
        MtsApplication.enterOfflineMode(app);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://navigate?url=https%3A%2F%2Fwww.provider.example%2F")));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.message_dialog_offline_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With the credentials gone, a deep link finishes the screen and does not open Contact Us.
        PrefsUtils.clearCredentials(app);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("myaccount.telvolin.ca://contact+us")));
        assertTrue(home.isFinishing());
        assertTitle(home, R.string.title_main_summary);
    }

    @Test
    public void theNoConnectionDialogRestsAQuarterHourAndOnlySignedInUsersGoOffline() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        // A plain Activity is enough to host ErrorManager's dialogs.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(false);

        // An IOException while disconnected and signed in puts the app in offline mode and shows
        // the no-connection dialog.
        new ErrorManager(screen).handleException(new IOException("no route"));
        assertTrue(MtsApplication.isOffline(app));
        noConnectionDialog().dismiss();
        // Runs the work the dismissal posted, which starts the quarter-hour rest.
        ShadowLooper.idleMainLooper();
        // Within 15 minutes of closing it, the plain request error comes instead.
        new ErrorManager(screen).handleException(new IOException("no route"));
        // Within the rest, no new no-connection dialog appears.
        assertNull(noConnectionDialog());
        assertEquals(app.getString(R.string.dialog_request_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Signed out, and offline mode ended first, so the check below starts from online.
        PrefsUtils.clearCredentials(app);
        MtsApplication.exitOfflineMode(app);
        new ErrorManager(screen).handleException(new IOException("no route"));
        // Without credentials, the same error does not bring offline mode.
        assertFalse(MtsApplication.isOffline(app));
    }

    @Test
    public void theBackgroundRefreshSkipsOfflineAndNotifiesOnlyWithPushOn() throws Exception {
        MainActivity home = startHome().get();
        StubbedApp.waitFor(() -> alerts(home).contains(home.getString(R.string.alert_overdue)));
        StubbedApp.settle();
        serveSeedWith(seed -> seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("alertMessages").add("expiring"));
        MtsApplication.getMemoryCache(app).clear();
        // The broadcast goes straight to the receiver that the alarm would otherwise trigger.
        Intent alarm = new Intent(app, ca.telvolin.myaccount.api.BackgroundRefreshReceiver.class);

        MtsApplication.enterOfflineMode(app);
        // While offline, the refresh fetches nothing, so the stored alerts stay {overdue}.
        app.sendBroadcast(alarm);
        StubbedApp.settle();
        assertEquals(Set.of("overdue"), PrefsUtils.getAccountAlerts(app, "100200300"));

        MtsApplication.exitOfflineMode(app);
        app.sendBroadcast(alarm);
        // Back online, the refresh stores the new alert.
        StubbedApp.waitFor(() -> PrefsUtils.getAccountAlerts(app, "100200300").contains("expiring"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This test does not enable push notifications, and none are posted.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private static ActivityController<MainActivity> startHome() {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        // setup runs create, start and resume, so the screen is resumed when returned.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Restarts the replacement from stubs/data.json as edited; the replacement forgets its
     * tokens, so the user signs in again.
     */
    private static void serveSeedWith(Consumer<JsonObject> edit) throws IOException {
        // The server restarts with the edited seed and forgets its tokens, so the user signs in
        // again.
        StubbedApp.serveSeed(edit);
        StubbedApp.signIn("jsmith", "Passw0rd!");
    }

    /**
     * Network and replacement down or both back; Android reports a returning network to the
     * callback the app registered.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees no connection; otherwise a connected Wi-Fi
        // network is reported.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The server is made unreachable as well, so requests fail even where the network check is
        // skipped.
        StubbedApp.server().setReachable(connected);
        // Only a reconnect is reported to the callbacks; losing the network is not.
        if (connected) {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                // Each callback the app registered is called with a null network.
                callback.onAvailable(null);
            }
        }
    }

    /**
     * Robolectric draws no frames, and the drawer slides as they are drawn: half a second of them.
     */
    private static void drawFrames(DrawerLayout drawer) {
        // Thirty frames of 16 ms, about 480 ms, so the slide can finish.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // computeScroll moves the drawer's scroller on by the time that has passed.
            drawer.computeScroll();
        }
    }

    /**
     * Returns the first showing NoConnectionDialog, or null if none is showing.
     */
    private static Dialog noConnectionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoConnectionDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Returns the titles in list order, or an empty list when the screen has no alert list.
     */
    private static List<String> alerts(Activity home) {
        ListView list = home.findViewById(R.id.list_alerts);
        List<String> titles = new ArrayList<>();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            // Each list item is an AbstractAlert whose title is what the user sees.
            titles.add(((AbstractAlert) list.getItemAtPosition(i)).getTitle().toString());
        }
        return titles;
    }

    /**
     * The row the alert list shows for the alert with this title.
     */
    private static View alertRow(Activity home, String title) {
        ListView list = home.findViewById(R.id.list_alerts);
        // Passing no recycled view makes the adapter build a new row for the title's position.
        return list.getAdapter().getView(alerts(home).indexOf(title), null, list);
    }

    private static void assertTitle(Activity home, int titleRes) {
        ShadowLooper.idleMainLooper();
        // The title must begin with the section's title followed by a period.
        assertTrue(home.getTitle().toString().startsWith(home.getString(titleRes) + "."));
    }
}
