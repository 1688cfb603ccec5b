/*
 * Shows the account home summary: a list of dismissible alerts, a promotional banner, a
 * last-updated stamp, and child fragments for the current bill and wireless usage. Each resume
 * bumps a generation counter, clears the alert adapter and starts four asynchronous loads through
 * MtsDataManager. Their callbacks write into shared fields (the adapter, the banner views, wifiUrl
 * and the migration dialog) and stop early once the fragment has lost its activity. Clicks either
 * go through the host activity, which must implement MainSummaryCallbacks, to navigate, or open a
 * URL with an ACTION_VIEW intent after an online check. Views are bound in onViewCreated, which
 * runs before onResume calls reloadData.
 */
package ca.telvolin.myaccount.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.DynamicElementsResponse;
import ca.telvolin.myaccount.api.model.Link;
import ca.telvolin.myaccount.api.model.MigrationMessage;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfile;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessAccounts;
import ca.telvolin.myaccount.billing.CurrentBillFragment;
import ca.telvolin.myaccount.home.NavigationFragment.Item;
import ca.telvolin.myaccount.tailoredmarketing.TailoredMarketingBottomSheet;
import ca.telvolin.myaccount.usage.CanadaDataUsageFragment;
import ca.telvolin.myaccount.usage.DataUsageFragment;
import ca.telvolin.myaccount.usage.WirelessUsageLoadAware;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.ImageUtils;
import ca.telvolin.myaccount.utils.Logging;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.utils.StringUtils;
import ca.telvolin.myaccount.views.LastUpdatedView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static ca.telvolin.myaccount.utils.ButterKnifeUtils.VISIBILITY;

/**
 * WirelessUsageLoadAware lets the usage child fragment request a reload through
 * reloadData(Account, List), which this class registers for in loadWirelessUsageData.
 */
public class MainSummaryFragment extends Fragment implements Titleable, WirelessUsageLoadAware {

    private static final String TAG = MainSummaryFragment.class.getName();
    /**
     * These view fields are assigned by the generated ViewBinder during onViewCreated and set to
     * null again on unbind.
     */
    ListView listAlerts;
    ImageView imageBanner;
    LastUpdatedView textLastUpdated;
    LinearLayout billingAndPaymentsInfo;

    List<View> bannerViews;
    List<View> wirelessViews;

    /**
     * Set from the banner link in loadDynamicElements, this stays null until a banner with a link
     * arrives.
     */
    private String wifiUrl;
    private AlertAdapter alertAdapter;
    AlertDialog migrationMessageDialog;

    /**
     * Once the tailored marketing sheet has been shown, later resumes of this fragment instance
     * skip the profile request.
     */
    boolean tailoredMessagingShown = false;

    /**
     * Each reload increments this counter, and callbacks compare the value they captured with it.
     * For example, if two resumes produce generations 1 and 2, a late account callback from
     * generation 1 sees 2 and adds no alerts.
     */
    private int reloadGeneration;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked here because later code casts getActivity() to
        // MainSummaryCallbacks without checking.
        if (!(activity instanceof MainSummaryCallbacks)) {
            throw new IllegalStateException("Activity needs to implement MainSummaryCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_summary, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the adapter is created, since listAlerts is only assigned by
        // the binder.
        ButterKnife.bind(this, view);

        alertAdapter = new AlertAdapter(this);
        listAlerts.setAdapter(alertAdapter);

        // Load the current bill and wireless usage
        getChildFragmentManager().beginTransaction()
                .replace(R.id.current_bill_container, new CurrentBillFragment())
                .replace(R.id.wireless_usage_container,
                        CanadaDataUsageFragment.newInstance(
                                false,
                                false,
                                false,
                                true
                        )).commit();
    }

    /**
     * An account alert that is expiring, overdue or disconnected navigates to billing info, and
     * any other account alert does nothing. A critical alert opens its URL, and any other alert
     * type only shows a toast.
     */
    public void onAlertClicked(AbstractAlert alert) {
        if (alert instanceof AbstractAlert.Alert) {
            AbstractAlert.Alert accountAlert = (AbstractAlert.Alert) alert;
            if (accountAlert.isExpiring()) {
                ((MainSummaryCallbacks) getActivity()).doNavigateTo(Item.BILLING_INFO);

            } else if (accountAlert.isOverdue()) {
                ((MainSummaryCallbacks) getActivity()).doNavigateTo(Item.BILLING_INFO);

            } else if (accountAlert.isDisconnected()) {
                ((MainSummaryCallbacks) getActivity()).doNavigateTo(Item.BILLING_INFO);
            }

        } else if (alert instanceof AbstractAlert.CriticalAlert) {
            AbstractAlert.CriticalAlert criticalAlert = (AbstractAlert.CriticalAlert) alert;
            String url = criticalAlert.getUrl();
            // Any failure in parsing the URL or starting the activity is logged and otherwise
            // ignored.
            try {
                // The intent is started only when this check returns true.
                if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
                Logging.d(TAG, "Bad Url", e);
            }

        } else {
            Toast.makeText(getActivity(), "Alert Clicked: " + alert.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is bound by the ViewBinder to clicks on current_bill_container.
     */
    public void onCurrentBillClicked() {
        ((MainSummaryCallbacks) getActivity()).doNavigateTo(Item.BILLING_INFO);
    }

    public void onBillingAndPaymentInfoClick() {
        ((MainSummaryCallbacks) getActivity()).doNavigateTo(Item.BILLING_INFO);
    }

    public void onWirelessUsageClicked() {
        ((MainSummaryCallbacks) getActivity()).doNavigateTo(Item.WIRELESS_USAGE);
    }

    /**
     * Opens the URL from the most recent banner load; see wifiUrl.
     */
    public void onLearnWifiClicked() {
        try {
            if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wifiUrl));
                startActivity(intent);
            }
        } catch (Exception e) {
            Logging.d("MainSummaryFragment", "Learn Wifi", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes alerts, the banner and usage when the user comes
        // back from other screens.
        reloadData();
    }

    @Override
    public void reloadData(Account account, List<WirelessAccount> accounts) {
        loadWirelessUsageData(account, accounts);
    }

    private void reloadData() {
        // Clearing first stops alerts from being duplicated, since each load below adds to the
        // adapter again. Callbacks from an earlier reload see a newer generation and add nothing.
        reloadGeneration++;
        alertAdapter.clear();

        // Load the basic stuff
        loadDefaultAccount();
        // This path captures no generation; it drives only the usage child and never touches the
        // alert adapter.
        loadWirelessData();
        loadDynamicElements();
        checkForTailoredMarketing();
    }

    private void loadDefaultAccount() {
        // The generation is captured when the request starts, so the callback can tell whether a
        // newer reload began while the request was pending.
        final int generation = reloadGeneration;
        MtsDataManager.getDefaultAccount(getActivity(), new SimpleCallback<Account>() {
            @Override
            public void success(final Account account) {
                super.success(account);

                final Activity activity = getActivity();
                // The response can arrive after the activity has finished, and then nothing is
                // updated.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                for (String type : account.getAlertMessages()) {
                    if (generation == reloadGeneration
                            && !MtsDataManager.isAccountAlertDismissed(activity, type)) {
                        alertAdapter.add(new AbstractAlert.Alert(activity, type));
                    }
                }
                // The timestamp is updated even for a stale generation, since setting it twice has
                // no duplicating effect.
                textLastUpdated.setLastUpdated(account.getTimestamp());
            }
        });
    }

    public void loadWirelessData() {
        MtsDataManager.getWirelessAccounts(getActivity(), new SimpleCallback<WirelessAccounts>() {

            @Override
            public void success(WirelessAccounts resource) {
                if (getActivity() == null) { return; }

                // A second request is made for the default account so the wireless accounts can be
                // narrowed to it.
                refreshPhoneNumbersByAccount(resource);
            }
        });
    }

    private void refreshPhoneNumbersByAccount(final WirelessAccounts fullWirelessAccount) {

        MtsDataManager.getDefaultAccount(getActivity(), new SimpleCallback<Account>() {

            @Override
            public void success(Account fullAccount) {
                if (getActivity() == null) { return; }

                Collection<WirelessAccount> wirelessAccounts
                        = fullWirelessAccount.filterByCoa(fullAccount);

                // A null filter result becomes an empty list, so loadWirelessUsageData always
                // receives a non-null list.
                List<WirelessAccount> nums = Collections.emptyList();
                if (wirelessAccounts != null) {
                    nums = new ArrayList<>(wirelessAccounts);
                }

                loadWirelessUsageData(fullAccount, nums);
            }
        });
    }

    private void loadWirelessUsageData(Account account, List<WirelessAccount> wirelessAccounts) {
        // Without a default wireless account the usage area is hidden and no usage request is
        // made.
        if (PrefsUtils.hasDefaultWirelessAccount(getActivity())) {
            // This is the fragment placed in this container in onViewCreated; the cast requires it
            // to be a DataUsageFragment.
            DataUsageFragment fragment = (DataUsageFragment) getChildFragmentManager()
                    .findFragmentById(R.id.wireless_usage_container);
            // Registering this fragment as the delegate lets the usage fragment call back into
            // reloadData(Account, List).
            fragment.setReloadWirelessUsageDelegate(this);

            if (!PrefsUtils.getDefaultWirelessAccountIsNM1Wireless(getContext())) { //standard view
                final boolean cloudOnly = false;
                // The callback updates only this one usage fragment, passing along the account and
                // its filtered wireless accounts.
                MtsDataManager.getWirelessDataUsage(getActivity(), cloudOnly,
                        DataUsageFragment.createCallbackForFragmentUpdates(getActivity(),
                                Collections.<DataUsageFragment>singleton(fragment),
                                account, wirelessAccounts));
            }
            else { //NM1 view
                // The NM1 path fetches no usage and has the fragment show an app link for the
                // account instead.
                fragment.showBellAppLink(account, wirelessAccounts);
            }

            // The wireless views become visible in both branches, whether usage was fetched or the
            // link was shown.
            ButterKnife.apply(wirelessViews, VISIBILITY, View.VISIBLE);
        } else {
            ButterKnife.apply(wirelessViews, VISIBILITY, View.GONE);
        }
    }

    private void loadDynamicElements() {
        final int generation = reloadGeneration;
        MtsDataManager.getDynamicElements(getActivity(),
                new SimpleCallback<DynamicElementsResponse>() {
                    @Override
                    public void success(DynamicElementsResponse dynamicElements) {
                        super.success(dynamicElements);

                        if (getActivity() == null) { return; }

                        // Work out an update notification
                        final int newVersion = dynamicElements.getVersion();
                        // A stored value of -1 means no version has been recorded yet, so the
                        // current one is saved without a dialog. For example: stored -1 and server
                        // 200 stores 200; stored 195 and server 200 shows the dialog because 200
                        // is above both 189 and 195; stored 195 and server 180 does nothing.
                        int lastVersion = PrefsUtils.getLastVersion(getActivity());
                        if (lastVersion == -1) {
                            PrefsUtils.setLastVersion(getActivity(), newVersion);
                        } else if (newVersion > 189
                                && newVersion > lastVersion) {
                            // Update the last version when the dialog is dismissed
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Upgrade")
                                    .setMessage(R.string.message_dialog_upgrade_available)
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setPositiveButton(R.string.go_to_store,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                        int which) {
                                                    // The store app link is tried first, and the web
                                                    // store page is opened if no activity handles the
                                                    // market URI.
                                                    if (ErrorManager
                                                            .checkOnlineNotifyOtherwise(
                                                                    getActivity()
                                                            )) {
                                                        try {
                                                            Intent intent = new Intent(
                                                                    Intent.ACTION_VIEW,
                                                                    Uri
                                                                            .parse("market://details?id=ca.telvolin.myaccount")
                                                            );
                                                            startActivity(intent);
                                                        } catch (ActivityNotFoundException anfe) {
                                                            Intent intent = new Intent(
                                                                    Intent.ACTION_VIEW,
                                                                    Uri
                                                                            .parse("http://play.google.com/store/apps/details?id=ca.telvolin.myaccount")
                                                            );
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }
                                            })
                                    .show()
                                    .setOnDismissListener(new OnDismissListener() {
                                        // The dismiss listener runs however the dialog closes,
                                        // including Cancel, so the same version is not offered
                                        // again.
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            PrefsUtils.setLastVersion(getActivity(), newVersion);
                                        }
                                    });
                        }

                        // Update the banner
                        DynamicElementsResponse.ImageLink link = dynamicElements.getAccountSummary() == null ? null : dynamicElements.getAccountSummary().getBanner();
                        // A missing account summary or banner hides the banner and leaves wifiUrl
                        // at its previous value.
                        if (link != null) {
                            wifiUrl = link.getUrl();
                            String imageUrl = link.getImage();
                            ImageUtils.getCachedImage(getActivity(), imageUrl,
                                    new SimpleCallback<Bitmap>() {

                                        @Override
                                        public void success(Bitmap bitmap) {
                                            super.success(bitmap);

                                            if (getActivity() == null) { return; }

                                            // A null bitmap is treated like a failed download and
                                            // hides the banner.
                                            if (bitmap != null) {
                                                imageBanner.setImageBitmap(bitmap);
                                                ButterKnife.apply(bannerViews, VISIBILITY,
                                                        View.VISIBLE);
                                            } else {
                                                hideBanner();
                                            }
                                        }

                                        @Override
                                        public void exception(Exception e) {
                                            super.exception(e);

                                            if (getActivity() == null) { return; }

                                            Logging.d(TAG, "Download Banner", e);
                                            hideBanner();
                                        }
                                    });
                        } else {
                            hideBanner();
                        }

                        // Update the alerts
                        if (generation == reloadGeneration
                                && !MtsDataManager.isCriticalAlertDismissed(getActivity())) {
                            // A critical notification is shown only when it has both a label and a
                            // URL. Dismissal is one flag with no type, so closing one critical
                            // alert hides any later one.
                            Link criticalNotification = dynamicElements.getCriticalNotification();
                            if (criticalNotification != null
                                    && !StringUtils.isEmpty(criticalNotification.getLabel())
                                    && !StringUtils.isEmpty(criticalNotification.getUrl())) {
                                alertAdapter
                                        .add(new AbstractAlert.CriticalAlert(criticalNotification));
                            }
                        }

                        // Check Migration Message

                        if (!PrefsUtils.getDefaultWirelessAccountIsNM1Wireless(
                                getActivity().getApplicationContext())
                                && PrefsUtils.getLaunchIsValidForMigrationMessage(
                                        getActivity().getApplicationContext())
                                && dynamicElements.getMigrationMessage() != null) {

                            // Any dialog still open from an earlier reload is closed first, so
                            // repeated resumes never stack migration dialogs.
                            if (migrationMessageDialog != null && migrationMessageDialog
                                    .isShowing()) {
                                migrationMessageDialog.dismiss();
                            }

                            final MigrationMessage migrationMessage =
                                    dynamicElements.getMigrationMessage();

                            // The view is inflated with no parent because the AlertDialog built
                            // below becomes its host.
                            View migrationMessageView = getActivity().getLayoutInflater().inflate(R.layout
                                    .dialog_migration_message,null);

                            TextView headerTextView = migrationMessageView.findViewById(R.id.migrationHeader);
                            headerTextView.setText(migrationMessage.getHeader());

                            TextView messageTextView = migrationMessageView.findViewById(R.id.migrationMessage);
                            messageTextView.setText(migrationMessage.getMessage());

                            Button actionButton = migrationMessageView.findViewById(R.id.actionButton);
                            // The action button is shown only when both a URL and a label are
                            // present, and is hidden otherwise.
                            if (migrationMessage != null
                                    && migrationMessage.getActionUrl() != null && migrationMessage.getButtonLabel() != null) {
                                actionButton.setText(migrationMessage.getButtonLabel());

                                actionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent migrationUrlIntent =
                                                new Intent(Intent.ACTION_VIEW, Uri.parse(migrationMessage.getActionUrl()));


                                        startActivity(migrationUrlIntent);
                                        // The listener reads migrationMessageDialog when clicked,
                                        // which by then holds the dialog assigned below.
                                        migrationMessageDialog.dismiss();
                                    }
                                });
                            } else {
                                actionButton.setVisibility(View.GONE);
                            }

                            Button dismissButton = migrationMessageView.findViewById(R.id.dismiss);

                            dismissButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    migrationMessageDialog.dismiss();
                                }
                            });

                            // The field is assigned before show so that the button listeners and
                            // the next reload can reach this dialog.
                            migrationMessageDialog = new AlertDialog.Builder(getActivity())
                                    .setView(migrationMessageView)
                                    .create();

                            migrationMessageDialog.show();
                        }
                    }
                });
    }

    private void checkForTailoredMarketing() {
        if (!tailoredMessagingShown) {
            // The sheet appears only when the profile asks for the consent intercept and the
            // activity is still alive.
            MtsDataManager.getTailoredMarketingProfile(getContext(), new SimpleCallback<TailoredMarketingProfile>() {
                @Override
                public void success(TailoredMarketingProfile profile) {
                    super.success(profile);
                    if (profile.data.displayConsentIntercept && getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            TailoredMarketingBottomSheet tailoredMarketingBottomSheet = new TailoredMarketingBottomSheet();
                            // The sheet is not cancelable, so the user cannot close it with back
                            // or an outside tap.
                            tailoredMarketingBottomSheet.setCancelable(false);
                            tailoredMarketingBottomSheet.show(getChildFragmentManager(), tailoredMarketingBottomSheet.getTag());
                            // The flag is set only after show returns. If show throws, the
                            // exception is swallowed and the flag stays false, so the next resume
                            // asks again.
                            tailoredMessagingShown = true;
                        } catch (Exception e) {
                            // DO NOTHING.
                        }
                    }
                }
            });
        }
    }

    protected void hideBanner() {
        // Hides the banner button and its divider together.
        ButterKnife.apply(bannerViews, VISIBILITY, View.GONE);
    }

    public interface MainSummaryCallbacks {

        void onContactUsClicked();

        /**
         * This is called with both BILLING_INFO and WIRELESS_USAGE, whatever the parameter is
         * named.
         */
        void doNavigateTo(Item billingInfo);
    }

    /**
     * Each row uses the item_alert layout, and ArrayAdapter fills text_alert from the alert's
     * toString.
     */
    private static class AlertAdapter extends ArrayAdapter<AbstractAlert> {

        private final MainSummaryFragment fragment;

        public AlertAdapter(MainSummaryFragment fragment) {
            super(fragment.getActivity(), R.layout.item_alert, R.id.text_alert);
            this.fragment = fragment;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            // The item is captured on each getView call and the listeners are set again, so a
            // recycled row acts on its current alert.
            final AbstractAlert item = getItem(position);

            view.findViewById(R.id.button_close_alert).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed at once and the dismissal is stored, so the alert does
                    // not come back on the next reload.
                    remove(item);

                    if (item instanceof AbstractAlert.CriticalAlert) {
                        MtsDataManager.dismissCriticalAlert(v.getContext());
                    } else if (item instanceof AbstractAlert.Alert) {
                        // Account alerts are dismissed by type, which matches the
                        // isAccountAlertDismissed check in loadDefaultAccount.
                        MtsDataManager.dismissAccountAlert(getContext(), item.getType());
                    }
                }
            });

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onAlertClicked(item);
                }
            });

            return view;
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_main_summary;
    }
}
