/*
 * Hosts two usage panels, one for Canada data and one for travel passes, and feeds them usage
 * data. On every resume it runs a chain of asynchronous calls: wireless accounts, then the default
 * account, then filtering by that account, then reloadData. reloadData either makes each panel
 * show a link when the stored preference marks the default wireless account as NM1, or hides the
 * travel content and requests usage with a callback built for both panels. The panels get this
 * fragment as their reload delegate, so they can call reloadData again themselves.
 */
package ca.telvolin.myaccount.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessAccounts;
import ca.telvolin.myaccount.home.Titleable;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MainWirelessUsageFragment extends Fragment implements Titleable, WirelessUsageLoadAware {

    CanadaDataUsageFragment canadaDataUsageFragment;
    TravelDataPassesFragment travelDataUsageFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_wireless_usage, container, false);
        ButterKnife.bind(this, view);

        // New panels are made on each view creation and replace any earlier ones in their
        // containers, and the fields point at the latest pair.
        canadaDataUsageFragment = CanadaDataUsageFragment.newInstance(true, false, false, false);
        canadaDataUsageFragment.setReloadWirelessUsageDelegate(this);

        travelDataUsageFragment = TravelDataPassesFragment.newInstance(false, false);
        travelDataUsageFragment.setReloadWirelessUsageDelegate(this);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.canada_usage_container, canadaDataUsageFragment)
                .replace(R.id.travel_usage_container, travelDataUsageFragment)
                .commit();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so the data reloads whenever the screen becomes visible again.
        AnalyticsUtils.screen(getActivity(), "Wireless Usage");

        loadAccountInformation();
    }

    private void loadAccountInformation() {
        refreshPhoneNumbers();
    }

    public void refreshPhoneNumbers() {
        // Load the wireless accounts, then narrow them down by the default account.
        MtsDataManager.getWirelessAccounts(getActivity(), new SimpleCallback<WirelessAccounts>() {
            @Override
            public void success(WirelessAccounts wirelessAccounts) {
                // A null activity means the fragment was detached while the request ran, so the
                // chain stops here.
                if (getActivity() == null) {
                    return;
                }

                refreshPhoneNumbersByAccount(wirelessAccounts);
            }
        });
    }

    /**
     * Keeps only the wireless accounts that belong to the default account's COA.
     */
    private void refreshPhoneNumbersByAccount(final WirelessAccounts wirelessAccounts) {
        MtsDataManager.getDefaultAccount(getActivity(), new SimpleCallback<Account>() {
            @Override
            public void success(Account account) {
                if (getActivity() == null) {
                    return;
                }

                Collection<WirelessAccount> accounts = wirelessAccounts.filterByCoa(account);

                // A null result from the filter becomes an empty list, so reloadData is not handed
                // null here.
                List<WirelessAccount> valueList = accounts != null ? new ArrayList<>(accounts) : Collections.<WirelessAccount>emptyList();

                reloadData(account, valueList);
            }
        });
    }

    @Override
    public void reloadData(Account account, List<WirelessAccount> accounts) {
        // NM1 wireless accounts do not fetch usage: every panel links to the other app instead.
        if (PrefsUtils.getDefaultWirelessAccountIsNM1Wireless(getContext())) {
            for (DataUsageFragment fragment : getDataUsageFragments()) {
                fragment.showBellAppLink(account, accounts);
            }
            return;
        }

        travelDataUsageFragment.hideContent();

        // Next, load the data usage for each.
        MtsDataManager.getWirelessDataUsage(getActivity(), false,
                DataUsageFragment.createCallbackForFragmentUpdates(
                        getActivity(),
                        getDataUsageFragments(),
                        account,
                        accounts));
    }

    /**
     * A panel not yet created is left out, so the list can hold zero, one or two panels.
     */
    private List<DataUsageFragment> getDataUsageFragments() {
        List<DataUsageFragment> usageFragments = new ArrayList<>();

        if (canadaDataUsageFragment != null) {
            usageFragments.add(canadaDataUsageFragment);
        }
        if (travelDataUsageFragment != null) {
            usageFragments.add(travelDataUsageFragment);
        }

        return usageFragments;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_main_wireless_usage;
    }
}
