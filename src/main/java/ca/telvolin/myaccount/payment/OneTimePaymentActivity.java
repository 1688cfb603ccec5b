/*
 * Runs the one-time payment flow as a series of fragments in one container: a form, then a submit
 * step, then a completion screen. Accounts are loaded asynchronously on create, and the result
 * builds the shared MultiplePayment. That object is handed to each step and replaced when the form
 * reports back through onMakePayment. onSubmitPayment sends it to the API in a background task
 * with a progress dialog, and a full or partial result moves to the completion step. After that,
 * back and the up button close the activity.
 */
package ca.telvolin.myaccount.payment;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.OneTimePayment;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class OneTimePaymentActivity extends AuthenticatedActivity
        implements PaymentFormFragment.PaymentFormFragmentCallbacks, SubmitPaymentFragment.SubmitPaymentFragmentCallbacks {

    /**
     * Assigned during ButterKnife.bind in onCreate and scrolled by showFragmentAsNextStep, so
     * binding has to happen before any step is shown.
     */
    protected ScrollView scrollView;

    /**
     * Stays null until the accounts request succeeds. onSubmitPayment reads it, so submitting
     * relies on the form step having been reached first.
     */
    private MultiplePayment multiplePayment;

    /**
     * Computed once from the default account, then passed on to both the form and the completion
     * step.
     */
    private boolean showPreAuthSignup;

    // LIFECYCLE METHODS
    // =================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time_payment);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeActionContentDescription("Back to Billing & Payments");

        loadOneTimePaymentData();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        String actionbarTitle = this.getString(R.string.title_activity_one_time_payment);
        // A suffix is appended to the title. The spans below render it at zero size, so it stays
        // part of the title text but does not show.
        SpannableString s = new SpannableString(actionbarTitle +". heading");
        s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, actionbarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(this.getColor(R.color.bell_blue)), actionbarTitle.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A relative size of 0 shrinks only the suffix range, which runs from the end of the title
        // to the end of the string.
        s.setSpan(new RelativeSizeSpan(0f), actionbarTitle.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(s);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Only on API level 35 and above, and only when there is an action bar, is the
                // content view padded to sit below the system bars plus the action bar. Otherwise
                // no padding is set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                        && OneTimePaymentActivity.this.getSupportActionBar() != null) {
                    // Get the height of the action bar
                    int actionBarHeight = OneTimePaymentActivity.this.getSupportActionBar().getHeight();
                    // The action bar can report 0 before layout, so the theme's actionBarSize is
                    // used instead. If that attribute doesn't resolve, the height stays 0 and only
                    // the system bar insets apply.
                    if (actionBarHeight == 0) {
                        // Fallback: Try to get the height from the current theme
                        TypedValue tv = new TypedValue();
                        if (OneTimePaymentActivity.this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            // Converts the theme dimension into pixels for the current display
                            // metrics.
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                    }

                    // Keep the content below the system bars and the action bar
                    v.setPadding(systemBars.left, systemBars.top + actionBarHeight, systemBars.right, systemBars.bottom);
                }

                // The insets are passed on as received rather than marked consumed.
                return insets;
            }
        });

    }

    // DATA I/O
    // ========

    private void loadOneTimePaymentData() {
        // When the fetch succeeds, the payment is built and the form is shown as the first step.
        // An error shows a fatal error, and an exception closes the activity.
        MtsDataManager.getAccounts(this, new Callback<ContractAccountList>() {
            @Override
            public void success(ContractAccountList data) {
                multiplePayment = createDefaultMultiplePayment(data);

                Account account = filterDefaultAccount(data);

                // The sign-up offer needs a default account that has no pre-auth info yet, has
                // pre-auth enabled and is eligible for one-time payment. With an empty account
                // list, account is null and the offer stays off.
                showPreAuthSignup = account != null && account.getPreAuthInfo() == null && account.isPreAuthEnabled() && account.isEligibleForOneTimePayment();

                // A null title keeps the form off the fragment back stack, so back from the form
                // is not handled by popping a step.
                showFragmentAsNextStep(PaymentFormFragment.newInstance(multiplePayment, showPreAuthSignup), null);
            }

            @Override
            public void error(ErrorResponse error) {
                ErrorManager.showFatalActionErrors(OneTimePaymentActivity.this, error);
            }

            @Override
            public void exception(Exception exception) {
                // Guards against calling finish on an activity that is already finishing.
                if (!OneTimePaymentActivity.this.isFinishing()) {
                    OneTimePaymentActivity.this.finish();
                }
            }
        });
    }

    /**
     * Returns the account matching the stored default id, or the first account when nothing
     * matches. It returns null only for an empty list.
     */
    private Account filterDefaultAccount(ContractAccountList data) {

        if (data.getContractAccounts().isEmpty()) {
            return null;
        }

        // Select the default account, if supplied
        String defaultContractId = PrefsUtils.getDefaultAccountId(this);
        Account defaultAccount = data.findAccount(defaultContractId);

        if (defaultAccount == null) {
            // default to index[0]
            defaultAccount = data.getContractAccounts().get(0);
        }
        return defaultAccount;
    }

    /**
     * Each eligible account starts as an included entry whose amount equals its due amount, paired
     * with a fresh CreditCard. Ineligible accounts are left out entirely.
     */
    private MultiplePayment createDefaultMultiplePayment(ContractAccountList data) {
        MultiplePayment result = new MultiplePayment();
        result.setCreditCard(new CreditCard());
        for (Account account : data.getContractAccounts()) {
            if (account.isEligibleForOneTimePayment()) {
                result.addOptionalPayment(account);
            }
        }
        return result;
    }

    // NAVIGATION
    // ==========

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes up through onBackPressed, so up follows the same rule as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // PAYMENT STEPS
    // =============

    @Override
    public void onMakePayment(MultiplePayment multiplePayment) {
        // Keeps the instance the form returns, so the submit step and onSubmitPayment both use it.
        this.multiplePayment = multiplePayment;
        // This step goes on the back stack under the submit title, so back returns to the form.
        showFragmentAsNextStep(SubmitPaymentFragment.newInstance(multiplePayment), R.string.title_activity_one_time_payment_submit);
    }

    @Override
    public void onSubmitPayment() {
        // Uses the payment-failed message as the default error and a dialog as the default field
        // error handler.
        ErrorManager errorManager = new ErrorManager(this)
                .defaultError(R.string.message_payment_failed)
                .setDefaultFieldErrorHandler(new ErrorManager.DialogErrorHandler(this));
        new AsyncApiProgressTask<OneTimePayment>(this, errorManager) {

            @Override
            public Response<OneTimePayment> doInBackground() throws Exception {
                // The request is built when the task runs, so only the entries included at that
                // moment are sent.
                return getApiService().makeOneTimePayment(multiplePayment.toOneTimePayment());
            }

            @Override
            public CharSequence getDialogMessage() {
                return getContext().getString(R.string.message_dialog_make_payment);
            }

            @Override
            public void onApiSuccess(OneTimePayment oneTimePayment) {
                onPaymentsComplete(oneTimePayment);
            }

            @Override
            public void onApiError(ErrorResponse error) {
                // A non-validation error may still carry per-account payment results
                OneTimePayment oneTimePayment = (OneTimePayment) error;
                // Validation errors leave the user on the submit step. Other errors move to the
                // completion step only when they carry a payment list.
                if (!error.isValidationError()) {
                    if (oneTimePayment.getPayments() != null) {
                        onPaymentsComplete(oneTimePayment);
                    }
                }
            }

        }.execute();
    }

    public void onPaymentsComplete(OneTimePayment oneTimePayment) {
        // The response message becomes the completion screen's warning, which that screen shows in
        // its header when it is non-empty.
        showFragmentAsNextStep(PaymentCompleteFragment.newInstance(oneTimePayment,
                showPreAuthSignup, oneTimePayment.getMessage()), R.string.title_activity_one_time_payment);

        final ActionBar actionBar = getSupportActionBar();
        // With up disabled, back is the only way out, and onBackPressed turns it into finish.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        // Clear the account cache
        MtsDataManager.flushAccounts(this);

        // Close keyboard after switching fragments
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes no matter which view had
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Replaces whatever step the container holds. A non-null title resource also pushes the
     * transaction onto the back stack, named with that string; a null title leaves it off.
     */
    protected void showFragmentAsNextStep(Fragment fragment, Integer stepTitleString) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.one_time_payment_step_container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (stepTitleString != null) {
            transaction.addToBackStack(getString(stepTitleString));
        }
        // commitAllowingStateLoss lets the commit go through even when it comes from an async
        // callback after state has been saved. A step committed that way may not be restored.
        transaction.commitAllowingStateLoss();
        // Auto scroll to top on every step.
        scrollView.scrollTo(0,0);
    }

    @Override
    public void onBackPressed() {
        // After the payment has been completed, back closes the activity
        // instead of returning to the previous step.
        if (getSupportFragmentManager().findFragmentById(R.id.one_time_payment_step_container)
                instanceof PaymentCompleteFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
