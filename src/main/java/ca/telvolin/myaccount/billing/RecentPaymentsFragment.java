/*
 * Shows the payments of the default account as a list, newest first. onCreateView binds the views,
 * shows the progress bar, hides the empty text, and asks MtsDataManager for the account list. On
 * success it picks the account whose id matches the saved default, fills the list through
 * PaymentAdapter, and shows the empty text when the list has no rows. error and exception both
 * hide the progress bar and show the empty text. Each callback first returns early when there is
 * no activity or it is finishing, so views of a departing screen are left alone.
 */
package ca.telvolin.myaccount.billing;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class RecentPaymentsFragment extends Fragment {

    ListView list;
    ProgressBar progress;
    TextView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_payments, container, false);
        ButterKnife.bind(this, view);

        progress.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

        MtsDataManager.getAccounts(getActivity(), new Callback<ContractAccountList>() {
            @Override
            public void success(ContractAccountList accounts) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                progress.setVisibility(View.GONE);
                // When findAccount returns null, no adapter is ever set, so list.getCount() is 0
                // and the empty text shows; an account with no payments ends the same way.
                Account acc = accounts.findAccount(PrefsUtils.getDefaultAccountId(getActivity()));
                if (acc != null) {
                    displayAccountPayments(acc);
                }
                empty.setVisibility(list.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                progress.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void exception(Exception exception) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                progress.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Payments and Adjustments");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home (up) item behaves exactly like the back button.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void displayAccountPayments(Account account) {
        PaymentAdapter adapter = new PaymentAdapter(getActivity(), account.getPayments());
        // Sorts inside the adapter before it is attached; negating compareTo reverses the order,
        // so a later date comes ahead of an earlier one.
        adapter.sort(new Comparator<AccountPayment>() {
            @Override
            public int compare(AccountPayment lhs, AccountPayment rhs) {
                return -lhs.getDate().compareTo(rhs.getDate());
            }
        });
        list.setAdapter(adapter);
    }

    private static class PaymentAdapter extends ArrayAdapter<AccountPayment> {

        /**
         * Dates print as two-digit month/day/year, and amounts use Canadian currency formatting,
         * e.g. 12.5 becomes $12.50.
         */
        private static final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
        private static final NumberFormat    currency = NumberFormat.getCurrencyInstance(Locale.CANADA);

        private PaymentAdapter(Context context, List<AccountPayment> objects) {
            // A null payment list becomes an empty one so the adapter shows zero rows; the base
            // class fills text_date with the item's toString, which getView then overwrites.
            super(context, R.layout.item_recent_payment, R.id.text_date, objects == null ? new ArrayList<AccountPayment>() : objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            AccountPayment payment = getItem(position);

            ((TextView) view.findViewById(R.id.text_date)).setText(formatter.format(payment.getDate()));
            ((TextView) view.findViewById(R.id.text_type)).setText(payment.getTypeString());
            ((TextView) view.findViewById(R.id.text_amount)).setText(currency.format(payment.getAmount()));
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so the rows are display-only and never react to clicks or
            // selection.
            return false;
        }
    }
}
