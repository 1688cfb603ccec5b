package ca.telvolin.myaccount.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.billing.MainBillingFragment;
import ca.telvolin.myaccount.coaaccount.MainSelectCoaFragment;
import ca.telvolin.myaccount.contactus.MainContactUsFragment;
import ca.telvolin.myaccount.databinding.FragmentNavigationBinding;
import ca.telvolin.myaccount.databinding.ItemAccountSwitcherBinding;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.faq.MainFaqFragment;
import ca.telvolin.myaccount.settings.MainSettingsFragment;
import ca.telvolin.myaccount.usage.MainWirelessUsageFragment;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer of MainActivity: the current account and phone on top, then the sections. Picking a
 * section hands its fragment to the host, which must implement NavigationCallbacks.
 */
public class NavigationFragment extends Fragment {

    public enum Item {
        SUMMARY(R.string.title_main_summary),
        BILLING_INFO(R.string.title_main_billing),
        WIRELESS_USAGE(R.string.title_main_wireless_usage),
        SELECT_ACCOUNT(R.string.title_main_select_account),
        SETTINGS(R.string.title_main_settings),
        FAQ(R.string.title_main_faq),
        CONTACT(R.string.title_main_contact),
        LOGOUT(R.string.title_logout);

        @StringRes
        final int titleRes;

        Item(@StringRes int titleRes) {
            this.titleRes = titleRes;
        }

        /**
         * Null for LOGOUT, which has no section.
         */
        Fragment newFragment() {
            switch (this) {
                case SUMMARY: return new MainSummaryFragment();
                case BILLING_INFO: return new MainBillingFragment();
                case WIRELESS_USAGE: return new MainWirelessUsageFragment();
                case SELECT_ACCOUNT: return new MainSelectCoaFragment();
                case SETTINGS: return new MainSettingsFragment();
                case FAQ: return new MainFaqFragment();
                case CONTACT: return new MainContactUsFragment();
                default: return null;
            }
        }
    }

    public interface NavigationCallbacks {
        void onNavigationItemSelected();

        void navigateTo(Fragment fragment);
    }

    private final List<Item> items = new ArrayList<>();
    private ListView list;
    private ItemAccountSwitcherBinding header;
    private ArrayAdapter<Item> adapter;
    private NavigationCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof NavigationCallbacks)) {
            throw new IllegalStateException("Activity needs to implement NavigationCallbacks");
        }
        callbacks = (NavigationCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNavigationBinding binding = FragmentNavigationBinding.inflate(inflater, container, false);
        list = binding.list;

        header = ItemAccountSwitcherBinding.inflate(inflater, list, false);
        header.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.contains(Item.SELECT_ACCOUNT)) {
                    navigateTo(Item.SELECT_ACCOUNT);
                }
            }
        });
        list.addHeaderView(header.getRoot());

        adapter = new ArrayAdapter<Item>(inflater.getContext(), android.R.layout.simple_list_item_activated_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).titleRes);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= list.getHeaderViewsCount()) {
                    navigateTo(items.get(position - list.getHeaderViewsCount()));
                }
            }
        });

        refreshNavigationAdapter();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host's views exist only once its onCreate is done, so the first section is opened
        // here rather than while the drawer is inflated.
        if (savedInstanceState == null) {
            navigateTo(Item.SUMMARY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        refreshNavigationAdapter();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(DefaultAccountsChangedEvent event) {
        refreshNavigationAdapter();
    }

    /**
     * Rebuilds the header and the items from the stored account choice; choosing an account is
     * offered only when there is more than one account or phone.
     */
    public void refreshNavigationAdapter() {
        Context context = getActivity();
        if (context == null || adapter == null) {
            return;
        }
        boolean canSwitch = Boolean.TRUE.equals(PrefsUtils.hasMultipleAccounts(context))
                || Boolean.TRUE.equals(PrefsUtils.hasMultipleWirelessAccounts(context));

        header.text1.setText(PrefsUtils.getAccountString(context));
        header.text2.setText(PrefsUtils.getWirelessAccountString(context));
        header.wirelessAccountLayout.setVisibility(PrefsUtils.hasDefaultWirelessAccount(context) ? View.VISIBLE : View.GONE);
        header.arrows.setVisibility(canSwitch ? View.VISIBLE : View.GONE);

        Item checked = getCheckedItem();
        items.clear();
        for (Item item : Item.values()) {
            if (item != Item.SELECT_ACCOUNT || canSwitch) {
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        setChecked(checked);
    }

    /**
     * Marks the item in the drawer, then shows its section and closes the drawer. LOGOUT posts
     * LogoutEvent instead.
     */
    public void navigateTo(Item item) {
        if (item == Item.LOGOUT) {
            EventBus.getDefault().post(new LogoutEvent());
            return;
        }
        setChecked(item);
        callbacks.navigateTo(item.newFragment());
        callbacks.onNavigationItemSelected();
    }

    private Item getCheckedItem() {
        int position = list.getCheckedItemPosition() - list.getHeaderViewsCount();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    private void setChecked(Item item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            list.setItemChecked(index + list.getHeaderViewsCount(), true);
        }
    }
}
