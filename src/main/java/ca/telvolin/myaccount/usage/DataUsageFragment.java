package ca.telvolin.myaccount.usage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.adapters.WirelessAccountAdapter;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessDataUsage;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.home.MainSummaryFragment;
import ca.telvolin.myaccount.home.NavigationFragment;
import ca.telvolin.myaccount.utils.BellAppLink;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The generic data usage fragment, provides the base data usage UI to show.
 */
public abstract class DataUsageFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /** The argument to mark if the child fragment is scrollable. */
    public static final String ARGUMENT_SCROLLABLE = "argument.scrollable";

    /**
     * The argument to mark if child add widget is required to show 'See Details' link,
     * optional argument default to true.
     */
    public static final String ARGUMENT_SHOW_DETAILS_LINK = "argument.show_details_link";

    /**
     * The argument to mark if child add header for coa account required,
     * optional argument default to true.
     */
    public static final String ARGUMENT_SHOW_COA = "argument.show_coa";

    /**
     * The argument to mark if child should show header for wireless phone account,
     * optional argument default to true.
     */
    public static final String ARGUMENT_SHOW_WIRELESS_ACCOUNT_HOLDER = "argument.show_wireless_account_holder";

    @BindView(R.id.account_layout)
    LinearLayout accountLayout;

    @BindView(R.id.topAccountDivider)
    View topAccountDivider;

    @BindView(R.id.bottomAccountDivider)
    View bottomAccountDivider;

    @BindView(R.id.coaHolder)
    View coaHolder;

    @BindView(R.id.wireless_accounts_holder)
    LinearLayout wirelessAccopuntHolder;

    @BindView(R.id.account_icon)
    ImageView accountImageIcon;

    @BindView(R.id.account_number)
    TextView accountNumberLabel;

    @BindView(R.id.wireless_icon)
    ImageView wirelessImageIcon;

    @BindView(R.id.spin_wireless)
    Spinner wirelessSpinner;

    @BindView(R.id.wireless_account_number)
    TextView wirelessAccountNumberLabel;

    @BindView(R.id.text_error)
    TextView textError;

    @BindView(R.id.see_details)
    View seeDetails;

    @BindView(R.id.wirelessContentHolder)
    View wirelessContentHolder;

    @BindView(R.id.linkToBellApp)
    View linkToBellApp;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.loading)
    View loading;

    private WirelessUsageLoadAware reloadWirelessUsageDelegate;
    private boolean showCoa = true;
    private boolean showWirelessAccountHolder = true;
    private boolean reloadWirelessSpinner = true;
    public boolean showLoading = true;
    public boolean showDetailsLink = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment:
        View root = inflater.inflate(R.layout.fragment_data_usage, container, false);

        // take the layout of the embedded content:
        int layoutId = getLayoutResource();

        // inflate the subview, and put it inside the frame layout:
        View sub = inflater.inflate(layoutId, container, false);

        // create the scroll view and add the root layout if scrollable argument is unfilled or has true value:
        if (getArguments().getBoolean(ARGUMENT_SCROLLABLE, true)) {
            // The scroll view wraps the whole inflated root, so all lookups below go through the
            // new root rather than the inflated layout.
            ScrollView scrollView = new ScrollView(getActivity());
            scrollView.addView(root);
            root = scrollView;
        }

        // add the child view to the hierarchy and setup binding using root layout:
        FrameLayout frameLayout = root.findViewById(R.id.frame_data_usage_content);
        // The child content must be attached before binding so ids inside the child layout resolve
        // against the same root.
        frameLayout.addView(sub);
        ButterKnife.bind(this, root);

        // decide about to show see details widget based on argument flag:
        if (!getArguments().getBoolean(ARGUMENT_SHOW_DETAILS_LINK, true) || !showDetailsLink) {
            seeDetails.setVisibility(View.GONE);
        }

        // decide about to show loading view based on the showLoading flag:
        if (!showLoading) {
            loading.setVisibility(View.GONE);
        }

        // wire spinner for events:
        wirelessSpinner = root.findViewById(R.id.spin_wireless);
        // The spinner stays disabled until displayWirelessAccounts fills it with an adapter.
        wirelessSpinner.setEnabled(false);
        wirelessSpinner.setOnItemSelectedListener(this);
        // Starts false so the first selection event after the adapter is set does not trigger a
        // reload.
        reloadWirelessSpinner = false;

        // decide about showing coa account section:
        showCoa = getArguments().getBoolean(ARGUMENT_SHOW_COA, showCoa);

        // decide about to show wireless phone account header:
        showWirelessAccountHolder = getArguments().getBoolean(ARGUMENT_SHOW_WIRELESS_ACCOUNT_HOLDER, showWirelessAccountHolder);

        return root;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The tags are set by reloadHeader and displayWirelessAccounts, so a selection before a
        // successful header reload finds them null.
        Account coaAccount = (Account) accountNumberLabel.getTag();
        @SuppressWarnings("unchecked")
        List<WirelessAccount> wirelessAccounts = (List<WirelessAccount>) wirelessSpinner.getTag();
        // Called only after the spinner has an adapter, but an empty account list would leave this
        // null and the NM1 check below would throw.
        WirelessAccount selectedAccount = getSelectedWirelessAccount();

        // save the account information into preference:
        PrefsUtils.setDefaultAccounts(getActivity(), coaAccount, selectedAccount);

        // post an event to inform other widgets about this change:
        EventBus.getDefault().post(new DefaultAccountsChangedEvent());

        // if the current loading wireless is for NM1 wireless number:
        if (selectedAccount.getNm1Wireless()) {
            // shows NM1 wireless information; the delegate shows it in every panel, without usage:
            showBellAppLink();

        } else {
            // shows wireless usage content:
            showWirelessUsageContent();

        }

        // check to do the select event, and reload on the next selection; set first, so a header
        // that the delegate refills at once (NM1 wireless) does not start another reload:
        boolean reload = reloadWirelessSpinner;
        reloadWirelessSpinner = true;
        if (reload) {
            // reset ui states:
            if (showLoading) {
                // The content goes invisible rather than gone, so the layout keeps its size while
                // the delegate reloads.
                loading.setVisibility(View.VISIBLE);
            }
            content.setVisibility(View.INVISIBLE);

            // save the selected item into preference:
            PrefsUtils.setDefaultAccounts(getActivity(), coaAccount, selectedAccount);

            // start to reload wireless usage:
            reloadWirelessUsageDelegate.reloadData(coaAccount, wirelessAccounts);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing selected: ignore
    }

    /**
     * Shows the load failure UI based on the given coa & wireless account information.
     * Shows the bell app link when the default wireless account is NM1 wireless,
     * otherwise shows the given error message.
     *
     * @param error the error message to be shown when the default wireless account is not NM1 wireless.
     * @param coaAccount the optional coa account to be shown in the header,
     *                   when null the header is taken from preferences.
     * @param wirelessAccounts the optional wireless accounts to be shown in the header,
     *                         when null the header is taken from preferences.
     */
    public void onLoadFailure(CharSequence error, Account coaAccount, List<WirelessAccount> wirelessAccounts){
        // hide loading first:
        loading.setVisibility(View.GONE);

        // reveal the content view
        content.setVisibility(View.VISIBLE);

        // update the header based on account information:
        reloadHeader(coaAccount, wirelessAccounts, false);

        // check if this is a NM1 wireless account:
        if (PrefsUtils.getDefaultWirelessAccountIsNM1Wireless(getContext())) {
            // shows the bell app link when is for NM1 wireless:
            showBellAppLink();
        } else {
            // shows the error message instead, when is not NM1 wireless:
            toggleError(error);
        }

        // hides the content:
        hideContent();
    }

    /**
     * Shows the wireless data usage information based on the give information, and it will call
     * back to the the render method {@link DataUsageFragment#setWirelessDataUsage(WirelessDataUsage, Account, List)}.
     *
     * @param dataUsage the wireless usage information to be rendered into UI.
     * @param coaAccount the optional coa account to be shown in the header,
     *                   when null the header is taken from preferences.
     * @param wirelessAccounts the optional wireless accounts to be shown in the header,
     *                         when null the header is taken from preferences.
     */
    public void onLoadSuccess(WirelessDataUsage dataUsage, Account coaAccount, List<WirelessAccount> wirelessAccounts) {
        // hide loading first:
        loading.setVisibility(View.GONE);

        // reveal the content view
        content.setVisibility(View.VISIBLE);

        // refresh page header:
        reloadHeader(coaAccount, wirelessAccounts, true);

        // clear the error message:
        toggleError(null);

        // shows wireless usage content, in place of an earlier NM1 line's link:
        showWirelessUsageContent();

        // render the usage into UI:
        setWirelessDataUsage(dataUsage, coaAccount, wirelessAccounts);

        // reveal the component if it should be:
        if (getUserVisibleHint()) {
            reveal();
        }
    }

    /**
     * Shows or hides the error message.
     *
     * @param error the nullable error message, if is null, hides the error,
     *              shows the error when is not null.
     */
    private void toggleError(CharSequence error) {
        if (textError != null) {
            // The error text is still assigned when hidden, so a null error clears any earlier
            // message.
            textError.setVisibility(error != null ? View.VISIBLE : View.GONE);
            textError.setText(error);
        }
        // The link is only hidden or restored when enabled by the same flags as in onCreateView,
        // so a link turned off there never reappears here.
        if (getArguments().getBoolean(ARGUMENT_SHOW_DETAILS_LINK, true) && showDetailsLink) {
            seeDetails.setVisibility(error != null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Refresh the header based on the given coa & wireless account information.
     *
     * @param coaAccount the optional coa account to be shown,
     *                   when null the header is taken from preferences.
     * @param wirelessAccounts the optional wireless accounts to be shown in the spinner,
     *                         when null the header is taken from preferences.
     * @param isSuccessful whether the wireless usage load operation is successful
     */
    private void reloadHeader(Account coaAccount, List<WirelessAccount> wirelessAccounts, boolean isSuccessful) {
        // Update header
        String accountNumber;
        boolean showSpinner;
        // Both arguments are needed to build the spinner; if either is null the header falls back
        // to the saved phone number label.
        if (coaAccount == null || wirelessAccounts == null) {
            // No data provided: take from prefs.
            accountNumber = PrefsUtils.getDefaultAccountId(getActivity());
            CharSequence wirelessPhoneNumber = FormatUtils.formatPhoneNumber(PrefsUtils.getDefaultWirelessPhoneNumber(getActivity()));
            setLabelContent(wirelessAccountNumberLabel, wirelessPhoneNumber);
            showSpinner = false;
        } else {
            // Data provided: show num and spinner.
            accountNumber = coaAccount.getAccountId();
            setLabelContent(accountNumberLabel, accountNumber);
            if (accountNumberLabel != null) {
                accountNumberLabel.setTag(coaAccount);
            }
            // drop accounts whose phone number contains '@':
            for (Iterator<WirelessAccount> it = wirelessAccounts.iterator(); it.hasNext(); ) {
                WirelessAccount wirelessAccount = it.next();
                // This removes entries from the caller's list in place, and the same list is later
                // handed to the adapter and the spinner tag. A null phone number would throw here.
                if (wirelessAccount.getPhoneNumber().contains("@")) {
                    it.remove();
                }
            }
            displayWirelessAccounts(wirelessAccounts);
            showSpinner = true;
        }

        // hide the account header if needed:
        if (!showCoa && !showWirelessAccountHolder) {
            coaHolder.setVisibility(View.GONE);
            topAccountDivider.setVisibility(View.GONE);
            bottomAccountDivider.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(showCoa ? View.VISIBLE : View.GONE);
            topAccountDivider.setVisibility(showWirelessAccountHolder ? View.VISIBLE : View.GONE);
            bottomAccountDivider.setVisibility(showWirelessAccountHolder ? View.VISIBLE : View.GONE);
            wirelessAccopuntHolder.setVisibility(showWirelessAccountHolder ? View.VISIBLE : View.GONE);
            // The plain label and the spinner are mutually exclusive: the label only when account
            // data came from preferences.
            wirelessAccountNumberLabel.setVisibility(showSpinner ? View.GONE : View.VISIBLE);
            wirelessSpinner.setVisibility(showSpinner ? View.VISIBLE : View.GONE);

            accountImageIcon.setImageResource(R.drawable.blueuserguy);
            wirelessImageIcon.setImageResource(R.drawable.wireless);
        }

        // Applied again after the visibility branch so the coa label also shows the preference
        // account id in the fallback path.
        setLabelContent(accountNumberLabel, accountNumber);
    }

    private void setLabelContent(TextView label, CharSequence value) {
        if (label != null) {
            label.setText(value);
            // This overload of setTextAppearance takes a context and is deprecated on newer API
            // levels; the color is set afterwards because the appearance would otherwise override
            // it.
            label.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
            label.setTextColor(getResources().getColor(R.color.mts_blue));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The platform may call this before the fragment is attached, when the bound views are not
        // available yet.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            reveal();
        } else {
            dismiss();
        }
    }

    /**Creates an wireless usage load callback for common use which post changes to the given fragment collection,
     * and shows some common error or exception messages based on the given context.
     *
     * @param context the given context to be used as default UI environment:
     * @param fragments the fragments to be posted updates when is loading wireless usage.
     * @param coaAccount the account number information to be used as call back argument.
     * @param wirelessAccounts the wireless account number collection to be used as callback argument.
     *
     * @return the callback ready to post update for loading wireless usage.
     */
    public static Callback<WirelessDataUsage> createCallbackForFragmentUpdates(
            final Activity context, final Collection<DataUsageFragment> fragments,
            final Account coaAccount, final List<WirelessAccount> wirelessAccounts) {
        return new SimpleCallback<WirelessDataUsage>() {
            @Override
            public void success(WirelessDataUsage dataUsage) {
                for (DataUsageFragment fragment : fragments) {
                    // Fragments removed or belonging to a finishing activity are skipped, since
                    // their views may already be unbound.
                    if (fragment.isAdded() && !context.isFinishing()) {
                        fragment.onLoadSuccess(dataUsage, coaAccount, wirelessAccounts);
                    }
                }
            }
            @Override
            public void error(ErrorResponse error) {
                // Both server errors and exceptions show the same generic message; the response
                // detail is not used.
                failure(context.getString(R.string.error_wireless_usage_query_failed));
            }
            @Override
            public void exception(Exception e) {
                failure(context.getString(R.string.error_wireless_usage_query_failed));
            }

            private void failure(CharSequence error){
                for (DataUsageFragment fragment : fragments) {
                    if (fragment.isAdded() && !context.isFinishing()) {
                        fragment.onLoadFailure(error,coaAccount,wirelessAccounts);
                    }
                }
            }

        };
    }



    private void displayWirelessAccounts(List<WirelessAccount> wirelessAccounts) {
        WirelessAccountAdapter adapter = new WirelessAccountAdapter(getActivity(), wirelessAccounts);
        wirelessSpinner.setAdapter(adapter);
        // Setting an adapter fires a selection event; clearing the flag keeps that event from
        // starting another reload.
        reloadWirelessSpinner = false;
        wirelessSpinner.setTag(wirelessAccounts);

        // Select last value
        String lastPhoneNumber = PrefsUtils.getDefaultWirelessPhoneNumber(getActivity());
        selectWirelessAccountById(wirelessAccounts, lastPhoneNumber);
        wirelessSpinner.setEnabled(true);
    }

    private void selectWirelessAccountById(List<WirelessAccount> wirelessAccounts, String phoneNumber) {
        WirelessAccount selectedAccount = getSelectedWirelessAccount();
        String selectedPhoneNumber = selectedAccount != null ? selectedAccount.getPhoneNumber() : null;
        // Only the first matching phone number is used; if it is already selected no new selection
        // is made, and no match leaves the adapter's default.
        for (int i = 0; i < wirelessAccounts.size(); i++) {
            WirelessAccount account = wirelessAccounts.get(i);
            if (TextUtils.equals(phoneNumber, account.getPhoneNumber())) {
                // skip the account when it is already selected:
                if (TextUtils.equals(selectedPhoneNumber, account.getPhoneNumber())) {
                    continue;
                }

                // select the matching account:
                wirelessSpinner.setSelection(i);
                break;

            }
        }
    }

    private WirelessAccount getSelectedWirelessAccount() {
        return (WirelessAccount) wirelessSpinner.getSelectedItem();
    }

    /** Set the wireless usage load delegate for usage is required to be rendered.
     *
     * @param reloadWirelessUsageDelegate the fragment provides the implementation of
     *                                    the wireless usage loading operation.
     */
    public void setReloadWirelessUsageDelegate(WirelessUsageLoadAware reloadWirelessUsageDelegate) {
        this.reloadWirelessUsageDelegate = reloadWirelessUsageDelegate;
    }

    @OnClick(R.id.see_details)
    public void onClickSeeDetails() {
        ((MainSummaryFragment.MainSummaryCallbacks) getActivity()).doNavigateTo(NavigationFragment.Item.WIRELESS_USAGE);
    }

    /**
     * Shows the bell app link and refreshes the header,
     * mostly for situations when we found out we have an NM1 wireless account.
     *
     * @param coaAccount the account to be shown, when null the header is taken from preferences.
     * @param wirelessAccounts a list of wireless phone accounts.
     */
    public void showBellAppLink(Account coaAccount, List<WirelessAccount> wirelessAccounts) {
        showBellAppLink();
        reloadHeader(coaAccount, wirelessAccounts, true);
    }

    @OnClick(R.id.linkToBellApp)
    public void onLinkToBellAppClicked() {
        BellAppLink.open(getActivity());
    }

    /**
     * Forces the loading view off and the content on, so it is also usable from onItemSelected
     * outside a load callback.
     */
    protected void showBellAppLink() {
        // hide loading first:
        loading.setVisibility(View.GONE);

        // reveal the content view
        content.setVisibility(View.VISIBLE);

        // update UI state:
        linkToBellApp.setVisibility(View.VISIBLE);
        wirelessContentHolder.setVisibility(View.GONE);
    }

    protected void showWirelessUsageContent() {
        // update UI state:
        linkToBellApp.setVisibility(View.GONE);
        wirelessContentHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Provides the layout resource id used by the embedded content.
     *
     * @return the layout resource id to be added to content frame.
     */
    protected abstract int getLayoutResource();

    /**
     * Interface for the given fragment to setup the wireless usage data for embedded content.
     *
     * @param dataUsage the wireless usage information to be rendered into UI.
     * @param coaAccount the optional coa account.
     * @param wirelessAccounts the optional wireless accounts.
     */
    protected abstract void setWirelessDataUsage(WirelessDataUsage dataUsage, Account coaAccount, List<WirelessAccount> wirelessAccounts);

    /**
     * Interface for the given fragment to react when it is no longer visible to the user.
     */
    protected abstract void dismiss();
    /**
     * Interface for the given fragment to reveal the loaded wireless usage data.
     */
    protected abstract void reveal();
    /**
     * Interface for the given fragment to hide the loaded wireless usage data.
     */
    protected abstract void hideContent();

}
