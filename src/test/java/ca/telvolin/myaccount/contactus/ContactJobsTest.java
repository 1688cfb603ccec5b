/*
 * Exercises the contact-us list in two places, the drawer section once signed in and the screen
 * reached from the login screen's button, along with the app feedback page it opens. Each test
 * reaches a list, then taps rows by title through a shared helper that reports the address of
 * whatever screen the tap started. The signed-out test also switches the app offline partway
 * through, to check which actions still start something. Every check reads the intent Robolectric
 * records for a started activity; taking it clears it, so each read sees only what the latest tap
 * started.
 */
package ca.telvolin.myaccount.contactus;

import static ca.telvolin.myaccount.StubbedApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.home.NavigationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// A screen tall enough for every row: a button off screen is detached and ButterKnife would not
// take its next tap.
@RunWith(StubbedApp.Runner.class)
@Config(qualifiers = "h1000dp")
public class ContactJobsTest {

    @Test
    public void theDrawersContactUsCallsMailsAndOpensTheProvidersLinks() throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = StubbedApp.openSection(home, NavigationFragment.Item.CONTACT).findViewById(android.R.id.list);
        // The numbers show only after the rows load, so no row is tapped until the toll-free one
        // is on screen.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("1-800-555-HELP"));

        // The helper returns the whole data string of the started intent, so each check covers
        // both the scheme and the address.
        assertEquals("tel:204-555-0100", tap(home, list, "204-555-0100"));
        // Keypad letters are dialled as digits.
        assertEquals("tel:1-800-555-4357", tap(home, list, "1-800-555-HELP"));
        assertEquals("mailto:help@provider.example", tap(home, list, "help@provider.example"));
        // A link row is matched by its title, not by its address, and starts a screen showing that
        // address.
        assertEquals("https://www.provider.example/forum", tap(home, list, "Support forum"));
    }

    @Test
    public void signedOutTheLoginScreenOffersContactUsAndWebLinksWaitForAConnection() throws Exception {
        Activity contact = openSignedOut();
        ListView list = contact.findViewById(android.R.id.list);

        // While still online, the Twitter button starts a screen for the provider's page.
        click(contact, R.id.button_twitter);
        assertEquals("https://twitter.com/example_telco", shadowOf(contact).getNextStartedActivity().getDataString());

        // From here on, each web link must start nothing and show a dialog instead.
        MtsApplication.enterOfflineMode(contact);
        assertNull(tap(contact, list, "Support forum"));
        click(contact, R.id.button_instagram);
        click(contact, R.id.app_feedback);
        assertNull(shadowOf(contact).getNextStartedActivity());
        // Three offline notices and nothing else: signed out, nothing on the screen asks for account
        // data (which would say the session has ended).
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // The latest dialog shown carries the app's offline message.
        assertEquals(contact.getString(R.string.message_dialog_offline_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Calls and mail need no data connection.
        assertEquals("tel:204-555-0100", tap(contact, list, "204-555-0100"));
    }

    @Test
    public void feedbackOpensTheFeedbackPageAndKeepsItsLinksInTheApp() throws Exception {
        Activity contact = openSignedOut();
        // The feedback button starts the feedback activity by class name rather than by address.
        contact.findViewById(R.id.app_feedback).performClick();
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(AppFeedbackActivity.class.getName(), intent.getComponent().getClassName());

        // Building the activity from the started intent hands it whatever that intent carries.
        Activity feedback = Robolectric.buildActivity(AppFeedbackActivity.class, intent).setup().get();
        WebView page = feedback.findViewById(R.id.webview);
        assertEquals("https://www.telco.example/ma/feedback", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The client returns true for the link and then loads it into the same view, as the next
        // assert shows, so the link neither leaves the page's view nor starts another screen.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.telco.example/ma/feedback/sent"));
        assertEquals("https://www.telco.example/ma/feedback/sent", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    /**
     * Launches the login screen, taps its contact-us button and builds the contact screen from the
     * intent that started, then waits until the phone number is shown so the rows can be tapped.
     */
    private static Activity openSignedOut() throws Exception {
        Activity login = StubbedApp.launch();
        login.findViewById(R.id.button_contact_us).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        Activity contact = Robolectric.buildActivity(LoginContactUsActivity.class, intent).setup().get();
        StubbedApp.waitFor(() -> StubbedApp.texts(contact).contains("204-555-0100"));
        return contact;
    }

    /**
     * Taps the row with that title; returns the address of the screen it started, or null.
     */
    private static String tap(Activity activity, ListView list, String title) {
        // Every row is checked: rows that are not contact items are skipped, and each row whose
        // title matches is clicked, passing no view.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ContactAdapter.ContactItem && title.equals(((ContactAdapter.ContactItem) item).getTitle().toString())) {
                list.performItemClick(null, i, 0);
            }
        }
        // Null here means the tap started no screen, as happens offline for web links.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }
}
