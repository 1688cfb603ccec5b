/*
 * Shows a settings screen with three radio tabs that swap child fragments in one shared frame.
 * Choosing a tab reaches onCheckedChanged, which shows app settings directly. The account and
 * address tabs first go through ReAuthDialog, and the password it returns is passed to the new
 * fragment. Cancelling re-authentication clicks back to the app settings tab, and accessibility
 * delegates give each tab a spoken description.
 */
package ca.telvolin.myaccount.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.home.Titleable;
import ca.telvolin.myaccount.views.ReAuthDialog;

public class MainSettingsFragment extends Fragment implements Titleable, RadioGroup.OnCheckedChangeListener {

    RadioGroup tabs;
    View tabAppSettings;
    View tabMyAccount;
    View tabAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The listener is set before check so the initial check reaches onCheckedChanged and loads
        // AppSettingsFragment; in the reverse order the frame would start empty.
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_app_settings);

        ViewCompat.setAccessibilityDelegate(tabAppSettings, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(getString(R.string.settings_tab_content_desc));
                // An empty class name leaves accessibility services no widget type to announce
                // beside the description.
                info.setClassName("");
            }
        });

        ViewCompat.setAccessibilityDelegate(tabMyAccount, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(getString(R.string.myaccount_tab_content_desc));
                info.setClassName("");
            }
        });
        
        ViewCompat.setAccessibilityDelegate(tabAddress, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(getString(R.string.address_tab_content_desc));
                info.setClassName("");
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id matches no case, and the frame keeps its current fragment.
        switch (checkedId) {
            case R.id.tab_app_settings:
                goToFragment(new AppSettingsFragment());
                break;
            case R.id.tab_my_account:
                tryAndGoToMyAccount();
                break;
            case R.id.tab_address:
                tryAndGoToAddress();
                break;
        }
    }

    /**
     * Uses the child fragment manager so tab content lives inside this fragment; replace drops
     * whatever fragment the frame held, and commit applies the change asynchronously.
     */
    private void goToFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.replace(R.id.frame_settings, fragment);
        ft.commit();
    }

    private void tryAndGoToMyAccount() {
        // The password from a successful check is handed to MyAccountFragment as its paramPassword
        // argument.
        ReAuthDialog.showIfNeeded(getActivity(), new ReAuthDialog.Callbacks() {
            @Override
            public void onSuccess(String password) {
                Bundle args = new Bundle();
                args.putString("paramPassword", password);
                MyAccountFragment myAccountFragment = new MyAccountFragment();
                myAccountFragment.setArguments(args);
                goToFragment(myAccountFragment);
            }

            @Override
            public void onCanceled() {
                // Clicks the app settings tab so the group can return to it and onCheckedChanged
                // loads AppSettingsFragment again.
                tabAppSettings.performClick();
            }
        });
    }

    /**
     * Same re-authentication flow as tryAndGoToMyAccount, ending in AddressFragment instead.
     */
    private void tryAndGoToAddress() {
        ReAuthDialog.showIfNeeded(getActivity(), new ReAuthDialog.Callbacks() {
            @Override
            public void onSuccess(String password) {
                Bundle args = new Bundle();
                args.putString("paramPassword", password);
                AddressFragment addressFragment = new AddressFragment();
                addressFragment.setArguments(args);
                goToFragment(addressFragment);
            }

            @Override
            public void onCanceled() {
                tabAppSettings.performClick();
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.title_main_settings;
    }
}
