/*
 * Lets the user pick a contract account from a spinner and then one of its wireless numbers,
 * saving the pair as the defaults and notifying the host activity. onViewCreated binds the views,
 * disables the spinner, loads the accounts, preselects the saved default and then registers this
 * fragment as the selection listener. Each selection calls refreshPhoneNumbers, whose reply is
 * dropped unless its account is still currentlySelectedAccount; a reply that survives builds one
 * clickable row per number and re-enables the spinner. Saving goes through PrefsUtils, posts
 * DefaultAccountsChangedEvent and calls onConfirmSelection on the host.
 */
package ca.telvolin.myaccount.coaaccount;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessAccounts;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.home.Titleable;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This fragment shows a spinner to choose which account, as well as a list of
 * wireless accounts. The account and wireless account are then saved as the
 * current selection as long as the user takes some action.
 */
public class MainSelectCoaFragment extends Fragment implements Titleable, AdapterView.OnItemSelectedListener {

    public interface SelectAccountsCallback {
        /**
         * Called when an account has been selected. A selection has been
         * activated at this point.
         */
        void onConfirmSelection();
    }

    Spinner spinCoa;

    TextView textSelectWireless;

    LinearLayout wirelessAccountHolder;

    LinearLayout bellMtsLogo;


    /**
     * Set true by any touch on the spinner and never reset; only after that does an empty wireless
     * list save the account on its own.
     */
    boolean itemSelectedByUser = false;
    /**
     * Holds the account of the latest refreshPhoneNumbers call; replies for any other account are
     * ignored.
     */
    Account currentlySelectedAccount = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the type is checked here; later code casts getActivity() to SelectAccountsCallback
        // without checking again.
        if (!(activity instanceof SelectAccountsCallback)) {
            throw new IllegalStateException("Activity needs to implement SelectCoaCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_select_coa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Makes screen readers treat the logo as not clickable and gives it a spoken label, which
        // is set again each time an accessibility event is populated.
        ViewCompat.setAccessibilityDelegate(bellMtsLogo, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
            {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                bellMtsLogo.setContentDescription("Bell MTS MyAccount Logo");
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });

        // Disable the spinner until we get data back from the server.
        spinCoa.setEnabled(false);

        // If we use the OnItemSelectedListener on the spinner, we will get
        // calls to onItemSelected() as soon as we setAdapter(). There's no way
        // of knowing if this is user-generated or not. Instead we track touch
        // events on the spinner to track this.
        spinCoa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               itemSelectedByUser = true;
               // Returning false leaves the touch unconsumed, so the spinner still opens and
               // selects as usual.
               return false;
            }
        });

        MtsDataManager.getAccounts(getActivity(), new SimpleCallback<ContractAccountList>() {
            @Override
            public void success(ContractAccountList accounts) {
                // The reply can arrive after the fragment has detached; without this guard the
                // adapter would get a null context.
                if (getActivity() == null) return;

                // Save whether this user has multiple accounts before displaying.
                PrefsUtils.setHasMultipleAccounts(getContext(), accounts.getContractAccounts());

                // Spinner entries are the contract accounts in the order received, each shown
                // through its toString in simple_spinner_item.
                AccountAdapter adapter = new AccountAdapter(getActivity(), accounts);
                spinCoa.setAdapter(adapter);

                // Select the last selected account.
                List<Account> accountList = accounts.getContractAccounts();
                String defaultAccountId = PrefsUtils.getDefaultAccountId(getActivity());
                // With no saved default, the spinner stays on its first entry.
                if (defaultAccountId != null) {
                    selectAccountById(accountList, defaultAccountId);
                }
                // Registered after setAdapter and setSelection, so those changes from code are
                // made before the fragment starts listening for selections.
                spinCoa.setOnItemSelectedListener(MainSelectCoaFragment.this);
            }

            private void selectAccountById(List<Account> accountList, String accountId) {
                for (int i = 0; i < accountList.size(); ++i) {
                    // TextUtils.equals also matches two nulls; the loop stops at the first match,
                    // and no match leaves the selection unchanged.
                    if (TextUtils.equals(accountId, accountList.get(i).getAccountId())) {
                        spinCoa.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Select Wireless Account");
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View selectedView, int position, long id) {
        Account selectedCoa = getSelectedCoa();
        refreshPhoneNumbers(selectedCoa);
    }

    @Override
    public void onNothingSelected(AdapterView<?> spinner) {
    }

    /**
     * Each call starts a fresh request. Replies arrive in any order, so only the reply for the
     * most recently requested account fills the list.
     */
    public void refreshPhoneNumbers(final Account selectedAccount) {
        // Recorded before the request is sent. Example: choose A, then B; if A's reply comes in
        // last, currentlySelectedAccount is already B, so A's reply fails the check in success.
        currentlySelectedAccount = selectedAccount;
        MtsDataManager.getWirelessAccounts(getActivity(), new SimpleCallback<WirelessAccounts>() {
            @Override
            public void success(WirelessAccounts accounts) {
                if (getActivity() == null) return;
                // The comparison is by reference, so an equal but distinct Account object is
                // dropped too.
                if (selectedAccount != currentlySelectedAccount) return;

                Collection<WirelessAccount> filteredAccounts = accounts.filterByCoa(selectedAccount);
                displayWirelessAccounts(filteredAccounts);
            }
        });
    }

    /**
     * Displays wireless accounts as switcher cells <br>
     * <br>
     * If user has only a single account, assume they want that acct to be set
     * as the current selection.
     */
    private void displayWirelessAccounts(Collection<WirelessAccount> wirelessAccounts) {
        // Clears rows left from an earlier account so repeated refreshes do not stack. The prompt
        // and its description are blanked when there are no numbers.
        wirelessAccountHolder.removeAllViews();
        textSelectWireless.setText(wirelessAccounts.isEmpty() ? "" : getString(R.string.label_select_wireless_plan));
        textSelectWireless.setContentDescription(wirelessAccounts.isEmpty() ? "" : getString(R.string.content_description_select_wireless_plan));

        ArrayList<WirelessAccount> toRemove = new ArrayList<>();

        if (!wirelessAccounts.isEmpty()) {
            // Filter out email accounts
            for (WirelessAccount acc: wirelessAccounts) {
                // Entries containing '@' get no row and are collected, then removed after the
                // loop, because removing during the for-each would throw
                // ConcurrentModificationException; this changes the collection passed in.
                if (!acc.getPhoneNumber().contains("@")){
                    View holderView = getActivity().getLayoutInflater().inflate(R.layout.select_account_wireless_account_row, null);

                    ((TextView) holderView.findViewById(R.id.wirelessAccountNumer)).
                            setText(FormatUtils.formatPhoneNumber(acc.getPhoneNumber()));

                    // The tag carries the row's WirelessAccount, and the click handler reads it
                    // back from the view.
                    holderView.setTag(acc);
                    holderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WirelessAccount wirelessAccount = (WirelessAccount) v.getTag();
                            // The contract account is read from the spinner at click time, not
                            // taken from the account that built the row.
                            Account account = getSelectedCoa();

                            PrefsUtils.setDefaultAccounts(getActivity(), account, wirelessAccount);
                            EventBus.getDefault().post(new DefaultAccountsChangedEvent());
                            ((SelectAccountsCallback) getActivity()).onConfirmSelection();
                        }
                    });
                    wirelessAccountHolder.addView(holderView);
                } else {
                    toRemove.add(acc);
                }
            }

            for (WirelessAccount acc: toRemove) {
                wirelessAccounts.remove(acc);
            }

            // Stored after the email entries are removed, so only phone numbers count.
            PrefsUtils.setHasMultipleWirelessAccounts(getContext(), wirelessAccounts);

            // Confirms on its own when the stored flag says there is one contract account and
            // exactly one phone number remains, e.g. a phone plus an email address counts as a
            // single number.
            if (!PrefsUtils.hasMultipleAccounts(getContext()) && wirelessAccounts.size() == 1) {
                Object[] objects = wirelessAccounts.toArray();
                PrefsUtils.setDefaultAccounts(getActivity(), getSelectedCoa(), (WirelessAccount) objects[0]);
                EventBus.getDefault().post(new DefaultAccountsChangedEvent());
                ((SelectAccountsCallback) getActivity()).onConfirmSelection();
            }
        }
        // Also reached when every entry was an email address, since those were removed above.
        // Without a touch on the spinner nothing is saved, so the first automatic load never
        // confirms an account that has no numbers.
        if (wirelessAccounts.isEmpty()) {
            // Select just COA.  Clear wireless selection.
            if (itemSelectedByUser) {
                PrefsUtils.setDefaultAccounts(getActivity(), getSelectedCoa(), null);
                EventBus.getDefault().post(new DefaultAccountsChangedEvent());
                ((SelectAccountsCallback) getActivity()).onConfirmSelection();
            }
        }

        // The spinner is re-enabled only here; replies dropped by the checks in success leave it
        // as it was.
        spinCoa.setEnabled(true);
    }

    private Account getSelectedCoa() {
        // Null when the spinner has no rows; the cast relies on the adapter holding Account items.
        return (Account) spinCoa.getSelectedItem();
    }

    @Override
    public int getTitleRes() {
        return R.string.title_main_select_account;
    }

    private class AccountAdapter extends ArrayAdapter<Account> {
        public AccountAdapter(Context context, ContractAccountList accounts) {
            super(context, android.R.layout.simple_spinner_item, accounts.getContractAccounts());
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }
}
