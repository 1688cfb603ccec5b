/*
 * Robolectric tests that start the stubbed app on a given account and line, open Wireless usage
 * from the drawer and read the panels back through on-screen texts and gauge content descriptions.
 * Each test waits with StubbedApp.waitFor for a text or view state that appears only once the
 * current line's usage is shown, and then asserts. Spinner selections switch the line and, as the
 * asserts show, also store it in PrefsUtils as the default number and update the drawer's
 * subtitle. Offline mode, entered through MtsApplication, blocks outgoing links and shows an
 * offline dialog instead. Two tests exercise GaugeView and BellAppLink directly, without opening a
 * screen.
 */
package ca.telvolin.myaccount.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.model.WirelessDataUsage;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.home.NavigationFragment;
import ca.telvolin.myaccount.utils.BellAppLink;
import ca.telvolin.myaccount.utils.PrefsUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's Wireless usage section against the replacement's lines: 2045550101 (capped plan,
 * tethering add-on, USA pass), 2045550103 (unlimited, overage, tethering at capacity, Mexico
 * pass), 2045550104 (no data plan) on account Home, and 2045550102 (NM1) on Cottage.
 */
@RunWith(StubbedApp.Runner.class)
public class WirelessUsageJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j34_theUsageSectionShowsPlanAddOnAndTetheringGauges() throws Exception {
        // The add-on text is waited for because it appears only after this line's usage is shown;
        // the gauges are read after it.
        Activity home = openUsage(0, 0);
        View panel = home.findViewById(R.id.canada_usage_container);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("1 add on purchased"));

        List<String> texts = StubbedApp.texts(home);
        assertTrue(texts.contains("(204) 555-0101"));
        assertTrue(texts.contains("November 30, 2025"));
        // Gauge descriptions join the region, the state, a percentage and the amounts: 2.10GB of
        // 5.00GB is 42 percent, and 0.25GB of 1.00GB further down is 25 percent.
        assertEquals("Manitoba Used 42 2.10GB/5.00GB", gauge(panel, R.id.gauge_plan_1));
        assertEquals("Canada No data plan", gauge(panel, R.id.gauge_plan_2));
        // With no Manitoba tethering, the first tether gauge is gone while the second shows
        // Canada's, and the overage row stays hidden for this capped line.
        assertEquals(View.GONE, panel.findViewById(R.id.gauge_tether_1).getVisibility());
        assertEquals("Canada\ntethering Used 25 0.25GB/1.00GB", gauge(panel, R.id.gauge_tether_2));
        assertEquals(View.GONE, panel.findViewById(R.id.layout_overage).getVisibility());
    }

    @Test
    public void j35_travelPassesShowTheCurrentPassAndBuyingOneOpensTheStore() throws Exception {
        Activity home = openUsage(0, 0);
        View usa = home.findViewById(R.id.frame_usa_passes);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("1GB Data pass"));

        assertTrue(StubbedApp.texts(home).contains("Expires: December 5, 2025"));
        // The pass counter is found by tag within each frame, so the same tag can be looked up
        // separately in the USA and Mexico frames; the Mexico frame hides its gauge when no pass
        // is bought.
        assertEquals("1 pass purchased", ((TextView) usa.findViewWithTag("pass_purchased")).getText().toString());
        assertEquals("0 passes purchased", ((TextView) home.findViewById(R.id.frame_mexico_passes).findViewWithTag("pass_purchased")).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.frame_mexico_passes).findViewById(R.id.guageHolder).getVisibility());

        usa.findViewWithTag("button_purchase_data_passes").performClick();
        // Purchase starts a VIEW intent whose data is the store page address;
        // getNextStartedActivity also removes it from the queue, so the null check below sees only
        // new starts.
        assertEquals("https://www.telvolin.ca/travelpass", shadowOf(home).getNextStartedActivity().getDataString());

        // Offline, the page is not opened and the user is told why.
        MtsApplication.enterOfflineMode(home);
        usa.findViewWithTag("button_purchase_data_passes").performClick();
        // No activity start is recorded while offline, and the dialog shows the app's offline
        // error string instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(app.getString(R.string.message_dialog_offline_error), dialogMessage());
    }

    @Test
    public void j36_switchingTheLineShowsItsUsageAndMakesItTheDefault() throws Exception {
        Activity home = openUsage(0, 0);
        View panel = home.findViewById(R.id.canada_usage_container);
        Spinner spinner = panel.findViewById(R.id.spin_wireless);
        // The spinner becomes enabled only once the line list has loaded; its three entries are
        // the three Home lines, since the NM1 line belongs to the Cottage account.
        StubbedApp.waitFor(() -> spinner.isEnabled());
        assertEquals(3, spinner.getCount());

        // Index 1 is 2045550103; the overage text appears only for that line, and selecting it
        // also makes it the default number and the drawer subtitle.
        spinner.setSelection(1);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("500MB Overage"));
        assertEquals("2045550103", PrefsUtils.getDefaultWirelessPhoneNumber(app));
        ListView drawer = home.findViewById(R.id.fragment_navigation);
        assertEquals("(204) 555-0103", ((TextView) drawer.findViewById(android.R.id.text2)).getText().toString());
        // On the unlimited line one gauge covers both regions, so the second plan gauge is hidden,
        // and the tether gauge shows 5.00GB of 5.00GB as overage.
        assertEquals("Manitoba/Canada Remaining 2.00GB Until reduced speeds", gauge(panel, R.id.gauge_plan_1));
        assertEquals(View.GONE, panel.findViewById(R.id.gauge_plan_2).getVisibility());
        assertEquals("Manitoba\ntethering Overage5.00GB/5.00GB", gauge(panel, R.id.gauge_tether_1));
        View mexico = home.findViewById(R.id.frame_mexico_passes);
        // This line has a Mexico pass, so the Mexico gauge that was hidden for the first line is
        // shown again.
        assertEquals(View.VISIBLE, mexico.findViewById(R.id.guageHolder).getVisibility());
        assertTrue(StubbedApp.texts(home).contains("500MB Data pass"));

        // A line without a data plan: both regions again, each an empty ring.
        spinner.setSelection(2);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("No data usage to show for this number."));
        assertEquals("Manitoba No data plan", gauge(panel, R.id.gauge_plan_1));
        assertEquals("Canada No data plan", gauge(panel, R.id.gauge_plan_2));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.gauge_plan_2).getVisibility());
        // The previous line's overage text must not remain once the no-plan line is shown.
        assertFalse(StubbedApp.texts(home).contains("500MB Overage"));
        assertEquals("2045550104", PrefsUtils.getDefaultWirelessPhoneNumber(app));
    }

    @Test
    public void j37_anNm1LineLinksBothPanelsToTheOtherCarriersAppUntilAnotherLineIsChosen() throws Exception {
        // The NM1 line joins account Home, beside its ordinary lines.
        StubbedApp.serveSeed(seed -> seed.getAsJsonArray("wirelessAccounts").get(1).getAsJsonObject().addProperty("lobAccountId", "W-5001"));
        Activity home = openUsage(0, 1);
        View canada = home.findViewById(R.id.canada_usage_container), travel = home.findViewById(R.id.travel_usage_container);
        // Both panels must show the link before the asserts run; for this line the bill period and
        // travel passes are not shown.
        StubbedApp.waitFor(() -> canada.findViewById(R.id.linkToBellApp).isShown() && travel.findViewById(R.id.linkToBellApp).isShown());
        assertFalse(StubbedApp.texts(home).contains("Bill period ends:"));
        assertFalse(StubbedApp.texts(home).contains("Travel data passes"));

        canada.findViewById(R.id.linkToBellApp).performClick();
        // The link starts a VIEW intent carrying the other app's URI.
        assertEquals("bell-app-uri://open", shadowOf(home).getNextStartedActivity().getDataString());

        Spinner spinner = canada.findViewById(R.id.spin_wireless);
        // Index 2 is now 2045550103, whose Mexico pass text marks that its usage has loaded; both
        // links are then hidden.
        spinner.setSelection(2);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("500MB Data pass"));
        assertFalse(travel.findViewById(R.id.linkToBellApp).isShown());
        assertFalse(canada.findViewById(R.id.linkToBellApp).isShown());

        // Going back to index 1 brings both links back, removes the pass text and stores the NM1
        // line as the default.
        spinner.setSelection(1);
        StubbedApp.waitFor(() -> travel.findViewById(R.id.linkToBellApp).isShown());
        assertTrue(canada.findViewById(R.id.linkToBellApp).isShown());
        assertFalse(StubbedApp.texts(home).contains("500MB Data pass"));
        assertEquals("2045550102", PrefsUtils.getDefaultWirelessPhoneNumber(app));
    }

    @Test
    public void j38_theOverageRowOpensThePlanPageWhenOnline() throws Exception {
        Activity home = openUsage(0, 2);
        // Waiting for the overage text ensures the overage row has been filled in before it is
        // clicked.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("500MB Overage"));

        MtsApplication.enterOfflineMode(home);
        // Offline, clicking the overage row starts nothing and shows the offline dialog; once back
        // online, the same click opens the plan page.
        home.findViewById(R.id.layout_overage).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(app.getString(R.string.message_dialog_offline_error), dialogMessage());

        MtsApplication.exitOfflineMode(home);
        home.findViewById(R.id.layout_overage).performClick();
        assertEquals("http://provider.example/myplan", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLineWhoseUsageCannotBeHadShowsTheErrorInPlaceOfGauges() throws Exception {
        Activity home = openUsage(0, 0);
        Spinner spinner = home.findViewById(R.id.canada_usage_container).findViewById(R.id.spin_wireless);
        StubbedApp.waitFor(() -> spinner.isEnabled());

        // Offline, a line never loaded has nothing cached.
        MtsApplication.enterOfflineMode(home);
        // Selecting the second line while offline leaves nothing to show, so the failure text
        // takes the gauges' place and the bill-period and travel sections stay absent.
        spinner.setSelection(1);
        String error = app.getString(R.string.error_wireless_usage_query_failed);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains(error));
        assertFalse(StubbedApp.texts(home).contains("Bill period ends:"));
        assertFalse(StubbedApp.texts(home).contains("Travel data passes"));
    }

    @Test
    public void unlimitedPlansWarnFrom80PercentOf15GbAndAreReducedFromIt() throws Exception {
        Activity home = openUsage(0, 0);
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("1 add on purchased"));
        // The fragment is reached through the content frame's child fragment manager, so its usage
        // can be set directly rather than loaded.
        CanadaDataUsageFragment fragment = (CanadaDataUsageFragment) ((MainActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getChildFragmentManager().findFragmentById(R.id.canada_usage_container);
        // 1L << 30 is one gibibyte in bytes, held as a long because 15 of them, about 1.6e10,
        // would overflow an int.
        long gb = 1L << 30;

        String[] expected = {"Manitoba/Canada Unlimited", "Manitoba/Canada Remaining 3.00GB Until reduced speeds", "Manitoba/Canada Reduced speeds in effect"};
        // The three values sit around the thresholds: 12 GB is 80 percent of 15 GB, so one byte
        // less is still plain unlimited, exactly 12 GB leaves 15 - 12 = 3.00GB before reduced
        // speeds, and 15 GB reaches them.
        long[] used = {12 * gb - 1, 12 * gb, 15 * gb};
        for (int i = 0; i < used.length; i++) {
            // Each call replaces the usage shown, so one fragment serves all three cases.
            fragment.setWirelessDataUsage(unlimitedCanadaUsage(used[i]), null, null);
            assertEquals(expected[i], fragment.gaugePlan1.getContentDescription().toString());
        }
    }

    @Test
    public void aNoPlanGaugeDropsTheFillOfItsEarlierState() {
        GaugeView gauge = new GaugeView(app);
        // The gauge first enters the unlimited warning state with progress 0.86, so any fill
        // carried over would show up as a second arc.
        gauge.unlimitedWarning("2.00GB", 86);
        gauge.setProgress(0.86f);
        gauge.noDataPlan();

        final List<Float> sweeps = new ArrayList<>();
        gauge.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweeps.add(sweepAngle);
            }
        });
        // Only one arc is drawn, a full 360 degree ring, so the no-plan state has dropped the 0.86
        // progress it inherited.
        assertEquals(1, sweeps.size());
        assertEquals(360f, sweeps.get(0), 0f);
    }

    @Test
    public void theOtherCarriersLinkFallsBackToTheAppThenTheStoreThenAToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With checkActivities(true), Robolectric refuses to start activities that no registered
        // component resolves, so each fallback depends on what install has added.
        shadowOf(app).checkActivities(true);

        // With nothing installed, neither the app nor the store resolves, so no activity starts
        // and a toast shows the error.
        BellAppLink.open(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_opening_bell_app), ShadowToast.getTextOfLatestToast());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        // Registering an activity for market VIEW intents lets the store fallback resolve, while
        // the app itself is still absent.
        install(new ComponentName("com.android.vending", "Store"), market);
        BellAppLink.open(activity);
        assertEquals("market://details?id=ca.bell.selfserve.mybellmobile", shadowOf(activity).getNextStartedActivity().getDataString());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName bell = new ComponentName("ca.bell.selfserve.mybellmobile", "Main");
        // Once the app's launcher activity exists, it is started directly instead of the store.
        install(bell, launcher);
        BellAppLink.open(activity);
        assertEquals(bell, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /**
     * Registers the component and its intent filter with the shadow package manager so that intent
     * resolution can find it.
     */
    private void install(ComponentName activity, IntentFilter filter) throws Exception {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /**
     * Starts the app on the account and line at the given places (StubbedApp.startHome) and opens
     * Wireless usage from the drawer.
     */
    private Activity openUsage(int account, int line) throws Exception {
        MainActivity home = StubbedApp.startHome(account, line);
        StubbedApp.openSection(home, NavigationFragment.Item.WIRELESS_USAGE);
        return home;
    }

    /**
     * Gauges expose their state through content descriptions, which gives the asserts comparable
     * text.
     */
    private static String gauge(View panel, int id) {
        return panel.findViewById(id).getContentDescription().toString();
    }

    /**
     * Reads the message view of the latest dialog, which holds the offline error text after a
     * blocked click.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Builds usage JSON with a single Canada base product, flagged unlimited, that has the given
     * number of bytes used; the monetary, Manitoba and add-on product lists are all empty.
     */
    private static WirelessDataUsage unlimitedCanadaUsage(long used) {
        String empty = "{\"wirelessProduct\":[]}";
        String plan = "{\"wirelessProduct\":[{\"usage\":" + used + ",\"unlimited\":true}]}";
        return new Gson().fromJson("{\"monetary\":" + empty + ",\"region\":{"
                + "\"manitoba\":{\"base\":" + empty + ",\"addOns\":" + empty + "},"
                + "\"canada\":{\"base\":" + plan + ",\"addOns\":" + empty + "}}}", WirelessDataUsage.class);
    }
}
