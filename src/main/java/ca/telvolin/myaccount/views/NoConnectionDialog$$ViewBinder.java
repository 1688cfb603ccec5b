/*
 * Connects a NoConnectionDialog to its layout: it fills the dialog's six view fields and attaches
 * the dialog's click handlers to five buttons. bind looks up each id in the source and casts it to
 * the field's type. For each button, it keeps the view in the returned InnerUnbinder so the
 * listener can be removed later. The unbinder holds the dialog until its unbind() runs once. That
 * call clears the fields and listeners and releases the dialog, and a second call throws.
 */
package ca.telvolin.myaccount.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

@SuppressWarnings("unchecked")
public class NoConnectionDialog$$ViewBinder<T extends NoConnectionDialog>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each button view can be recorded in it as the button is
        // wired below.
        NoConnectionDialog$$ViewBinder.InnerUnbinder<T> inner = createUnbinder(target);

        View view;

        // findRequiredView fails when the layout has no view with this id, so a missing id shows
        // up at bind time rather than as a later null field; the string only names the field in
        // that error.
        target.dataLayout = (android.widget.LinearLayout) finder.castView(
                view = finder.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'"),
                R.id.dataLayout,
                "field 'dataLayout'");

        target.tvNotConnectedToInternet = (ca.telvolin.myaccount.views.MtsTextView) finder.castView(
                view = finder.findRequiredView(source, R.id.tvNotConnectedToInternet, "field 'tvNotConnectedToInternet'"),
                R.id.tvNotConnectedToInternet,
                "field 'tvNotConnectedToInternet'");

        target.tvCheckFollowingSettings = (ca.telvolin.myaccount.views.MtsTextView) finder.castView(
                view = finder.findRequiredView(source, R.id.tvCheckFollowingSettings, "field 'tvCheckFollowingSettings'"),
                R.id.tvCheckFollowingSettings,
                "field 'tvCheckFollowingSettings'");

        target.tvAirplaneModeTurnedOff = (ca.telvolin.myaccount.views.MtsTextView) finder.castView(
                view = finder.findRequiredView(source, R.id.tvAirplaneModeTurnedOff, "field 'tvAirplaneModeTurnedOff'"),
                R.id.tvAirplaneModeTurnedOff,
                "field 'tvAirplaneModeTurnedOff'");

        target.tvCellularTurnedOn = (ca.telvolin.myaccount.views.MtsTextView) finder.castView(
                view = finder.findRequiredView(source, R.id.tvCellularTurnedOn, "field 'tvCellularTurnedOn'"),
                R.id.tvCellularTurnedOn,
                "field 'tvCellularTurnedOn'");

        target.tvWifiEnabled = (ca.telvolin.myaccount.views.MtsTextView) finder.castView(
                view = finder.findRequiredView(source, R.id.tvWifiEnabled, "field 'tvWifiEnabled'"),
                R.id.tvWifiEnabled,
                "field 'tvWifiEnabled'");

        // Buttons are not stored on the dialog, only reached through these listeners. The message
        // string names the handler method instead of a field.
        view = finder.findRequiredView(source, R.id.button_ok, "method 'onOkClicked'");
        // Kept here because unbind must reach this exact view again to detach its listener.
        inner.buttonOk = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.button_contact_us, "method 'onContactUsClicked'");
        inner.buttonContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactUsClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.button_settings_airplane_mode, "method 'onAirplaneClicked'");
        inner.buttonSettingsAirplaneMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAirplaneClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.button_settings_cellular, "method 'onCellularClicked'");
        inner.buttonSettingsCellular = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCellularClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.button_settings_wifi, "method 'onWifiClicked'");
        inner.buttonSettingsWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWifiClicked();
            }
        });
        return inner;
    }

    /**
     * Protected so a subclass can supply an InnerUnbinder subclass that clears extra bindings
     * through its own unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends NoConnectionDialog> implements Unbinder {
        /**
         * Non-null while bindings are live; null marks them as already cleared.
         */
        private T target;

        View buttonOk;

        View buttonContactUs;

        View buttonSettingsAirplaneMode;

        View buttonSettingsCellular;

        View buttonSettingsWifi;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // Guards against a double unbind, which would otherwise touch a released dialog.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after unbind(target) finishes, so a second call hits the guard above.
            this.target = null;
        }

        /**
         * Nulls the dialog's view fields so it no longer holds the layout's views. It then
         * detaches the listeners, whose anonymous classes capture the dialog.
         */
        protected void unbind(T target) {
            target.dataLayout = null;

            target.tvNotConnectedToInternet = null;

            target.tvCheckFollowingSettings = null;

            target.tvAirplaneModeTurnedOff = null;

            target.tvCellularTurnedOn = null;

            target.tvWifiEnabled = null;

            buttonOk.setOnClickListener(null);
            buttonContactUs.setOnClickListener(null);
            buttonSettingsAirplaneMode.setOnClickListener(null);
            buttonSettingsCellular.setOnClickListener(null);
            buttonSettingsWifi.setOnClickListener(null);
        }
    }
}
