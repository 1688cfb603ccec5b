/*
 * Builds a typed holder for the Canada data usage screen. inflate turns the
 * fragment_canada_data_usage layout into views and hands the root to bind, which looks up each
 * required child by resource ID and stores it in a final field. Callers then reach the gauges,
 * labels and section layouts through these fields. Binding fails with a NullPointerException as
 * soon as any required child is absent, so every public field is non-null once an instance exists.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.usage.GaugeView;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentCanadaDataUsageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object that bind also stores
     * in canadaUsageContent.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot
     * return one and the same LinearLayout.
     */
    @NonNull
    public final LinearLayout canadaUsageContent;

    @NonNull
    public final GaugeView gaugePlan1;

    @NonNull
    public final GaugeView gaugePlan2;

    @NonNull
    public final GaugeView gaugeTether1;

    @NonNull
    public final GaugeView gaugeTether2;

    @NonNull
    public final MtsTextView labelAddOns1;

    @NonNull
    public final MtsTextView labelAddOns2;

    @NonNull
    public final MtsTextView labelBillEnds;

    @NonNull
    public final MtsTextView labelOverageAmount;

    @NonNull
    public final LinearLayout layoutAddOns;

    @NonNull
    public final LinearLayout layoutDataPlans;

    @NonNull
    public final LinearLayout layoutOverage;

    @NonNull
    public final LinearLayout layoutTethering;

    @NonNull
    public final MtsTextView pageHeader;

    @NonNull
    public final MtsTextView textDateBillEnds;

    @NonNull
    public final MtsTextView textNoDataMessage;

    private FragmentCanadaDataUsageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout canadaUsageContent, @NonNull GaugeView gaugePlan1,
            @NonNull GaugeView gaugePlan2, @NonNull GaugeView gaugeTether1,
            @NonNull GaugeView gaugeTether2, @NonNull MtsTextView labelAddOns1,
            @NonNull MtsTextView labelAddOns2, @NonNull MtsTextView labelBillEnds,
            @NonNull MtsTextView labelOverageAmount, @NonNull LinearLayout layoutAddOns,
            @NonNull LinearLayout layoutDataPlans, @NonNull LinearLayout layoutOverage,
            @NonNull LinearLayout layoutTethering, @NonNull MtsTextView pageHeader,
            @NonNull MtsTextView textDateBillEnds, @NonNull MtsTextView textNoDataMessage) {
        this.rootView = rootView;
        this.canadaUsageContent = canadaUsageContent;
        this.gaugePlan1 = gaugePlan1;
        this.gaugePlan2 = gaugePlan2;
        this.gaugeTether1 = gaugeTether1;
        this.gaugeTether2 = gaugeTether2;
        this.labelAddOns1 = labelAddOns1;
        this.labelAddOns2 = labelAddOns2;
        this.labelBillEnds = labelBillEnds;
        this.labelOverageAmount = labelOverageAmount;
        this.layoutAddOns = layoutAddOns;
        this.layoutDataPlans = layoutDataPlans;
        this.layoutOverage = layoutOverage;
        this.layoutTethering = layoutTethering;
        this.pageHeader = pageHeader;
        this.textDateBillEnds = textDateBillEnds;
        this.textNoDataMessage = textNoDataMessage;
    }

    /**
     * Returns the LinearLayout passed to bind, which is the top of the inflated layout when the
     * instance comes from inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static FragmentCanadaDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCanadaDataUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent stays false lets the inflater build layout params
        // for the root from that parent, and leaves attachment to the step below, so the returned
        // view is the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_canada_data_usage, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCanadaDataUsageBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return; falling out of
        // the block means a required view is missing.
        missingId: {
            // The root is cast, not searched for, so a layout whose top element is not a
            // LinearLayout throws ClassCastException here before any lookup.
            LinearLayout canadaUsageContent = (LinearLayout) rootView;

            id = R.id.gauge_plan_1;
            // findChildViewById searches the root's children and their descendants rather than the
            // root itself, and returns null when the ID is not there.
            GaugeView gaugePlan1 = ViewBindings.findChildViewById(rootView, id);
            if (gaugePlan1 == null) {
                break missingId;
            }

            id = R.id.gauge_plan_2;
            GaugeView gaugePlan2 = ViewBindings.findChildViewById(rootView, id);
            if (gaugePlan2 == null) {
                break missingId;
            }

            id = R.id.gauge_tether_1;
            GaugeView gaugeTether1 = ViewBindings.findChildViewById(rootView, id);
            if (gaugeTether1 == null) {
                break missingId;
            }

            id = R.id.gauge_tether_2;
            GaugeView gaugeTether2 = ViewBindings.findChildViewById(rootView, id);
            if (gaugeTether2 == null) {
                break missingId;
            }

            id = R.id.label_add_ons_1;
            MtsTextView labelAddOns1 = ViewBindings.findChildViewById(rootView, id);
            if (labelAddOns1 == null) {
                break missingId;
            }

            id = R.id.label_add_ons_2;
            MtsTextView labelAddOns2 = ViewBindings.findChildViewById(rootView, id);
            if (labelAddOns2 == null) {
                break missingId;
            }

            id = R.id.label_bill_ends;
            MtsTextView labelBillEnds = ViewBindings.findChildViewById(rootView, id);
            if (labelBillEnds == null) {
                break missingId;
            }

            id = R.id.label_overage_amount;
            MtsTextView labelOverageAmount = ViewBindings.findChildViewById(rootView, id);
            if (labelOverageAmount == null) {
                break missingId;
            }

            id = R.id.layout_add_ons;
            LinearLayout layoutAddOns = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddOns == null) {
                break missingId;
            }

            id = R.id.layout_data_plans;
            LinearLayout layoutDataPlans = ViewBindings.findChildViewById(rootView, id);
            if (layoutDataPlans == null) {
                break missingId;
            }

            id = R.id.layout_overage;
            LinearLayout layoutOverage = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverage == null) {
                break missingId;
            }

            id = R.id.layout_tethering;
            LinearLayout layoutTethering = ViewBindings.findChildViewById(rootView, id);
            if (layoutTethering == null) {
                break missingId;
            }

            id = R.id.pageHeader;
            MtsTextView pageHeader = ViewBindings.findChildViewById(rootView, id);
            if (pageHeader == null) {
                break missingId;
            }

            id = R.id.text_date_bill_ends;
            MtsTextView textDateBillEnds = ViewBindings.findChildViewById(rootView, id);
            if (textDateBillEnds == null) {
                break missingId;
            }

            id = R.id.text_no_data_message;
            MtsTextView textNoDataMessage = ViewBindings.findChildViewById(rootView, id);
            if (textNoDataMessage == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups above succeeded, so every argument is
            // non-null.
            return new FragmentCanadaDataUsageBinding((LinearLayout) rootView, canadaUsageContent,
                    gaugePlan1, gaugePlan2, gaugeTether1, gaugeTether2, labelAddOns1, labelAddOns2,
                    labelBillEnds, labelOverageAmount, layoutAddOns, layoutDataPlans,
                    layoutOverage, layoutTethering, pageHeader, textDateBillEnds,
                    textNoDataMessage);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; for
        // example, a layout lacking label_overage_amount fails on the eighth lookup and reports
        // that ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, because the lookups stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
