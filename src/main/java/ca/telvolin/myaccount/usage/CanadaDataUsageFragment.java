/*
 * Shows a customer's data usage for the Manitoba and Canada regions as gauges, an overage button,
 * add-on counts and the bill end date. The parent class delivers results through
 * setWirelessDataUsage. That method either reports a load failure for a mid-period plan switch, or
 * fills each section from the usage model and hides sections with nothing to show.
 * buildGaugeForProducts is the shared step for every gauge: it picks the gauge's state and, when
 * the dialog flag from the arguments is set, attaches a click listener that opens an HTML
 * explanation dialog. reveal and dismiss then start or reset animations for whichever gauges are
 * visible.
 */
package ca.telvolin.myaccount.usage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.Region;
import ca.telvolin.myaccount.api.model.Regions;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessDataUsage;
import ca.telvolin.myaccount.api.model.WirelessProducts;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.views.MtsTextView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CanadaDataUsageFragment extends DataUsageFragment implements View.OnClickListener {

    public static final String ARGUMENT_DIALOG_ON_CLICK = "argument.show_dialog_on_click";

    /**
     * Percentage at or above which a capped plan counts as nearly used up; it is also the
     * threshold for the unlimited warning gauge.
     */
    private static final int NEAR_CAPACITY_PERCENTAGE = 80;

    // 15 GB: usage past this on an unlimited plan is throttled
    private static final long UNLIMITED_CAP_BYTES = 16106127360L;
    // 12 GB: usage past this on an unlimited plan is nearing throttling
    private static final long UNLIMITED_NEAR_CAP_BYTES = 12884901888L;

    /**
     * Package-visible rather than private because the generated view binder assigns these fields
     * directly.
     */
    View canadaUsageContent;

    View layoutOverage;
    View layoutDataPlans;
    View layoutTethering;
    TextView labelOverageAmount;
    GaugeView gaugePlan1;
    GaugeView gaugePlan2;

    View layoutAddOns;
    TextView labelPurchasedAddOns1;
    TextView labelPurchasedAddOns2;

    TextView textDateBillEnds;
    TextView labelBillEnds;

    GaugeView gaugeTether1;
    GaugeView gaugeTether2;

    TextView textNoDataMessage;

    /**
     * buildGaugeForProducts attaches listeners only when this is true, so its value at build time
     * decides whether the gauges are clickable.
     */
    private boolean dialogOnClick = false;

    /**
     * Only the dialog flag is read in this class; the other three flags are stored under literal
     * keys and are not read here.
     */
    public static CanadaDataUsageFragment newInstance(boolean coaVisible, boolean scrollable, boolean dialogOnClick, boolean showDetailsLink) {
        Bundle args = new Bundle();

        args.putBoolean("argument.show_coa", coaVisible);
        args.putBoolean("argument.scrollable", scrollable);
        args.putBoolean(ARGUMENT_DIALOG_ON_CLICK, dialogOnClick);
        args.putBoolean("argument.show_details_link", showDetailsLink);

        CanadaDataUsageFragment fragment = new CanadaDataUsageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_canada_data_usage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The field's current value, false, is the default when the argument is missing.
        dialogOnClick = getArguments().getBoolean(ARGUMENT_DIALOG_ON_CLICK, dialogOnClick);

        // For clickable link text
        textNoDataMessage.setMovementMethod(LinkMovementMethod.getInstance());

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setWirelessDataUsage(WirelessDataUsage wirelessData, Account account, List<WirelessAccount> allWirelessAccounts) {
        // If plan was switched during billing period, don't show any data
        if (wirelessData.isPlanSwitchDuringBillPeriod()) {
            // Returns before touching any view, so nothing from this response is displayed.
            onLoadFailure(getString(R.string.error_plan_switched_during_billing_period), account, allWirelessAccounts);
            return;
        }

        updateBillEndDate(wirelessData.getBillPeriodEndDate());
        // Sections are made visible only when either region has data. Otherwise they keep their
        // current visibility, and the else branch below hides the date, overage, add-on and
        // tethering parts.
        if (wirelessData.hasManitobaOrCanadaData()) {
            toggleContentVisibility(true);
        }
        // The plan gauges and the no-data message are refreshed whether or not regional data
        // exists; only the overage and tethering sections depend on it.
        updatePlanPlusAddOnGauges(wirelessData);
        toggleNoDataMessage(wirelessData.getRegions());

        if (wirelessData.hasManitobaOrCanadaData()) {
            updateOverageButton(wirelessData);
            updateTetheringGauges(wirelessData);
        }
        else {
            ButterKnife.apply(Arrays.asList(textDateBillEnds, labelBillEnds, layoutOverage, layoutAddOns, layoutTethering), ButterKnifeUtils.VISIBILITY, View.GONE);
        }
    }

    @Override
    protected void hideContent() {
        toggleContentVisibility(false);
    }

    /**
     * Changes all sections together; in this class layoutDataPlans changes visibility only here.
     */
    void toggleContentVisibility(boolean visible) {
        ButterKnife.apply(Arrays.asList(canadaUsageContent, textDateBillEnds, labelBillEnds, layoutOverage, layoutAddOns, layoutTethering, layoutDataPlans), ButterKnifeUtils.VISIBILITY, visible ? View.VISIBLE : View.GONE);
    }

    private void updateBillEndDate(final Date endDate) {
        textDateBillEnds.setText(FormatUtils.date(endDate));
    }

    private void updateOverageButton(WirelessDataUsage wirelessData) {
        // Show the overage amount when overage is present
        // If there is no overage present, disappear the button
        if (wirelessData.hasOverage()) {
            // The label is the formatted monetary usage followed by " Overage"; tapping the button
            // goes to onClick.
            labelOverageAmount.setText(FormatUtils.formatData(wirelessData.getMonetary().getUsage()) + " Overage");
            layoutOverage.setVisibility(View.VISIBLE);
            // The fragment itself is the listener, and onClick treats every click as a request to
            // open the plan page.
            layoutOverage.setOnClickListener(this);
        }
        else {
            layoutOverage.setVisibility(View.GONE);
        }
    }

    private void updatePlanPlusAddOnGauges(WirelessDataUsage wirelessData) {
        final Region canadaData = wirelessData.getRegions().getCanada();
        final Region manitobaData = wirelessData.getRegions().getManitoba();
        final int manitobaAddOnCount = manitobaData.getAddOns().getCount();
        final int canadaAddOnCount = canadaData.getAddOns().getCount();

        // A Canada-only base without tethering is shown as one combined gauge with the Canada
        // add-on count. Otherwise Manitoba and Canada each get their own gauge and count.
        if (wirelessData.isNonTetheredCanadaBaseOnly()) {
            buildGaugeForProducts(gaugePlan1, canadaData.getBaseWithAddOns().getNonTethered(), "Manitoba/Canada");
            updateAddOnCount(labelPurchasedAddOns1, canadaAddOnCount);

            gaugePlan2.setVisibility(View.GONE);
            labelPurchasedAddOns2.setVisibility(View.GONE);
        }
        else {
            buildGaugeForProducts(gaugePlan1, manitobaData.getBaseWithAddOns().getNonTethered(), "Manitoba");
            updateAddOnCount(labelPurchasedAddOns1, manitobaAddOnCount);

            gaugePlan2.setVisibility(View.VISIBLE);
            buildGaugeForProducts(gaugePlan2, canadaData.getBaseWithAddOns().getNonTethered(), "Canada");
            updateAddOnCount(labelPurchasedAddOns2, canadaAddOnCount);
        }

        // Hidden only when neither region has add-ons; in this class toggleContentVisibility(true)
        // is what shows it again.
        if (canadaAddOnCount + manitobaAddOnCount == 0) {
            layoutAddOns.setVisibility(View.GONE);
        }
    }

    private void updateTetheringGauges(WirelessDataUsage wirelessData) {
        final WirelessProducts canadaProducts = wirelessData.getRegions().getCanada().getBaseWithAddOns().getTethered();
        final WirelessProducts manitobaProducts = wirelessData.getRegions().getManitoba().getBaseWithAddOns().getTethered();

        // Each tethering gauge is shown only when its region has tethered products, and the whole
        // section is hidden when both are empty.
        if (!manitobaProducts.isEmpty()) {
            gaugeTether1.setVisibility(View.VISIBLE);
            buildGaugeForProducts(gaugeTether1, manitobaProducts, "Manitoba\ntethering");
        }
        else {
            gaugeTether1.setVisibility(View.GONE);
        }

        if (!canadaProducts.isEmpty()) {
            gaugeTether2.setVisibility(View.VISIBLE);
            buildGaugeForProducts(gaugeTether2, canadaProducts, "Canada\ntethering");
        }
        else {
            gaugeTether2.setVisibility(View.GONE);
        }

        if (canadaProducts.isEmpty() && manitobaProducts.isEmpty()) {
            layoutTethering.setVisibility(View.GONE);
        }
    }

    private void updateAddOnCount(TextView labelPurchasedAddOns, final int addOnCount) {
        if (addOnCount == 0) {
            // INVISIBLE rather than GONE keeps the label's space in the layout. A count of 3 gives
            // "3 add ons purchased", and exactly 1 uses the singular wording.
            labelPurchasedAddOns.setVisibility(View.INVISIBLE);
        }
        else {
            labelPurchasedAddOns.setVisibility(View.VISIBLE);
            labelPurchasedAddOns.setText(addOnCount == 1 ? "1 add on purchased" : String.format("%d add ons purchased", addOnCount));
        }
    }

    private void buildGaugeForProducts(GaugeView gauge, final WirelessProducts wirelessProducts, String name) {
        gauge.name(name);
        final CharSequence dataString = FormatUtils.formatDataUsage(wirelessProducts.getCapacity(), wirelessProducts.getUsage());

        // unlimited, overage, no data plan, or usage data
        if (wirelessProducts.isUnlimited()) {
            buildUnlimitedGauge(gauge, wirelessProducts);
        }
        else if (wirelessProducts.isAtCapacity()) {
            gauge.overage(dataString);
        }
        else if (!wirelessProducts.isEmpty()) {
            gauge.data(dataString, wirelessProducts.getPercentage());
        }
        else {
            gauge.noDataPlan();
        }

        // Each rebuild resets the gauge's animation; reveal later starts it.
        gauge.resetAnimation();

        if (dialogOnClick) {
            // The listener is null when usage is below every warning threshold, which leaves no
            // dialog attached.
            gauge.setOnClickListener(createGaugeOnClickListener(wirelessProducts));
        }

        // Built after the state is set, so the accessibility text reflects the region name and the
        // data just shown.
        gauge.setContentDescription(gauge.getRegionName() + " " + gauge.getRegionShownData());
    }

    /**
     * The HTML is parsed once, at construction. Each click builds a new text view and dialog from
     * it, using the context given at construction.
     */
    private static class DisplayHtmlDialogOnClickListener implements View.OnClickListener {
        private final Context context;
        private final String title;
        private final CharSequence html;

        public DisplayHtmlDialogOnClickListener(Context context, String title, String html) {
            this.context = context;
            this.title = title;
            this.html = Html.fromHtml(html);
        }

        @Override
        public void onClick(View v) {
            // Convert sp to px for text padding
            final int paddingInSp = 8;
            final Resources r = context.getResources();
            // For example, on a display whose font scale gives 2 px per sp, 8 sp becomes 16 px;
            // the cast drops any fraction.
            final int paddingInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, paddingInSp, r.getDisplayMetrics());

            // Create TextView to show html, and set some properties
            final MtsTextView dialogTextView = new MtsTextView(context);
            dialogTextView.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
            dialogTextView.setText(html);
            dialogTextView.setTextAppearance(context, android.R.style.TextAppearance_Holo_Medium);
            // Makes links in the parsed HTML respond to taps inside the dialog.
            dialogTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // Create the builder
            final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(dialogTextView)
                    .setPositiveButton(android.R.string.ok, null);

            // The OK button has no listener, so pressing it just dismisses the dialog.
            builder.show();
        }
    }

    /**
     * Returns null when no warning applies. Unlimited plans compare raw bytes strictly against the
     * two byte limits. Capped plans check isAtCapacity first and then the percentage, so 80% and
     * above gets the nearing-overage text.
     */
    private View.OnClickListener createGaugeOnClickListener(final WirelessProducts wirelessProducts) {
        final String title = getString(R.string.title_main_wireless_usage);

        if (wirelessProducts.isUnlimited()) {
            // For example, 16 GB of usage exceeds the cap and gets the throttling text, 13 GB gets
            // the nearing text, and exactly 12 GB gets neither, since both comparisons are strict.
            if (wirelessProducts.getUsage() > UNLIMITED_CAP_BYTES) {
                return new DisplayHtmlDialogOnClickListener(getActivity(), title, getString(R.string.html_unlimited_throttling_dialog));
            }
            else if (wirelessProducts.getUsage() > UNLIMITED_NEAR_CAP_BYTES) {
                return new DisplayHtmlDialogOnClickListener(getActivity(), title, getString(R.string.html_unlimited_nearing_throttling_dialog));
            }
        }
        else {
            if (wirelessProducts.isAtCapacity()) {
                return new DisplayHtmlDialogOnClickListener(getActivity(), title, getString(R.string.html_overage_dialog));
            }
            else if (wirelessProducts.getPercentage() >= NEAR_CAPACITY_PERCENTAGE) {
                return new DisplayHtmlDialogOnClickListener(getActivity(), title, getString(R.string.html_nearing_overage_dialog));
            }
        }

        return null;
    }

    private void buildUnlimitedGauge(GaugeView gauge, final WirelessProducts wireless) {
        // Caps are hardcoded for unlimited right now.
        // Below 80% of the cap: normal unlimited gauge
        // From 80% up to the cap: warning with the data remaining
        // At or past the cap: reduced speed
        final int percentage = (int) ((wireless.getUsage() * 100) / UNLIMITED_CAP_BYTES);

        if (percentage < NEAR_CAPACITY_PERCENTAGE) {
            gauge.unlimited();
        }
        else if (percentage < 100) {
            final long bytesRemaining = (UNLIMITED_CAP_BYTES - wireless.getUsage());
            gauge.unlimitedWarning(FormatUtils.gb(bytesRemaining, true), percentage);
        }
        else {
            gauge.unlimitedReduced();
        }
    }

    private void toggleNoDataMessage(Regions regions) {
        // The message appears only when both regions have empty base products; a base plan in
        // either region hides it.
        boolean noData = regions.getManitoba().getBase().isEmpty() && regions.getCanada().getBase().isEmpty();
        textNoDataMessage.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void reveal() {
        long startOffset = 0L;
        // Only visible gauges are animated, each one offset 100 more than the previous visible
        // gauge. With gaugePlan2 hidden, the other three get offsets 0, 100 and 200.
        for (GaugeView gauge : Arrays.asList(gaugePlan1, gaugePlan2, gaugeTether1, gaugeTether2)) {
            if (gauge.getVisibility() == View.VISIBLE) {
                gauge.animate(startOffset);
                startOffset += 100L;
            }
        }
    }

    @Override
    protected void dismiss() {
        // Mirrors reveal by resetting only the visible gauges.
        for (GaugeView gauge : Arrays.asList(gaugePlan1, gaugePlan2, gaugeTether1, gaugeTether2)) {
            if (gauge.getVisibility() == View.VISIBLE) {
                gauge.resetAnimation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is opened when checkOnlineNotifyOtherwise returns false.
        if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://provider.example/myplan")));
        }
    }

    @Override
    protected void showBellAppLink() {
        super.showBellAppLink();
        // Keeps canadaUsageContent in step with the parent's switch between displays;
        // showWirelessUsageContent below makes it visible again.
        canadaUsageContent.setVisibility(View.GONE);
    }

    @Override
    protected void showWirelessUsageContent() {
        super.showWirelessUsageContent();
        canadaUsageContent.setVisibility(View.VISIBLE);
    }
}
