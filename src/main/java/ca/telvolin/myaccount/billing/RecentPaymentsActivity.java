/*
 * Shows the payment history of the user's default account, newest first. onCreate shows a spinner
 * and requests the accounts asynchronously. On success it picks the account matching the stored
 * default id and fills the list; on an error or exception it shows the empty view. Each callback
 * returns early if the activity is finishing, so views are not touched after the activity closes.
 * On API 35 and above, the content is padded for the system bars and the action bar.
 */
package ca.telvolin.myaccount.billing;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.AccountPayment;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RecentPaymentsActivity extends AuthenticatedActivity {

    @BindView(android.R.id.list) ListView list;
    @BindView(android.R.id.progress) ProgressBar progress;
    @BindView(android.R.id.empty) TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_payments);
        ButterKnife.bind(this);

        final ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected as a back press.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(true);

        // This loading state stays until one of the three callbacks runs.
        progress.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

        MtsDataManager.getAccounts(this, new Callback<ContractAccountList>() {
            @Override
            public void success(ContractAccountList data) {

                if (isFinishing()) {
                    return;
                }

                progress.setVisibility(View.GONE);

                // If no account matches the stored default id, no adapter is set and the list
                // stays empty.
                Account account = data.findAccount(PrefsUtils.getDefaultAccountId(RecentPaymentsActivity.this));
                if(account != null) {
                    displayAccountPayments(account);
                }

                // With no adapter the count is 0, so the empty view shows; it also shows when the
                // account has no payments.
                empty.setVisibility(list.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                if (isFinishing()) {
                    return;
                }

                progress.setVisibility(View.GONE);
                // The error and exception paths both end in the same empty state.
                empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void exception(Exception e) {
                if (isFinishing()) {
                    return;
                }

                progress.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        });
        // Below API 35 the insets pass through unchanged and no padding is applied.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (Build.VERSION.SDK_INT >= 35 && getSupportActionBar() != null) {
                int actionBarHeight = getSupportActionBar().getHeight();
                // The action bar reports height 0 before its first layout, so the theme's
                // actionBarSize is used instead.
                if (actionBarHeight == 0) {
                    // fall back to the theme's action bar size before layout
                    TypedValue tv = new TypedValue();
                    if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                    }
                }
                // The top padding is the status bar inset plus the bar height; for example, an
                // inset of 63 and a bar of 147 give 210.
                v.setPadding(systemBars.left, systemBars.top + actionBarHeight,
                        systemBars.right, systemBars.bottom);
            }
            // The insets are returned rather than consumed, so child views still receive them.
            return windowInsets;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.screen(this, "Payments and Adjustments");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void displayAccountPayments(Account account) {
        PaymentAdapter adapter = new PaymentAdapter(this, account.getPayments());
        // ArrayAdapter.sort sorts the list given to the adapter in place; negating the comparison
        // puts later dates first, and every payment needs a non-null date.
        adapter.sort(new Comparator<AccountPayment>() {
            @Override
            public int compare(AccountPayment lhs, AccountPayment rhs) {
                // sort most recent to least
                return -lhs.getDate().compareTo(rhs.getDate());
            }
        });

        list.setAdapter(adapter);
    }

    private static class PaymentAdapter extends ArrayAdapter<AccountPayment> {

        /**
         * Formats with the default locale as month/day/two-digit year.
         */
        private static final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
        /**
         * Canadian currency formatting, so an amount of 12.5 shows as $12.50.
         */
        private static final NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CANADA);

        private PaymentAdapter(Context context, List<AccountPayment> payments) {
            // A null payment list becomes an empty one. text_date is the view the base adapter
            // fills with toString, and getView overwrites it.
            super(context, R.layout.item_recent_payment, R.id.text_date, payments == null ? new ArrayList<AccountPayment>() : payments);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base class inflates or recycles the row and sets text_date, which is replaced
            // below.
            View v = super.getView(position, convertView, parent);

            AccountPayment payment = getItem(position);

            TextView date = (TextView) v.findViewById(R.id.text_date);
            date.setText(formatter.format(payment.getDate()));

            TextView type = (TextView) v.findViewById(R.id.text_type);
            type.setText(payment.getTypeString());

            TextView amount = (TextView) v.findViewById(R.id.text_amount);
            amount.setText(currency.format(payment.getAmount()));

            return v;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so the list items cannot be clicked or selected.
            return false;
        }

    }

}
