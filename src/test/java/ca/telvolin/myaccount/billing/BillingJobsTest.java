package ca.telvolin.myaccount.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.TermsAndConditionsActivity;
import ca.telvolin.myaccount.WebViewActivity;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Billing and payments (J26-J33, J39), from the drawer's Billing item against the replacement. The
 * screen is tall enough to show each list whole.
 */
@RunWith(StubbedApp.Runner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BillingJobsTest {
    private static final Context APP = RuntimeEnvironment.getApplication();

    @Test
    public void theBillingItemShowsTheBalanceDueAndTheLastBill() throws Exception {
        Activity home = openBilling(null);
        List<String> texts = StubbedApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("100200300 | Home", "Balance due", "142", ".35",
                "Last bill", "$142.35", "November 1, 2025", "Pay bill", "Sign up for pre-authorized payments")));
        // Overdue: the balance-due label turns red.
        assertEquals(APP.getColor(R.color.error_red), ((TextView) home.findViewById(R.id.label_amount_due)).getCurrentTextColor());
    }

    @Test
    public void aMissingBillHidesTheDetailsAndACreditIsLabelled() throws Exception {
        seed(data -> {
            account(data, "100200300").getAsJsonObject("billingInfo").getAsJsonObject("currentInvoice").addProperty("invoiceNumber", "000000000");
            account(data, "100200400").addProperty("dueAmount", -12.5);
            account(data, "100200400").getAsJsonObject("billingInfo").getAsJsonObject("currentInvoice").addProperty("invoiceAmount", -12.5);
        });
        Activity home = openBilling(null);
        assertTrue(home.findViewById(R.id.text_missing_bill_banner).isShown());
        assertFalse(home.findViewById(R.id.button_pay_bill).isShown());
        assertFalse(home.findViewById(R.id.layout_bill_current).isShown());

        // Picking the other account (as the account switcher does) redraws the screen.
        PrefsUtils.setDefaultAccounts(APP, accounts().findAccount("100200400"), null);
        EventBus.getDefault().post(new DefaultAccountsChangedEvent());
        StubbedApp.waitFor(() -> StubbedApp.texts(home).containsAll(List.of("$12.50", ".50")));
        List<String> texts = StubbedApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Credit", "12", ".50", "Pre-authorized payments")));
        assertTrue(home.findViewById(R.id.label_last_invoice_credit).isShown());
        assertEquals(APP.getColor(R.color.bell_green), ((TextView) home.findViewById(R.id.label_amount_due)).getCurrentTextColor());
    }

    @Test
    public void thePdfButtonDownloadsTheCurrentBill() throws Exception {
        Activity home = openBilling("100200400");
        home.findViewById(R.id.button_pdf_bill).performClick();
        DownloadManager.Request request = awaitDownload(home);
        assertEquals("Downloading your bill…", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertTrue(shadow.getDestination().getPath().endsWith("/Download/bell-mts-current-bill-November 3, 2025.pdf"));
        assertEquals("application/pdf", shadow.getMimeType());
        assertTrue(fetch(shadow).contains("Bill 452210"));
    }

    @Test
    public void billButtonsNeedABillFromTheServer() throws Exception {
        seed(data -> account(data, "100200400").addProperty("currentOnlineBillGenerated", 0));
        Activity home = openBilling("100200400");
        home.findViewById(R.id.button_pdf_bill).performClick();
        assertEquals("No bills are available to download yet.", dialogMessage());
        StubbedApp.waitFor(() -> true);
        home.findViewById(R.id.button_interactive_bill).performClick();
        assertEquals("An interactive bill is not available for this account.", dialogMessage());
        assertEquals(0, shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theInteractiveBillOpensWithTheSignInHeader() throws Exception {
        seed(data -> account(data, "100200300").addProperty("registeredForOnlineBill", 1));
        Activity home = openBilling(null);
        home.findViewById(R.id.button_interactive_bill).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView webView = web.findViewById(R.id.webview);
        StubbedApp.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("https://www.billing-portal.example/ma/viewmybill?selectedContractAccountId=100200300", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Bearer " + PrefsUtils.getAccessToken(APP), shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void billHistoryListsPaymentsThenBillsNewestFirst() throws Exception {
        Activity history = openHistory();
        List<String> texts = StubbedApp.texts(history);
        assertEquals(texts.toString(), List.of("Recent payments", "Date", "Type", "Amount",
                "October 20, 2025", "Credit", "$120.00", "October 05, 2025", "Debit", "-$12.50", "September 18, 2025", "Credit", "$118.40",
                "Bills", "November 21, 2025", "$142.35", "October 21, 2025", "$120.00", "September 21, 2025", "$118.40"),
                texts.subList(0, texts.size() - 1));
    }

    @Test
    public void tappingAPastBillDownloadsIt() throws Exception {
        Activity history = openHistory();
        ListView list = history.findViewById(android.R.id.list);
        // Payment rows are not bills: nothing is downloaded.
        list.performItemClick(null, 1, 1);
        assertEquals(0, shadowOf((DownloadManager) history.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        int last = list.getCount() - 1;
        list.performItemClick(null, last, last);
        ShadowDownloadManager.ShadowRequest request = shadowOf(awaitDownload(history));
        assertTrue(request.getDestination().getPath().endsWith("/Download/mts-bill-September 1, 2025.pdf"));
        assertTrue(fetch(request).contains("Bill 443950"));
    }

    @Test
    public void paperlessBillingSignUpNeedsTheTermsAndAnAccount() throws Exception {
        Activity home = openBilling(null);
        home.findViewById(R.id.button_sign_up_online_bill).performClick();
        Activity signUp = next(home, OnlineBillingSignUpActivity.class);
        StubbedApp.waitFor(() -> StubbedApp.texts(signUp).contains("100200300 | Home"));
        View proceed = signUp.findViewById(R.id.button_continue);
        assertFalse(proceed.isEnabled());

        signUp.findViewById(R.id.button_terms).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult terms = shadowOf(signUp).getNextStartedActivityForResult();
        Activity termsActivity = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms.intent).setup().get();
        shadowOf(termsActivity).clickMenuItem(R.id.action_accept);
        shadowOf(signUp).receiveResult(terms.intent, shadowOf(termsActivity).getResultCode(), null);
        assertTrue(proceed.isEnabled());
        android.widget.CheckBox account = (android.widget.CheckBox) ((android.view.ViewGroup) signUp.findViewById(R.id.checkboxes)).getChildAt(0);
        account.setChecked(false);
        assertFalse(proceed.isEnabled());
        account.setChecked(true);

        proceed.performClick();
        StubbedApp.waitFor(() -> StubbedApp.texts(signUp).contains("You are signed up for online billing."));
        assertTrue(accounts().findAccount("100200300").isRegisteredForOnlineBill());
        signUp.findViewById(R.id.button_continue).performClick();
        assertTrue(signUp.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs jsmith in, opens the drawer's Billing item and waits for the bill. */
    private static Activity openBilling(String accountId) throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        if (accountId != null) {
            PrefsUtils.setDefaultAccounts(APP, accounts().findAccount(accountId), null);
        }
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.fragment_navigation);
        int position = drawer.getHeaderViewsCount() + 1;
        assertEquals("Billing", ((TextView) drawer.getAdapter().getView(position, null, drawer)).getText().toString());
        drawer.performItemClick(null, position, position);
        StubbedApp.waitFor(() -> home.findViewById(R.id.text_missing_bill_banner).isShown()
                || StubbedApp.texts(home).toString().contains("Last updated") && home.findViewById(R.id.text_amount_due_cents).isShown());
        return home;
    }

    private static Activity openHistory() throws Exception {
        Activity home = openBilling(null);
        home.findViewById(R.id.button_bill_history).performClick();
        Activity history = next(home, BillingHistoryActivity.class);
        StubbedApp.waitFor(() -> StubbedApp.texts(history).containsAll(List.of("Credit", "September 21, 2025")));
        return history;
    }

    /** Starts the next activity of that class that the app asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ContractAccountList accounts() {
        return MtsApplication.getApiService(APP).accounts().getContent();
    }

    /** Restarts the replacement from stubs/data.json as edited; call before signing in. */
    private static void seed(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.data", file.getPath());
        try {
            StubbedApp.server().reset();
        } finally {
            System.clearProperty("stubs.data");
        }
    }

    private static JsonObject account(JsonObject data, String id) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("accountID").getAsString().equals(id)) {
                return account.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static DownloadManager.Request awaitDownload(Activity activity) throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        StubbedApp.waitFor(() -> downloads.getRequestCount() == 1);
        return downloads.getRequest(0);
    }

    /** What the system download would fetch: the request's URL with its headers. */
    private static String fetch(ShadowDownloadManager.ShadowRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (android.util.Pair<String, String> header : request.getRequestHeaders()) {
            connection.setRequestProperty(header.first, header.second);
        }
        assertEquals("application/pdf", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }
}
