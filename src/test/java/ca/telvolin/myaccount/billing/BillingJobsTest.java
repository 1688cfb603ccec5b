/*
 * Drives the billing screens the way a user would. Each test signs a user in, builds MainActivity,
 * taps the drawer's Billing row and works through the activities the app then starts, while the
 * replacement serves and records the data. Some tests first rewrite the replacement's seed with
 * serveSeed to set up their case, and they read results back through accounts(), which asks the
 * server, not the screen. Started activities are only recorded by Robolectric, so next() builds
 * them from their intents, and waitFor runs the main looper until background work has posted what
 * a check needs. The MainActivity controller is kept in a field so backToMain can pause and resume
 * it.
 */
package ca.telvolin.myaccount.billing;

import static ca.telvolin.myaccount.StubbedApp.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.TermsAndConditionsActivity;
import ca.telvolin.myaccount.WebViewActivity;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.PreAuthType;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.payment.OneTimePaymentActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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
    /**
     * Set by openBilling and used by backToMain to bring MainActivity back to the front.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void theBillingItemShowsTheBalanceDueAndTheLastBill() throws Exception {
        // Gives the second account a plain balance due, for the check after the account switch.
        // The first account is left overdue.
        StubbedApp.serveSeed(data -> account(data, "100200400").addProperty("dueAmountType", "balance"));
        // A null id stores no default account, so the screen shows the first account, 100200300.
        Activity home = openBilling(null);
        List<String> texts = StubbedApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("100200300 | Home", "Balance due", "142", ".35",
                "Last bill", "$142.35", "November 1, 2025", "Pay bill", "Sign up for pre-authorized payments")));
        // Overdue: the balance-due label turns red.
        assertEquals(APP.getColor(R.color.error_red), ((TextView) home.findViewById(R.id.label_amount_due)).getCurrentTextColor());

        // The other account's plain balance due is not left red.
        PrefsUtils.setDefaultAccounts(APP, accounts().findAccount("100200400"), null);
        // The event makes billing reload for the newly stored default. waitFor keeps running the
        // looper until the second account's dollars, 64, are on screen.
        EventBus.getDefault().post(new DefaultAccountsChangedEvent());
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("64"));
        // The colour is read only after the reload, so a red label left over from the first
        // account would fail here.
        assertEquals(APP.getColor(R.color.text_black), ((TextView) home.findViewById(R.id.label_amount_due)).getCurrentTextColor());
    }

    @Test
    public void aMissingBillHidesTheDetailsAndACreditIsLabelled() throws Exception {
        // The invoice number "000000000" makes the first account's bill count as missing. A due
        // amount and invoice amount of -12.5 turn the second account's balance into a credit.
        StubbedApp.serveSeed(data -> {
            account(data, "100200300").getAsJsonObject("billingInfo").getAsJsonObject("currentInvoice").addProperty("invoiceNumber", "000000000");
            account(data, "100200400").addProperty("dueAmount", -12.5);
            account(data, "100200400").getAsJsonObject("billingInfo").getAsJsonObject("currentInvoice").addProperty("invoiceAmount", -12.5);
        });
        Activity home = openBilling(null);
        // With no bill, the missing-bill banner shows, while the Pay bill button and the
        // current-bill block stay hidden.
        assertTrue(home.findViewById(R.id.text_missing_bill_banner).isShown());
        assertFalse(home.findViewById(R.id.button_pay_bill).isShown());
        assertFalse(home.findViewById(R.id.layout_bill_current).isShown());

        // Picking the other account (as the account switcher does) redraws the screen.
        PrefsUtils.setDefaultAccounts(APP, accounts().findAccount("100200400"), null);
        EventBus.getDefault().post(new DefaultAccountsChangedEvent());
        // The -12.5 credit appears as $12.50 and as the split cents .50, with no minus sign; the
        // Credit label marks it instead.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).containsAll(List.of("$12.50", ".50")));
        List<String> texts = StubbedApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Credit", "12", ".50", "Pre-authorized payments")));
        assertTrue(home.findViewById(R.id.label_last_invoice_credit).isShown());
        // A credit colours the amount label green, unlike the red of an overdue balance and the
        // black of a plain one.
        assertEquals(APP.getColor(R.color.bell_green), ((TextView) home.findViewById(R.id.label_amount_due)).getCurrentTextColor());
    }

    @Test
    public void thePdfButtonDownloadsTheCurrentBill() throws Exception {
        // Uses the second account. Tapping PDF must show a toast and queue exactly one
        // DownloadManager request.
        Activity home = openBilling("100200400");
        home.findViewById(R.id.button_pdf_bill).performClick();
        DownloadManager.Request request = awaitDownload(home);
        assertEquals("Downloading your bill…", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        // The request saves into the public Download folder, under a name built from the bill's
        // date.
        assertTrue(shadow.getDestination().getPath().endsWith("/Download/bell-mts-current-bill-November 3, 2025.pdf"));
        assertEquals("application/pdf", shadow.getMimeType());
        // fetch() repeats the download with the request's headers, so this checks the server
        // answers it with this account's bill.
        assertTrue(fetch(shadow).contains("Bill 452210"));
    }

    @Test
    public void billButtonsNeedABillFromTheServer() throws Exception {
        // Setting currentOnlineBillGenerated to 0 leaves the account with no generated bill. Both
        // bill buttons must then answer with a dialog and start nothing.
        StubbedApp.serveSeed(data -> account(data, "100200400").addProperty("currentOnlineBillGenerated", 0));
        Activity home = openBilling("100200400");
        home.findViewById(R.id.button_pdf_bill).performClick();
        assertEquals("No bills are available to download yet.", dialogMessage());
        // An always-true condition makes waitFor run the main looper once and return, so the first
        // tap's work is done before the second tap.
        StubbedApp.waitFor(() -> true);
        home.findViewById(R.id.button_interactive_bill).performClick();
        assertEquals("An interactive bill is not available for this account.", dialogMessage());
        // Neither tap queued a download or started an activity.
        assertEquals(0, shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theInteractiveBillOpensWithTheSignInHeader() throws Exception {
        // Marks the first account as registered for online billing, so the interactive bill button
        // opens the bill.
        StubbedApp.serveSeed(data -> account(data, "100200300").addProperty("registeredForOnlineBill", 1));
        Activity home = openBilling(null);
        home.findViewById(R.id.button_interactive_bill).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is built into WebViewActivity by hand, as Android would have started
        // it.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        // The page is loaded only after the activity's work runs on the looper, so the test waits
        // for a last loaded URL.
        StubbedApp.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("https://www.billing-portal.example/ma/viewmybill?selectedContractAccountId=100200300", shadowOf(webView).getLastLoadedUrl());
        // The load carries the stored access token as a Bearer Authorization header, so the bill
        // page opens signed in.
        assertEquals("Bearer " + PrefsUtils.getAccessToken(APP), shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void billHistoryListsPaymentsThenBillsNewestFirst() throws Exception {
        Activity history = openHistory();
        List<String> texts = StubbedApp.texts(history);
        // Expects three recent payments (credit, debit, credit), then three bills, each group
        // newest first. The window's last text is left out of the comparison.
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

        // The last list position holds the oldest bill. performItemClick takes the position and an
        // id, and the same number is passed for both.
        int last = list.getCount() - 1;
        list.performItemClick(null, last, last);
        ShadowDownloadManager.ShadowRequest request = shadowOf(awaitDownload(history));
        // The file name is built from that bill's date, and fetch() confirms the server returns
        // that bill.
        assertTrue(request.getDestination().getPath().endsWith("/Download/mts-bill-September 1, 2025.pdf"));
        assertTrue(fetch(request).contains("Bill 443950"));
    }

    @Test
    public void paperlessBillingSignUpNeedsTheTermsAndAnAccount() throws Exception {
        Activity home = openBilling(null);
        home.findViewById(R.id.button_sign_up_online_bill).performClick();
        // The sign-up screen is built from the intent the Billing screen recorded.
        Activity signUp = next(home, OnlineBillingSignUpActivity.class);
        StubbedApp.waitFor(() -> StubbedApp.texts(signUp).contains("100200300 | Home"));
        View proceed = signUp.findViewById(R.id.button_continue);
        // Continue stays disabled until the terms are accepted and at least one account is
        // checked.
        assertFalse(proceed.isEnabled());

        signUp.findViewById(R.id.button_terms).performClick();
        // The terms screen is started for a result. The test builds it, taps Accept in its menu
        // and hands the result code back to the sign-up screen by hand.
        ShadowActivity.IntentForResult terms = shadowOf(signUp).getNextStartedActivityForResult();
        Activity termsActivity = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms.intent).setup().get();
        shadowOf(termsActivity).clickMenuItem(R.id.action_accept);
        shadowOf(signUp).receiveResult(terms.intent, shadowOf(termsActivity).getResultCode(), null);
        assertTrue(proceed.isEnabled());
        // The first checkbox in the list belongs to the account shown. Unchecking it disables
        // Continue, and checking it again restores it.
        CheckBox account = (CheckBox) ((ViewGroup) signUp.findViewById(R.id.checkboxes)).getChildAt(0);
        account.setChecked(false);
        assertFalse(proceed.isEnabled());
        account.setChecked(true);

        // The reply lands after the app went to the background.
        proceed.performClick();
        // State is saved before the looper has run, so the server's reply is handled only after
        // onSaveInstanceState. The confirmation must still appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(signUp, new Bundle());
        StubbedApp.waitFor(() -> StubbedApp.texts(signUp).contains("You are signed up for online billing."));
        // accounts() reads from the replacement, so this checks that the server recorded the
        // sign-up, not only that the screen says so.
        assertTrue(accounts().findAccount("100200300").isRegisteredForOnlineBill());
        signUp.findViewById(R.id.button_continue).performClick();
        // On the confirmation screen the same button id finishes the activity.
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void preAuthorizedPaymentsSignUpWithABankAccount() throws Exception {
        Activity home = openBilling(null);
        PreAuthActivity preAuth = openPreAuth(home);
        // Spinner position 1 selects a bank account. Its fields are added only after the looper
        // runs, hence the wait for the institution name field.
        pick(preAuth, R.id.spin_account_type, 1);
        StubbedApp.waitFor(() -> preAuth.findViewById(R.id.text_financial_institution_name) != null);
        type(preAuth, R.id.text_financial_institution_name, "Prairie Credit Union");
        type(preAuth, R.id.text_financial_institution_number, "80");
        type(preAuth, R.id.text_financial_institution_transit_number, "12345");
        type(preAuth, R.id.text_account_number, "9876543");
        preAuth.findViewById(R.id.button_continue).performClick();
        // The two-digit institution number is refused on the screen itself, without waiting for
        // the server. Three digits are required.
        assertEquals("The institution number has 3 digits", error(preAuth, R.id.text_financial_institution_number));

        type(preAuth, R.id.text_financial_institution_number, "809");
        View summary = reviewAndSignUp(preAuth);
        // The summary masks the account number down to its first and last digits, so 9876543 shows
        // as 9*****3.
        assertTrue(StubbedApp.texts(preAuth).toString(), StubbedApp.texts(preAuth).containsAll(List.of("100200300", "Financial Institution Account", "9*****3")));
        // Sign up stays disabled until the terms box is checked.
        assertFalse(summary.isEnabled());
        ((CheckBox) preAuth.findViewById(R.id.check_terms)).setChecked(true);
        summary.performClick();
        StubbedApp.waitFor(() -> StubbedApp.texts(preAuth).contains("Thank you!"));
        assertTrue(StubbedApp.texts(preAuth).toString(), StubbedApp.texts(preAuth).contains("Pre-authorized payments for account 100200300"));

        Account account = accounts().findAccount("100200300");
        // The replacement keeps the institution number as typed but stores only the last four
        // account digits behind XXXX, so 9876543 becomes XXXX6543.
        assertEquals("809", account.getPreAuthInfo().getBankAccount().getBankNumber());
        assertEquals("XXXX6543", account.getPreAuthInfo().getBankAccount().getBankAccountNumber());
        // Back on the billing screen, the row now offers to modify the pre-authorized payments.
        preAuth.findViewById(R.id.button_ok).performClick();
        // The pre-auth screen has closed. Resuming MainActivity reloads billing, and the pre-auth
        // row's label changes to Modify.
        backToMain();
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("Modify pre-authorized payments"));
    }

    @Test
    public void preAuthorizedPaymentsChangeToACard() throws Exception {
        PreAuthActivity preAuth = openPreAuth(openBilling("100200400"));
        StubbedApp.waitFor(() -> StubbedApp.texts(preAuth).contains("100200400 | Cottage"));
        // The account's bank pre-auth shows first; the user switches the type to a card.
        assertEquals(PreAuthType.BANK_ACCOUNT, ((Spinner) preAuth.findViewById(R.id.spin_account_type)).getSelectedItem());
        // Spinner positions follow PreAuthType's order, so ordinal() selects the card entry.
        pick(preAuth, R.id.spin_account_type, PreAuthType.CREDIT_CARD.ordinal());
        enterCard(preAuth, "4111111111111111");
        View signUp = reviewAndSignUp(preAuth);
        // The summary hides every card digit except the last four.
        assertTrue(StubbedApp.texts(preAuth).toString(), StubbedApp.texts(preAuth).containsAll(List.of("John Smith", "************1111")));
        ((CheckBox) preAuth.findViewById(R.id.check_terms)).setChecked(true);
        signUp.performClick();
        StubbedApp.waitFor(() -> StubbedApp.texts(preAuth).contains("Thank you!"));
        Account account = accounts().findAccount("100200400");
        // Switching the type saves a masked card number and removes the bank account from the
        // account's pre-auth.
        assertEquals("XXXXXXXXXXXX1111", account.getPreAuthInfo().getCreditCard().getCcNumber());
        assertEquals(null, account.getPreAuthInfo().getBankAccount());
    }

    @Test
    public void preAuthorizedPaymentsRefuseBadInput() throws Exception {
        // Turning preAuthEnabled off makes the first account refuse pre-auth sign-up with a
        // dialog.
        StubbedApp.serveSeed(data -> account(data, "100200300").addProperty("preAuthEnabled", false));
        Activity home = openBilling(null);
        home.findViewById(R.id.button_sign_up_preauth_payments).performClick();
        assertEquals("This account cannot be signed up for pre-authorized payments.", dialogMessage());

        PrefsUtils.setDefaultAccounts(APP, accounts().findAccount("100200400"), null);
        EventBus.getDefault().post(new DefaultAccountsChangedEvent());
        // The second account already has pre-auth, so its row reads Modify. Waiting for that label
        // also ensures the reload has finished before the tap.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).contains("Modify pre-authorized payments"));
        PreAuthActivity preAuth = openPreAuth(home);
        StubbedApp.waitFor(() -> StubbedApp.texts(preAuth).contains("100200400 | Cottage"));
        pick(preAuth, R.id.spin_account_type, 1);
        StubbedApp.waitFor(() -> preAuth.findViewById(R.id.text_financial_institution_name) != null);
        type(preAuth, R.id.text_financial_institution_name, "Prairie Credit Union");
        type(preAuth, R.id.text_financial_institution_number, "809");
        type(preAuth, R.id.text_financial_institution_transit_number, "12345");
        // A two-digit account number gets past the screen's own checks and is refused only by the
        // replacement. The error therefore appears after the looper runs.
        type(preAuth, R.id.text_account_number, "12");
        // The replacement's check lands on the field it names.
        preAuth.findViewById(R.id.button_continue).performClick();
        StubbedApp.waitFor(() -> error(preAuth, R.id.text_account_number) != null);
        assertEquals("The account number has 5 to 12 digits.", error(preAuth, R.id.text_account_number));

        // Each row in layout_coas holds an account, with its checkbox as the first child.
        // Unchecking it leaves no account selected, which the screen refuses with a dialog.
        ViewGroup row = (ViewGroup) ((ViewGroup) preAuth.findViewById(R.id.layout_coas)).getChildAt(0);
        ((CheckBox) row.getChildAt(0)).setChecked(false);
        preAuth.findViewById(R.id.button_continue).performClick();
        assertEquals("Select at least one account.", dialogMessage());
    }

    @Test
    public void oneTimePaymentAcrossTwoAccounts() throws Exception {
        // Makes the second account eligible, so the payment screen lists both accounts and sums
        // their amounts.
        StubbedApp.serveSeed(data -> account(data, "100200400").addProperty("eligibleForOneTimePayment", true));
        Activity home = openBilling(null);
        home.findViewById(R.id.button_pay_bill).performClick();
        Activity pay = next(home, OneTimePaymentActivity.class);
        // $206.45 is the first total: 142.35 for the first account plus 64.10 for the second.
        StubbedApp.waitFor(() -> StubbedApp.texts(pay).contains("$206.45"));
        // Row 1 is the second account's amount field.
        EditText cottage = amount(pay, 1);
        cottage.requestFocus();
        cottage.setText("70.00");
        // The total follows the typed amount immediately: 142.35 + 70.00 = 212.35.
        assertTrue(StubbedApp.texts(pay).contains("$212.35"));
        enterCard(pay, "4111111111111111");
        pay.findViewById(R.id.button_make_payment).performClick();
        // 70.00 is more than the second account's 64.10 due, so the field shows an error and the
        // payment does not go ahead.
        assertEquals("The amount is more than the balance due", cottage.getError());

        cottage.setText("20");
        // Runs the looper once so the new amount of 20 is applied before the payment is made.
        StubbedApp.waitFor(() -> true);
        pay.findViewById(R.id.button_make_payment).performClick();
        // Make payment leads to a review step with a Submit button. The review shows each amount
        // and the total, 142.35 + 20.00 = 162.35.
        StubbedApp.waitFor(() -> pay.findViewById(R.id.button_submit_payment) != null);
        assertTrue(StubbedApp.texts(pay).toString(), StubbedApp.texts(pay).containsAll(List.of("$142.35", "$20.00", "$162.35", "************1111")));
        pay.findViewById(R.id.button_submit_payment).performClick();
        StubbedApp.waitFor(() -> StubbedApp.texts(pay).contains("Thank you!"));
        assertTrue(StubbedApp.texts(pay).toString(), StubbedApp.texts(pay).containsAll(List.of("Payment for account 100200300", "Payment for account 100200400")));

        ContractAccountList accounts = accounts();
        // The first account is paid off, and the second owes 64.10 - 20.00 = 44.10. Comparing
        // plain strings also checks the two decimal places.
        assertEquals("0.00", accounts.findAccount("100200300").getDueAmount().toPlainString());
        assertEquals("44.10", accounts.findAccount("100200400").getDueAmount().toPlainString());
        assertEquals(20.0, accounts.findAccount("100200400").getPayments().get(0).getAmount(), 0);
        pay.findViewById(R.id.button_ok).performClick();
        assertTrue(pay.isFinishing());
        backToMain();
        // Resuming MainActivity reloads billing, which now shows the first account's zero balance
        // as 0 and .00.
        StubbedApp.waitFor(() -> StubbedApp.texts(home).containsAll(List.of("0", ".00")));
    }

    @Test
    public void theLastPaymentRowListsPaymentsAndAdjustments() throws Exception {
        // Removing the second account's billingInfo payments leaves it with none, for the
        // empty-list check at the end.
        StubbedApp.serveSeed(data -> account(data, "100200400").getAsJsonObject("billingInfo").remove("payments"));
        Activity home = openBilling(null);
        home.findViewById(R.id.layout_last_payment_received).performClick();
        Activity payments = next(home, RecentPaymentsActivity.class);
        StubbedApp.waitFor(() -> StubbedApp.texts(payments).contains("09/18/25"));
        List<String> texts = StubbedApp.texts(payments);
        assertEquals(texts.toString(), List.of("Date", "Type", "Amount", "10/20/25", "Credit", "$120.00",
                "10/05/25", "Debit", "-$12.50", "09/18/25", "Credit", "$118.40"), texts.subList(0, texts.size() - 1));
        // The adapter's first position is not enabled, so it cannot be selected like the rows
        // below it.
        assertFalse(((ListView) payments.findViewById(android.R.id.list)).getAdapter().isEnabled(0));

        // An account without payments shows the empty text.
        PrefsUtils.setDefaultAccounts(APP, accounts().findAccount("100200400"), null);
        // Built directly, not from a tap. It shows the stored default, which is now the second
        // account, whose payments were removed.
        Activity none = Robolectric.buildActivity(RecentPaymentsActivity.class).setup().get();
        // The empty view shows once the load finds no payments.
        StubbedApp.waitFor(() -> none.findViewById(android.R.id.empty).isShown());
        assertTrue(StubbedApp.texts(none).contains("No recent payments"));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs jsmith in, opens the drawer's Billing item and waits for the bill. */
    private Activity openBilling(String accountId) throws Exception {
        StubbedApp.signIn("jsmith", "Passw0rd!");
        if (accountId != null) {
            // Only a contract account is stored as the default; the wireless line is passed as
            // null.
            PrefsUtils.setDefaultAccounts(APP, accounts().findAccount(accountId), null);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity home = main.get();
        ListView drawer = home.findViewById(R.id.fragment_navigation);
        // Billing is the second drawer item after the drawer's header views, so its position is
        // the header count plus one. The assert fails the test if the drawer's order changes.
        int position = drawer.getHeaderViewsCount() + 1;
        assertEquals("Billing", ((TextView) drawer.getAdapter().getView(position, null, drawer)).getText().toString());
        drawer.performItemClick(null, position, position);
        // Ready when the missing-bill banner shows, or when both an update time and the due
        // amount's cents are on screen. && binds tighter than ||.
        StubbedApp.waitFor(() -> home.findViewById(R.id.text_missing_bill_banner).isShown()
                || StubbedApp.texts(home).toString().contains("Last updated")
                && ((TextView) home.findViewById(R.id.text_amount_due_cents)).length() > 0);
        // Without a stored default, each screen part that loads stores the one it showed, in the background.
        StubbedApp.settle();
        return home;
    }

    /**
     * Opens billing for the first account, taps Bill history and waits until a payment type and
     * the oldest bill's date are both shown.
     */
    private Activity openHistory() throws Exception {
        Activity home = openBilling(null);
        home.findViewById(R.id.button_bill_history).performClick();
        Activity history = next(home, BillingHistoryActivity.class);
        StubbedApp.waitFor(() -> StubbedApp.texts(history).containsAll(List.of("Credit", "September 21, 2025")));
        return history;
    }

    /**
     * Taps the pre-auth row and waits until the form's Continue button exists.
     */
    private static PreAuthActivity openPreAuth(Activity home) throws Exception {
        home.findViewById(R.id.button_sign_up_preauth_payments).performClick();
        PreAuthActivity preAuth = next(home, PreAuthActivity.class);
        StubbedApp.waitFor(() -> preAuth.findViewById(R.id.button_continue) != null);
        return preAuth;
    }

    /** Continues from the form and returns the summary's Sign up button. */
    private static View reviewAndSignUp(Activity preAuth) throws Exception {
        // Runs the looper once so pending spinner and text changes are applied before Continue is
        // tapped.
        StubbedApp.waitFor(() -> true);
        preAuth.findViewById(R.id.button_continue).performClick();
        StubbedApp.waitFor(() -> preAuth.findViewById(R.id.button_sign_up) != null);
        return preAuth.findViewById(R.id.button_sign_up);
    }

    private static void enterCard(Activity activity, String number) throws Exception {
        // Uses spinner position 1 for the card type and position 2 for the expiry year.
        pick(activity, R.id.spin_card_type, 1);
        type(activity, R.id.text_name_on_card, "John Smith");
        type(activity, R.id.text_card_number, number);
        pick(activity, R.id.spin_expiry_year, 2);
        type(activity, R.id.text_cvv, "123");
    }

    private static void pick(Activity activity, int id, int position) throws Exception {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // After setSelection, runs the looper once so any work the selection posted has finished
        // before the caller goes on.
        StubbedApp.waitFor(() -> true);
    }

    private static EditText amount(Activity pay, int row) {
        // Each row of layout_multiple_payments holds one account, in screen order. The amount
        // field is found by its tag because there is one per row.
        return ((ViewGroup) pay.findViewById(R.id.layout_multiple_payments)).getChildAt(row).findViewWithTag("edit_payment_amount");
    }

    /** The main screen comes back to the front, as when the one above it closes. */
    private void backToMain() {
        // Calls onPause and then onResume on the kept controller, so MainActivity runs what it
        // does on coming back to the front.
        main.pause().resume();
    }

    /** Starts the next activity of that class that the app asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        do {
            // Discards recorded intents for other classes. If none of this class was recorded,
            // getNextStartedActivity returns null and the loop fails with NullPointerException.
            intent = shadowOf(from).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ContractAccountList accounts() {
        // Reads the accounts from the replacement through the app's ApiService, as the signed-in
        // user.
        return MtsApplication.getApiService(APP).accounts().getContent();
    }

    private static JsonObject account(JsonObject data, String id) {
        // Searches the seed's accounts array by accountID. An unknown id fails the test, with the
        // id as the message.
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("accountID").getAsString().equals(id)) {
                return account.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String dialogMessage() {
        // Takes the most recently created dialog, fails if it is not showing, and dismisses it
        // after reading its message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static DownloadManager.Request awaitDownload(Activity activity) throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Waits until exactly one request is queued, then returns it. If two are queued, the wait
        // times out.
        StubbedApp.waitFor(() -> downloads.getRequestCount() == 1);
        return downloads.getRequest(0);
    }

    /** What the system download would fetch: the request's URL with its headers. */
    private static String fetch(ShadowDownloadManager.ShadowRequest request) throws Exception {
        // Opens an HTTP connection to the same URL and copies each header the app put on the
        // request.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (Pair<String, String> header : request.getRequestHeaders()) {
            connection.setRequestProperty(header.first, header.second);
        }
        assertEquals("application/pdf", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            // ISO-8859-1 maps each byte to exactly one char, so any bytes decode and contains()
            // can still find the ASCII text in the PDF.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static void type(Activity root, int id, String text) {
        EditText field = root.findViewById(id);
        // Focus is requested before the text is set, so the field is the focused one when its text
        // changes.
        field.requestFocus();
        field.setText(text);
    }
}
