/*
 * Shows the billing summary for the user's default account and routes the billing actions to other
 * screens. Each resume, and each DefaultAccountsChangedEvent while resumed, fetches the default
 * account through MtsDataManager; reloadUi stores it in the account field and either hides the
 * bill section or fills amount, date, buttons and labels from it. The click handlers read that
 * stored account to choose between an explanatory dialog and opening pre-auth, online-bill
 * sign-up, payment, history, interactive-bill or PDF download. Below Android R the PDF download
 * may first ask for storage permission and then continue on the next resume.
 */
package ca.telvolin.myaccount.billing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.WebViewActivity;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.Invoice;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.home.Titleable;
import ca.telvolin.myaccount.payment.OneTimePaymentActivity;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.DocumentDownloadUtils;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.utils.PermissionUtil;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.LastUpdatedView;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

public class MainBillingFragment extends Fragment implements Titleable {
    /**
     * Format pattern whose single %s receives the default account id read from preferences in
     * displayInteractiveBill.
     */
    private static final String URL_INTERACTIVE_BILL_BASE = "https://www.billing-portal.example/ma/viewmybill?selectedContractAccountId=%s";
    /**
     * Request code passed with the storage permission request in onPdfBillClicked.
     */
    final private int FILE_WRITE_PERMISSION_GRANTED = 123;
    /**
     * Set just before asking for storage permission; onResume checks it to continue the PDF
     * download and then clears it.
     */
    boolean downloadPermissionDialogShown = false;
    /**
     * Analytics category shared by the screen event and every click event here.
     */
    private static final String GA_CATEGORY = "Billing Info";

    @BindView(R.id.text_last_invoice_amount) TextView textLastInvoiceAmount;
    @BindView(R.id.label_last_invoice_credit) TextView labelLastInvoiceCredit;
    @BindView(R.id.text_last_invoice_date) TextView textLastInvoiceDate;
    @BindView(R.id.lastBillLayout) RelativeLayout lastBillLayout;
    @BindView(R.id.button_sign_up_preauth_payments) RelativeLayout buttonSignUpPreAuthPayments;
    @BindView(R.id.button_sign_up_preauth_payments_text) TextView buttonSignUpPreAuthPaymentsText;
    @BindView(R.id.button_pay_bill) Button buttonPayBill;
    @BindView(R.id.button_sign_up_online_bill) TextView buttonSignUpOnlineBilling;
    @BindView(R.id.layout_buttons_has_online_bill) LinearLayout buttonsForOnlineBilling;
    @BindView(R.id.text_updated_at) LastUpdatedView textLastUpdated;
    @BindView(R.id.pre_auth_button) Button preAuthButton;
    @BindView(R.id.text_missing_bill_banner) View textMissingBillBanner;

    /**
     * The pay button is also in this list, so showing or hiding the list also affects it.
     */
    @BindViews({R.id.layout_bill_details, R.id.button_pay_bill})
    List<View> viewsBillDetails;

    /**
     * Last account received from reloadData; null until the first load completes, which every
     * handler treats like an ineligible account.
     */
    private Account account;
    /**
     * Updated only when bill details are populated, so it keeps its earlier value while the bill
     * is unavailable; it picks button texts and the analytics label in startPreAuthActivity.
     */
    private boolean hasPreAuth = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any bound field is used; reloadUi, reached from onResume,
        // writes to these fields.
        ButterKnife.bind(this, view);
        // The last-payment row opens the list of payments and adjustments.
        view.findViewById(R.id.layout_last_payment_received).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), RecentPaymentsActivity.class)));

        // The flag is handed to the child bill fragment as false; replace then removes any
        // fragment already in the container before adding this one.
        Bundle args = new Bundle();
        args.putBoolean("showLinkToBilling", false);
        CurrentBillFragment currentBillFragment = new CurrentBillFragment();
        currentBillFragment.setArguments(args);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.current_bill_container, currentBillFragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), GA_CATEGORY);
        // Data is fetched again on every resume, not only when the view is first created.
        reloadData();
        // Registration is paired with unregister in onPause, so account-change events reach this
        // fragment only while it is resumed.
        EventBus.getDefault().register(this);
        // When onPdfBillClicked asked for storage permission, the fragment resumes after the
        // system dialog; if permission was granted the download starts now.
        if (downloadPermissionDialogShown) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                downloadPdfBill();
            }
        }
        // Cleared even when permission was denied, so a later resume does not retry the download.
        downloadPermissionDialogShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, so the UI can be
     * updated directly.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DefaultAccountsChangedEvent event) {
        reloadData();
    }

    @OnClick(R.id.button_sign_up_online_bill)
    public void onSignUpOnlineBillClicked() {
        AnalyticsUtils.click(getActivity(), GA_CATEGORY, "Sign Up for Online Bill");
        // Every action here is gated on checkOnlineNotifyOtherwise; when it returns false the
        // handler does nothing further.
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            // A null account, meaning no load has finished yet, gets the same dialog as an
            // ineligible one.
            if (account == null || !account.isEligibleForOnlineBillSignup()) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.message_dialog_no_online_bill_signup)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } else {
                Intent intent = new Intent(getActivity(), OnlineBillingSignUpActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Called from two views, the sign-up layout and preAuthButton; its analytics click is recorded
     * only in startPreAuthActivity, after both checks pass.
     */
    @OnClick(R.id.button_sign_up_preauth_payments)
    public void onSignUpPreauthPaymentsClicked() {
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            if (account == null || !account.isPreAuthEnabled()) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.message_dialog_no_pre_auth_signup)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } else {
                startPreAuthActivity();
            }
        }
    }

    private void startPreAuthActivity() {
        // hasPreAuth comes from the last populated account, so the label separates changing
        // existing pre-auth from a new sign-up.
        if (hasPreAuth) {
            AnalyticsUtils.click(getActivity(), GA_CATEGORY, "Modify Pre-Auth Payment Info");
        } else {
            AnalyticsUtils.click(getActivity(), GA_CATEGORY, "Sign Up for Pre-Auth Payments");
        }

        Intent intent = new Intent(getActivity(), PreAuthActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_interactive_bill)
    public void onInteractiveBillClicked() {
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            AnalyticsUtils.click(getActivity(), GA_CATEGORY, "Interactive Bill");
            displayInteractiveBill();
        }
    }

    private void displayInteractiveBill() {
        if (account == null || !account.isInteractiveBillAvailable()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.message_dialog_no_interactive_bill)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            // The id comes from preferences, not from the account field checked above; an id of
            // 12345, for example, replaces the %s in the pattern.
            String accountId = PrefsUtils.getDefaultAccountId(getActivity());
            String url = String.format(URL_INTERACTIVE_BILL_BASE, accountId);
            WebViewActivity.goTo(getActivity(), url, getString(R.string.title_interactive_bill),
                    true);
        }
    }

    @OnClick(R.id.button_bill_history)
    public void onBillHistoryClicked() {
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            Intent intent = new Intent(getActivity(), BillingHistoryActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_pdf_bill)
    public void onPdfBillClicked() {
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            // Below R the handler requests permission when it is missing and lets onResume finish
            // the download; otherwise it downloads at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // no storage permission needed from Android R on
                downloadPdfBill();
            } else {
                if (!PermissionUtil.permissionGrantedFor(getActivity().getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Set before the request so onResume knows to check the result.
                    downloadPermissionDialogShown = true;
                    PermissionUtil.askForPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            FILE_WRITE_PERMISSION_GRANTED);
                } else {
                    AnalyticsUtils.click(getActivity(), GA_CATEGORY, "PDF Bill");
                    downloadPdfBill();
                }
            }
        }
    }

    private void downloadPdfBill() {
        // Both values start empty so a null account falls through to the no-PDF dialog.
        Invoice invoice = null;
        boolean currentOnlineBillGenerated = false;

        if (account != null) {
            invoice = account.getCurrentInvoice();
            currentOnlineBillGenerated = account.isCurrentOnlineBillGenerated();
        }

        // The download runs only when the account reports a generated online bill and has a
        // current invoice; each other case shows the no-PDF dialog.
        if (!currentOnlineBillGenerated || invoice == null) {
            showNoPdfsDialog();
        } else {
            DocumentDownloadUtils.downloadCurrentPdf(getActivity(), invoice);
        }
    }

    private void showNoPdfsDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_dialog_no_pdf_bills)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @OnClick(R.id.button_pay_bill)
    public void onPayBillClicked() {
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            Intent intent = new Intent(getActivity(), OneTimePaymentActivity.class);
            startActivity(intent);
        }
    }

    private void reloadData() {
        // The result arrives through a callback, so the UI changes later, possibly after the user
        // has left this screen.
        MtsDataManager.getDefaultAccount(getActivity(), new SimpleCallback<Account>() {
            @Override
            public void success(final Account account) {
                // the fragment may no longer be attached when the result arrives
                if (getActivity() == null) {
                    return;
                }
                reloadUi(account);
            }
        });
    }

    private void reloadUi(Account account) {
        // Stored before branching so the click handlers see the newest account even when bill
        // details are hidden.
        this.account = account;

        if (!account.isBillAvailable()) {
            hideBillDetails();
        } else {
            populateBillDetails();
        }
    }

    private void populateBillDetails() {
        // bill details may have been hidden by an earlier load, so show them again
        ButterKnife.apply(viewsBillDetails, ButterKnifeUtils.VISIBILITY, View.VISIBLE);
        textMissingBillBanner.setVisibility(View.GONE);

        // Exactly one of the online-bill button row and the sign-up link is visible.
        if (account.isRegisteredForOnlineBill()) {
            buttonsForOnlineBilling.setVisibility(View.VISIBLE);
            buttonSignUpOnlineBilling.setVisibility(View.GONE);
        } else {
            buttonsForOnlineBilling.setVisibility(View.GONE);
            buttonSignUpOnlineBilling.setVisibility(View.VISIBLE);
        }

        // If there is no current invoice or its amount cannot be formatted, the exception is
        // swallowed and the amount shows as an empty string with the credit label hidden.
        boolean creditBill = false;
        String lastInvoiceAmountString = "";
        try {
            lastInvoiceAmountString = FormatUtils.currency(account.getCurrentInvoice().getInvoiceAmount());
            creditBill = lastInvoiceAmountString.contains("-");
        } catch (Exception e){
            // no invoice amount
        }

        // A credit is detected from a minus sign in the formatted text: a formatted -12.50 is
        // shown as 12.50 with the credit label visible, while 12.50 hides the label; replace
        // removes every minus sign.
        if (creditBill) {
            lastInvoiceAmountString = lastInvoiceAmountString.replace("-", "");
            labelLastInvoiceCredit.setVisibility(View.VISIBLE);
        } else {
            labelLastInvoiceCredit.setVisibility(View.GONE);
        }

        textLastInvoiceAmount.setText(lastInvoiceAmountString);

        Invoice lastInvoice = account.getCurrentInvoice();

        // Without a current invoice the date line shows the no-invoice text; the amount above is
        // then empty.
        if (lastInvoice == null) {
            textLastInvoiceDate.setText(getString(R.string.text_no_invoice));
        } else {
            Date billingDate = lastInvoice.getInvoiceDate();
            textLastInvoiceDate.setText(FormatUtils.date(billingDate));
        }
        hasPreAuth = account.isSignedUpForPreAuthPayments();
        // This runs after the list above made the pay button visible, so eligibility has the final
        // say on its visibility.
        if (account.isEligibleForOneTimePayment()) {
            buttonPayBill.setVisibility(View.VISIBLE);
        } else {
            buttonPayBill.setVisibility(View.GONE);
        }
        // show proper pay bill button text if user is setup with pre-auth
        buttonPayBill.setText(getString(hasPreAuth ? R.string.button_pay_bill_pre_auth : R.string.button_pay_bill));

        // preAuthButton is always hidden here and the sign-up layout shown; both views call the
        // same handler.
        preAuthButton.setVisibility(View.GONE);
        buttonSignUpPreAuthPayments.setVisibility(View.VISIBLE);

        buttonSignUpPreAuthPaymentsText.setText(getString(
                hasPreAuth ? R.string.button_modify_preauth_payments
                        : R.string.button_sign_up_preauth_payments));

        buttonSignUpPreAuthPaymentsText.setContentDescription(getString(
                hasPreAuth ? R.string.button_modify_preauth_payments_content_desc
                        : R.string.button_sign_up_preauth_payments_content_desc));

        textLastUpdated.setLastUpdated(account.getTimestamp());
        // Built from the texts set above, so it must stay after them; it is the amount text
        // followed directly by the date text.
        lastBillLayout.setContentDescription(textLastInvoiceAmount.getText().toString() +
                textLastInvoiceDate.getText());
    }

    private void hideBillDetails() {
        // Hiding the list also hides the pay button, and the banner takes the place of the
        // details.
        ButterKnife.apply(viewsBillDetails, ButterKnifeUtils.VISIBILITY, View.GONE);
        textMissingBillBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Title resource reported through Titleable.
     */
    @Override
    public int getTitleRes() {
        return R.string.title_main_billing;
    }
}
