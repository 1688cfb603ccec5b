/*
 * Wires CanadaDataUsageFragment's view fields to views in its inflated layout, and clears them
 * again on unbind, by extending the binder for DataUsageFragment. bind first lets the parent
 * binder fill the inherited fields. It then looks up each Canada-specific view by id and assigns
 * it straight to the package-visible field on the target. createUnbinder supplies the matching
 * InnerUnbinder, whose unbind runs the parent's clearing before nulling this class's fields, so
 * one unbind call releases both levels.
 */
package ca.telvolin.myaccount.usage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.telvolin.myaccount.R;

public class CanadaDataUsageFragment$$ViewBinder<T extends CanadaDataUsageFragment> extends DataUsageFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast relies on the parent's bind getting its unbinder through createUnbinder, which
        // this class overrides to return the subclass InnerUnbinder. Returning that object lets
        // the caller's single unbind call cover both levels.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // Each lookup is required: if the layout lacks the id, findRequiredView fails with an
        // error naming the quoted field description instead of leaving the field null.
        target.canadaUsageContent = (View)finder.findRequiredView(source, R.id.canadaUsageContent, "field 'canadaUsageContent'");
        target.layoutOverage = (View)finder.findRequiredView(source, R.id.layout_overage, "field 'layoutOverage'");
        target.layoutDataPlans = (View)finder.findRequiredView(source, R.id.layout_data_plans, "field 'layoutDataPlans'");
        target.layoutTethering = (View)finder.findRequiredView(source, R.id.layout_tethering, "field 'layoutTethering'");
        // Views typed more narrowly than View also go through castView, which reports a wrong
        // widget type for the id with the same field description rather than a bare
        // ClassCastException.
        target.labelOverageAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.label_overage_amount, "field 'labelOverageAmount'"), R.id.label_overage_amount, "field 'labelOverageAmount'");
        target.gaugePlan1 = (GaugeView)finder.castView((View)finder.findRequiredView(source, R.id.gauge_plan_1, "field 'gaugePlan1'"), R.id.gauge_plan_1, "field 'gaugePlan1'");
        target.gaugePlan2 = (GaugeView)finder.castView((View)finder.findRequiredView(source, R.id.gauge_plan_2, "field 'gaugePlan2'"), R.id.gauge_plan_2, "field 'gaugePlan2'");
        target.layoutAddOns = (View)finder.findRequiredView(source, R.id.layout_add_ons, "field 'layoutAddOns'");
        target.labelPurchasedAddOns1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.label_add_ons_1, "field 'labelPurchasedAddOns1'"), R.id.label_add_ons_1, "field 'labelPurchasedAddOns1'");
        target.labelPurchasedAddOns2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.label_add_ons_2, "field 'labelPurchasedAddOns2'"), R.id.label_add_ons_2, "field 'labelPurchasedAddOns2'");
        target.textDateBillEnds = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_date_bill_ends, "field 'textDateBillEnds'"), R.id.text_date_bill_ends, "field 'textDateBillEnds'");
        target.labelBillEnds = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.label_bill_ends, "field 'labelBillEnds'"), R.id.label_bill_ends, "field 'labelBillEnds'");
        target.gaugeTether1 = (GaugeView)finder.castView((View)finder.findRequiredView(source, R.id.gauge_tether_1, "field 'gaugeTether1'"), R.id.gauge_tether_1, "field 'gaugeTether1'");
        target.gaugeTether2 = (GaugeView)finder.castView((View)finder.findRequiredView(source, R.id.gauge_tether_2, "field 'gaugeTether2'"), R.id.gauge_tether_2, "field 'gaugeTether2'");
        target.textNoDataMessage = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_no_data_message, "field 'textNoDataMessage'"), R.id.text_no_data_message, "field 'textNoDataMessage'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Generic over T so that subclasses of CanadaDataUsageFragment can reuse it; the constructor
     * only hands the target to the parent unbinder.
     */
    protected static class InnerUnbinder<T extends CanadaDataUsageFragment> extends DataUsageFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent fields are cleared first, then every field assigned in bind is nulled so the
            // fragment stops holding views. A field added to bind needs a matching line here.
            super.unbind(target);
            target.canadaUsageContent = null;
            target.layoutOverage = null;
            target.layoutDataPlans = null;
            target.layoutTethering = null;
            target.labelOverageAmount = null;
            target.gaugePlan1 = null;
            target.gaugePlan2 = null;
            target.layoutAddOns = null;
            target.labelPurchasedAddOns1 = null;
            target.labelPurchasedAddOns2 = null;
            target.textDateBillEnds = null;
            target.labelBillEnds = null;
            target.gaugeTether1 = null;
            target.gaugeTether2 = null;
            target.textNoDataMessage = null;
        }
    }
}
