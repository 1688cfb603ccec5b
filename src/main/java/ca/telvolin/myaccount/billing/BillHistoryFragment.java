/*
 * Shows one list for the default account: recent payments under an inflated header, then past
 * bills, both newest first, and lets the user tap a bill to download it. onCreateView starts two
 * independent requests through MtsDataManager, one for bill history and one for accounts. Each
 * callback refills its own list field (billList or paymentList) and notifies the shared
 * BillAdapter, which presents both lists as one sequence. A bill tap stores the bill in
 * billToDownload, then either downloads it at once or requests the storage permission and
 * downloads it when onRequestPermissionsResult reports the permission granted.
 */
package ca.telvolin.myaccount.billing;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.AccountPayment;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.HistoricalBill;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.DocumentDownloadUtils;
import ca.telvolin.myaccount.utils.PermissionUtil;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BillHistoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * This is the request code the fragment asks for the permission with (requestPermissions)
     * and matches in onRequestPermissionsResult.
     */
    private final int FILE_WRITE_PERMISSION_GRANTED = 123;

    // Bound by BillHistoryFragment$$ViewBinder
    ListView list;
    ProgressBar progress;
    TextView empty;

    /**
     * Bills from the history request, sorted newest issue date first; the adapter shows them after
     * every payment row.
     */
    ArrayList<HistoricalBill> billList = new ArrayList<>();
    /**
     * Payments of the default account, newest first; the adapter shows them before the bills.
     */
    ArrayList<AccountPayment> paymentList = new ArrayList<>();

    BillAdapter billAdapter;
    /**
     * Header row above the list; the accounts callback makes either its no-transactions text or
     * its transaction-details label visible.
     */
    View recentPaymentHeader;

    /**
     * Kept as a field so the bill tapped before a permission request is still known when the
     * result arrives.
     */
    private HistoricalBill billToDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing_history, container, false);
        // Must run before list, progress and empty are used below, since the ViewBinder sets those
        // fields here.
        ButterKnife.bind(this, view);

        list.setOnItemClickListener(this);
        billAdapter = new BillAdapter(getActivity().getApplicationContext());
        list.setAdapter(billAdapter);

        // Set the recentPaymentHeader layout
        LayoutInflater inflaterHeader = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout attributes on the header's root element are
        // dropped.
        recentPaymentHeader = inflaterHeader.inflate(R.layout.item_header_recent_payment, null);
        MtsApplication.removeDoubleTapToActivate(recentPaymentHeader);
        // Once a header is added, ListView position 0 is this header and getItemAtPosition returns
        // null for it, so the instanceof check in onItemClick ignores taps on it.
        list.addHeaderView(recentPaymentHeader);

        String accountId = PrefsUtils.getDefaultAccountId(getActivity());
        // The spinner shows and the empty text hides until the bill request answers; the accounts
        // request runs alongside it and either may finish first.
        progress.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        MtsDataManager.getBillHistoryForAccount(
                getActivity(), accountId,
                new Callback<List<HistoricalBill>>() {
                    @Override
                    public void success(List<HistoricalBill> result) {
                        if (getActivity() == null || !getActivity().isFinishing()) {
                            progress.setVisibility(View.GONE);
                            // Sorts the returned list in place, newest issue date first, by
                            // negating compareTo: bills issued in March and in January come out
                            // March, then January.
                            Collections.sort(result, new Comparator<HistoricalBill>() {
                                @Override
                                public int compare(HistoricalBill b1, HistoricalBill b2) {
                                    return -(b1.getIssueDate().compareTo(b2.getIssueDate()));
                                }
                            });
                            // The empty text depends only on bills; an account with payments but
                            // no bills still shows it.
                            empty.setVisibility(result.size() > 0 ? View.GONE : View.VISIBLE);
                            // Add the returned list to the array list
                            billList.clear();
                            billList.addAll(result);
                            // Notify the adapter the data has changed
                            billAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void error(ErrorResponse error) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void exception(Exception ex) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progress.setVisibility(View.GONE);
                        }
                    }
                }
        );

        MtsDataManager.getAccounts(
                getActivity(),
                new Callback<ContractAccountList>() {

                    @Override
                    public void success(ContractAccountList contractAccountList) {
                        if(getActivity() != null && getActivity().isFinishing() == false) {
                            // If the default account is not in the returned list, the payments and
                            // the header are left as they were.
                            Account account = contractAccountList.findAccount(PrefsUtils.getDefaultAccountId(getActivity()));
                            if (account != null) {
                                // Add the returned list to the array list
                                paymentList.clear();
                                paymentList.addAll(account.getPayments());

                                // Sort the payment list by date
                                Collections.sort(paymentList, new Comparator<AccountPayment>() {
                                    @Override
                                    public int compare(AccountPayment p1, AccountPayment p2) {
                                        return -(p1.getDate().compareTo(p2.getDate()));
                                    }
                                });

                                // If there are no transactions, set the "no transactions" text, otherwise set the "Transaction details" label
                                if(paymentList.size() == 0) {
                                    recentPaymentHeader.findViewById(R.id.noTransactions).setVisibility(View.VISIBLE);
                                }
                                else {
                                    recentPaymentHeader.findViewById(R.id.transactionDetailsLabel).setVisibility(View.VISIBLE);
                                }

                                // Needed because getCount includes paymentList, which has just
                                // changed.
                                billAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        if(getActivity() != null && getActivity().isFinishing() == false) {
                            // Only the spinner is hidden on failure; the header labels stay unset
                            // and no message is shown.
                            progress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void exception(Exception ex) {
                        if(getActivity() != null && getActivity().isFinishing() == false) {
                            progress.setVisibility(View.GONE);
                        }
                    }
                }
        );

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not just the first display.
        AnalyticsUtils.screen(getActivity(), "Bill History");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow behaves like the back button.
        if(menuItem.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode) {
            case FILE_WRITE_PERMISSION_GRANTED:
                // Downloads only when the single requested permission came back granted; on denial
                // nothing happens and billToDownload stays set.
                if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadBill(billToDownload);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // If the clicked item is a bill
        if(adapterView.getItemAtPosition(i) instanceof HistoricalBill) {
            billToDownload = (HistoricalBill)adapterView.getItemAtPosition(i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // No need to ask for permission on API 30 and above
                downloadBill(billToDownload);
            } else {
                // Checks if permission is granted, if it is not, requests it
                if (!PermissionUtil.permissionGrantedFor(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The request code routes the answer back to onRequestPermissionsResult, which
                    // downloads billToDownload.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_WRITE_PERMISSION_GRANTED);
                } else {
                    downloadBill(billToDownload);
                }
            }
        }
    }

    /**
     * Presents paymentList and then billList as one list. getItem and getCount are overridden, so
     * the two fields are the data and the ArrayAdapter's own item storage stays empty. Each
     * position uses one of two layouts, a payment row or a bill row, chosen by the type of its
     * item.
     */
    private class BillAdapter extends ArrayAdapter<Object> {

        /**
         * Built without a locale, so month names follow the device's default locale; both row
         * types share these formatters.
         */
        private final SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
        /**
         * Formats amounts as Canadian dollars whatever the device locale.
         */
        private final NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CANADA);

        private BillAdapter(Context context) {
            super(context, R.layout.item_billing_history);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // If the object in this position is a payment, display the payment row
            if(getItem(position) instanceof AccountPayment) {
                RecentPaymentViewHolder holder;
                // The adapter does not override the view type count, so a recycled view may carry
                // either row layout. It is reused only when its tag is a payment holder; otherwise
                // a payment row is inflated.
                if (convertView == null || (convertView.getTag() != null && !(convertView.getTag() instanceof RecentPaymentViewHolder))) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_recent_payment, null);
                    holder = new RecentPaymentViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (RecentPaymentViewHolder) convertView.getTag();
                }

                AccountPayment rowItem = (AccountPayment) getItem(position);

                holder.date.setText(formatter.format(rowItem.getDate()));

                holder.type.setText(rowItem.getTypeString());
                holder.amount.setText(currency.format(rowItem.getAmount()));
            }
            else {
                BillViewHolder holder;

                // Same recycling rule as the payment branch, applied to the bill layout and
                // holder.
                if (convertView == null || (convertView.getTag() != null && !(convertView.getTag() instanceof BillViewHolder))) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_billing_history, null);
                    holder = new BillViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (BillViewHolder) convertView.getTag();
                }

                HistoricalBill rowItem = (HistoricalBill) getItem(position);

                // Gives screen readers the whole row as one phrase of due date and amount.
                holder.contentHolder.setContentDescription(formatter.format(rowItem.getDueDate()) + ". " + currency.format(rowItem.getAmount()));

                holder.date.setText(formatter.format(rowItem.getDueDate()));

                holder.amount.setText(currency.format(rowItem.getAmount()));

                // If the row is not a payment and is first in the list, or follows a payment, show the header
                if(position == 0 || getItem(position - 1) instanceof AccountPayment) {
                    holder.header.setVisibility(View.VISIBLE);
                }
                // Otherwise, just display without the header
                else {
                    holder.header.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            // Payments take positions below paymentList.size() and bills take the rest, offset by
            // that size: with 2 payments and 3 bills, position 1 is payment 1 and position 4 is
            // bill 2.
            if(position < paymentList.size()) {
                return paymentList.get(position);
            }
            else {
                return billList.get(position - paymentList.size());
            }
        }

        @Override
        public int getCount() {
            // Counts rows from both fields only; the header is not included because ListView adds
            // it outside the adapter.
            return billList.size() + paymentList.size();
        }

        /**
         * Caches the row's view lookups once per inflated row, so rebinding a recycled view skips
         * findViewById.
         */
        private class BillViewHolder {
            protected View contentHolder;
            protected View header;
            protected TextView date;
            protected TextView amount;

            public BillViewHolder(View view) {
                contentHolder = view.findViewById(R.id.contentHolder);
                header = view.findViewById(R.id.header);
                date = (TextView) view.findViewById(R.id.text_date);
                amount = (TextView) view.findViewById(R.id.text_amount);
            }
        }

        /**
         * Same caching for payment rows, with an extra field for the payment type text.
         */
        private class RecentPaymentViewHolder {
            TextView type;
            protected TextView date;
            protected TextView amount;

            public RecentPaymentViewHolder(View view) {
                type = (TextView) view.findViewById(R.id.text_type);
                date = (TextView) view.findViewById(R.id.text_date);
                amount = (TextView) view.findViewById(R.id.text_amount);
            }
        }
    }

    private void downloadBill(HistoricalBill bill) {
        // Passes the hosting activity along with the bill to DocumentDownloadUtils.
        DocumentDownloadUtils.downloadHistoricalBill(getActivity(), bill);
    }
}
