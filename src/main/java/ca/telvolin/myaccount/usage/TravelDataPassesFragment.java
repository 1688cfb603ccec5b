/*
 * Shows one travel pass panel for each of four regions: USA, Mexico, international and
 * cruise/satellite. Each panel's gauge, labels and purchase button are filled from the wireless
 * data usage that the parent fragment delivers. setWirelessDataUsage rebuilds the gauges list from
 * scratch on each load, calling replaceTravelPassView once per region. reveal and dismiss then
 * animate or reset those same gauges in that order. Every purchase button opens the same travel
 * pass web page, but only when the device is online.
 */
package ca.telvolin.myaccount.usage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.Region;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessDataUsage;
import ca.telvolin.myaccount.api.model.WirelessProduct;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelDataPassesFragment extends DataUsageFragment implements View.OnClickListener {
    View usa;
    View mexico;
    View international;
    View cruiseSatellite;
    TextView pageHeader;
    View layoutTravelPasses;

    /**
     * Filled in the order setWirelessDataUsage visits the regions, so reveal staggers the gauges
     * in that order. The capacity of 4 matches the four panels.
     */
    private List<GaugeView> gauges = new ArrayList<>(4);
    /**
     * Turns off the inherited showLoading and showDetailsLink flags for this screen.
     */
    public TravelDataPassesFragment() {
        showLoading = false;
        showDetailsLink = false;
    }

    @Override
    protected void reveal() {
        // Each gauge gets a value 100 larger than the one before, so four gauges receive 0, 100,
        // 200 and 300.
        long millis = 0L;
        for (GaugeView gauge : gauges) {
            gauge.animate(millis);
            millis += 100L;
        }
    }

    @Override
    protected void dismiss() {
        for (GaugeView gauge : gauges) {
            gauge.resetAnimation();
        }
    }

    @Override
    protected void setWirelessDataUsage(WirelessDataUsage usage, Account account, List<WirelessAccount> wirelessAccounts) {
        toggleContent(true);
        // Without clearing, every reload would append four more gauges and reveal would animate
        // stale entries.
        gauges.clear();
        // usage.getRegions() must not be null. A single region may be null, and
        // replaceTravelPassView handles that case.
        replaceTravelPassView(usa, usage.getRegions().getUsa(), getString(R.string.label_usa_travel_pass_uc));
        replaceTravelPassView(mexico, usage.getRegions().getMexico(), getString(R.string.label_mexico_travel_pass_uc));
        replaceTravelPassView(international, usage.getRegions().getInternational(), getString(R.string.label_international_travel_pass_uc));
        replaceTravelPassView(cruiseSatellite, usage.getRegions().getSatelliteCruise(), getString(R.string.label_cruise_satellite_travel_pass_uc));
    }

    @Override
    protected void hideContent() {
        toggleContent(false);
    }

    /**
     * The passes layout and the header always share one state. GONE also removes them from the
     * layout, instead of leaving blank space.
     */
    private void toggleContent(boolean shouldShowContent) {
        layoutTravelPasses.setVisibility(shouldShowContent ? View.VISIBLE : View.GONE);
        pageHeader.setVisibility(shouldShowContent ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up every child by tag or id inside the given panel only, so each panel's layout must
     * hold a gauge, a region name, three labels, a purchase button and the gauge holder.
     */
    private View replaceTravelPassView(View passesTable, Region region, String regionName) {
        WirelessProduct travelPass;
        GaugeView gauge = (GaugeView) passesTable.findViewWithTag("pass_gauge");
        TextView regionNameLabel = (TextView) passesTable.findViewById(R.id.regionName);
        TextView purchased = (TextView) passesTable.findViewWithTag("pass_purchased");
        TextView description = (TextView) passesTable.findViewWithTag("pass_description");
        TextView expiration = (TextView) passesTable.findViewWithTag("pass_expiration");
        View purchaseData = passesTable.findViewWithTag("button_purchase_data_passes");
        // This fragment listens to all four buttons, and onClick treats them alike.
        purchaseData.setOnClickListener(this);
        LinearLayout layoutGaugeHolder = (LinearLayout) passesTable.findViewById(R.id.guageHolder);

        regionNameLabel.setText(regionName);
        // Every literal % in the resource text is replaced by the region name; for example "Buy %
        // passes" with "USA" becomes "Buy USA passes".
        purchaseData.setContentDescription(getString(R.string.purchase_data_passes_content_desc).replace("%", regionName));

        // A null region and a region with no current pass both end in the else branch below.
        travelPass = null;
        if(region != null) {
            travelPass = region.getCurrentTravelPass();
        }
        if(travelPass != null) {
            gauge.data(FormatUtils.formatDataUsage(
                                 travelPass.getCapacity(), travelPass.getUsage()),
                            travelPass.getPercentage());
            expiration.setText("Expires: " + FormatUtils.date(travelPass.getStopDate()));
            description.setText(FormatUtils.formatData(travelPass.getCapacity()) + " Data pass");

            // Set visible again here because an earlier load without a pass may have hidden them.
            ButterKnife.apply(Arrays.asList(description, expiration, layoutGaugeHolder), ButterKnifeUtils.VISIBILITY, View.VISIBLE);
        } else {
            // The gauge holder is hidden when there is no pass; a later load with one shows it
            // again above.
            layoutGaugeHolder.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the empty description and expiry keep their space in
            // the panel.
            ButterKnife.apply(Arrays.asList(description, expiration), ButterKnifeUtils.VISIBILITY, View.INVISIBLE);
        }
        // Set for every panel, whether or not it has a current pass.
        purchased.setText(createPurchasedTravelPassesLabel(region));
        // Resets the gauge here so the next reveal animates it from the start.
        gauge.resetAnimation();
        gauges.add(gauge);
        return passesTable;
    }

    private CharSequence createPurchasedTravelPassesLabel(Region region) {
        int purchasedCount = 0;
        if (region != null) {
            purchasedCount = region.getTravelPasses().getCount();
        }
        // A count of exactly 1 uses the singular text. Any other count, including 0 for a null
        // region, uses the plural text with the count as its format argument.
        return purchasedCount == 1 ? getString(R.string.label_single_pass_purchased) : getString(R.string.label_multiple_passes_purchased, purchasedCount);
    }
    @Override
    public void onClick(View v) {
        // When checkOnlineNotifyOtherwise returns false, no page is opened.
        if(ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.telvolin.ca/travelpass")));
        }
    }

    /**
     * Stores the two display flags in the arguments bundle under fixed key strings; those keys
     * must match wherever the arguments are read.
     */
    public static TravelDataPassesFragment newInstance(boolean showCoa, boolean showHolder) {
        Bundle args = new Bundle();
        args.putBoolean("argument.show_coa", showCoa);
        args.putBoolean("argument.show_wireless_account_holder", showHolder);
        TravelDataPassesFragment fragment = new TravelDataPassesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void showBellAppLink() {
        // The parent's handling runs first, then the travel passes layout is also hidden.
        // pageHeader is left as it is.
        super.showBellAppLink();
        layoutTravelPasses.setVisibility(View.GONE);
    }

    @Override
    protected void showWirelessUsageContent() {
        // The parent's content is shown first, then the travel passes layout is made visible
        // again.
        super.showWirelessUsageContent();
        layoutTravelPasses.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_travel_data_passes;
    }
}
