/*
 * Binds the view fields of a TravelDataPassesFragment to views in its layout and clears them
 * again, on top of the DataUsageFragment binder. bind runs the parent's bind first, so the
 * parent's fields are set and its unbinder exists, and then looks up each required view of this
 * screen by id. createUnbinder supplies the nested unbinder, which clears the parent's fields
 * before this screen's six fields.
 */
package ca.telvolin.myaccount.usage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.telvolin.myaccount.R;

public class TravelDataPassesFragment$$ViewBinder<T extends TravelDataPassesFragment> extends DataUsageFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast assumes the parent's bind returns the unbinder made by createUnbinder below,
        // which is this class's InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, target, source);
        target.layoutTravelPasses = (View) finder.findRequiredView(source, R.id.layout_travel_passes, "field 'layoutTravelPasses'");
        target.usa = (View) finder.findRequiredView(source, R.id.frame_usa_passes, "field 'usa'");
        target.mexico = (View) finder.findRequiredView(source, R.id.frame_mexico_passes, "field 'mexico'");
        target.international = (View) finder.findRequiredView(source, R.id.frame_international, "field 'international'");
        target.cruiseSatellite = (View) finder.findRequiredView(source, R.id.frame_cruise_satellite, "field 'cruiseSatellite'");
        // findRequiredView returns a plain View. castView narrows it to a TextView and is given
        // the same id and field description for its error reporting.
        target.pageHeader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.travelDataPassHeader, "field 'pageHeader'"), R.id.travelDataPassHeader, "field 'pageHeader'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TravelDataPassesFragment> extends DataUsageFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // After this runs, all six fields are null, so the fragment must not touch these views
            // until they are bound again.
            super.unbind(target);
            target.layoutTravelPasses = null;
            target.usa = null;
            target.mexico = null;
            target.international = null;
            target.cruiseSatellite = null;
            target.pageHeader = null;
        }
    }
}
