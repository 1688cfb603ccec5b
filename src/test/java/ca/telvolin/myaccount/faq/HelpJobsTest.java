/*
 * Covers the FAQ drawer section and the app's web-page screen. In the FAQ list, question rows open
 * their answer in place, while link rows start a screen. The tests check that the rows are
 * reloaded without piling up after a pause and resume, and how offline mode treats questions and
 * links. The web-page tests open pages with and without sign-in and follow links through the
 * page's web client, checking which loads carry extra HTTP headers, that phone links start the
 * dialler, and that a forgotten token stops the load and shows a dialog. Rows are found among the
 * views on screen, so the tall-screen config keeps them laid out.
 */
package ca.telvolin.myaccount.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.WebViewActivity;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.home.NavigationFragment;
import ca.telvolin.myaccount.register.EnterUserDetailsFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * FAQs and help links, and web pages shown in the app.
 */
@RunWith(StubbedApp.Runner.class)
@Config(qualifiers = "h1000dp")
public class HelpJobsTest {
    /**
     * This page is opened with sign-in, and it is loaded again at the end after the server has
     * forgotten the token.
     */
    private static final String BILL = "https://www.billing-portal.example/ma/viewmybill?selectedContractAccountId=100200300";

    @Test
    public void theFaqOpensAnAnswerAndTheProvidersHelpLinks() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openFaq(home);

        // A question row starts no screen; its answer text appears in the same list.
        tap(home, list, "How can I pay my bill?");
        StubbedApp.waitFor(() -> StubbedApp.texts(home).toString().contains("or sign up for pre-authorized payments"));
        assertEquals("https://www.provider.example/faq/bill", tap(home, list, "How do I read my bill?"));
    }

    @Test
    public void faqLinksAreReplacedOnEachVisitAndNeedAConnectionWhileAnswersDoNot() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ListView list = openFaq(home);
        // The row count is taken before the pause and resume and compared after the list settles,
        // so links fetched again must replace the old ones and not be added to them.
        int rows = list.getCount();
        controller.pause().resume();
        StubbedApp.settle();
        assertEquals(rows, list.getCount());

        MtsApplication.enterOfflineMode(home);
        // Offline, a link row starts nothing and shows the offline message instead.
        assertNull(tap(home, list, "Pre-authorized payments"));
        assertEquals(home.getString(R.string.message_dialog_offline_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tap(home, list, "How is my data usage measured?");
        // Posted work on the main looper runs before the row's content description is read, which
        // then ends in ", expanded".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How is my data usage measured?, expanded", row(list, "How is my data usage measured?").getContentDescription());
    }

    @Test
    public void onlyPagesOfTheSignedInSiteGetTheTokenAndAnEndedSessionLoadsNone() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        // Opened without sign-in, the page loads at once with no extra headers.
        WebView privacy = open(EnterUserDetailsFragment.PRIVACY_URL, false);
        assertEquals(EnterUserDetailsFragment.PRIVACY_URL, shadowOf(privacy).getLastLoadedUrl());
        assertNull(shadowOf(privacy).getLastAdditionalHttpHeaders());

        // With sign-in the load happens later, so the test waits for the address to appear.
        WebView page = open(BILL, true);
        StubbedApp.waitFor(() -> BILL.equals(shadowOf(page).getLastLoadedUrl()));
        String history = "https://www.billing-portal.example/ma/history";
        // A link on the same host as the signed-in page is loaded with extra headers.
        follow(page, history);
        StubbedApp.waitFor(() -> history.equals(shadowOf(page).getLastLoadedUrl()));
        assertNotNull(shadowOf(page).getLastAdditionalHttpHeaders());
        // A link on another host is loaded directly, without headers.
        follow(page, "https://www.provider.example/help");
        assertEquals("https://www.provider.example/help", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(page).getLastAdditionalHttpHeaders());
        // A phone link goes to the dialler, not into the page.
        follow(page, "tel:18005551234");
        // The page's context is the screen's activity, which records the dialler intent.
        assertEquals("tel:18005551234", shadowOf((Activity) page.getContext()).getNextStartedActivity().getDataString());
        assertEquals("https://www.provider.example/help", shadowOf(page).getLastLoadedUrl());

        // The replacement forgets every token, as when the session has ended elsewhere.
        StubbedApp.server().reset();
        // The load is refused, a dialog tells the user they are no longer signed in, and the
        // previous page stays loaded.
        follow(page, BILL);
        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(page.getContext().getString(R.string.message_dialog_not_authenticated), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("https://www.provider.example/help", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Starts the web screen from the application context, takes the intent that recorded, and
     * builds the activity from it to get at its web view.
     */
    private static WebView open(String url, boolean useAuth) {
        WebViewActivity.goTo(RuntimeEnvironment.getApplication(), url, null, useAuth);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.webview);
    }

    /**
     * A tap on a link in the page.
     */
    private static void follow(WebView page, String url) {
        // Fails the test if the page's client lets the web view handle the link itself rather than
        // taking it over.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
    }

    private static ListView openFaq(MainActivity home) throws Exception {
        ListView list = StubbedApp.openSection(home, NavigationFragment.Item.FAQ).findViewById(android.R.id.list);
        // Links arrive after the questions, so the list is ready once its last row is a link.
        StubbedApp.waitFor(() -> list.getItemAtPosition(list.getCount() - 1) instanceof FaqAdapter.FaqLink);
        return list;
    }

    /**
     * The shown text of the question or link with that title.
     */
    private static TextView row(ListView list, String title) {
        // Only the child views currently laid out are searched, so an off-screen row counts as not
        // shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A link row is a text view itself, while a question row holds its text in a child
            // view.
            TextView text = child instanceof TextView ? (TextView) child : child.findViewById(R.id.text_question);
            if (text != null && title.equals(text.getText().toString())) {
                return text;
            }
        }
        throw new AssertionError(title + " not shown");
    }

    /**
     * Taps the question or link with that title; returns the address of the screen it started, or
     * null.
     */
    private static String tap(Activity activity, ListView list, String title) {
        View view = row(list, title);
        // The row's position is taken from its view, so the click reaches the adapter item the row
        // shows.
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }
}
