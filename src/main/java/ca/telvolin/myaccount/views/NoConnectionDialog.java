/*
 * Shows a dimmed, cancelable dialog saying the device has no connection, with buttons for related
 * system settings and a contact page. show() checks the application memory cache for a marker and
 * builds a dialog only when none is returned; otherwise it returns null. onDismiss stores that
 * marker, so a dismissal limits how often the dialog reappears. The constructor inflates the
 * layout and binds views and click handlers through ButterKnife. It then gives the text block one
 * accessibility description and pads the content for system bars. Each settings button tries a
 * specific screen, falls back to broader ones, and ignores the case where none exists.
 */
package ca.telvolin.myaccount.views;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.contactus.LoginContactUsActivity;

public class NoConnectionDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Cache key for the marker; only its presence matters, never the stored object's content.
     */
    private static final String NO_CONNECTION_NONCE = "dialog.no.connection.keeper";

    @BindView(R.id.dataLayout) LinearLayout dataLayout;
    @BindView(R.id.tvNotConnectedToInternet) MtsTextView tvNotConnectedToInternet;
    @BindView(R.id.tvCheckFollowingSettings) MtsTextView tvCheckFollowingSettings;
    @BindView(R.id.tvAirplaneModeTurnedOff) MtsTextView tvAirplaneModeTurnedOff;
    @BindView(R.id.tvCellularTurnedOn) MtsTextView tvCellularTurnedOn;
    @BindView(R.id.tvWifiEnabled) MtsTextView tvWifiEnabled;

    public static NoConnectionDialog show(Context context) {
        // The nonce suppresses the dialog for 15 minutes after it was dismissed
        Object nonce = MtsApplication.getMemoryCache(context).get(NO_CONNECTION_NONCE, Object.class, 900000L);
        // A null lookup means no marker is available, so a dialog is built and shown. Callers must
        // handle the null return on the other path.
        if (nonce == null) {
            NoConnectionDialog dialog = new NoConnectionDialog(context);
            dialog.show();
            return dialog;
        }

        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, including the OK button and a back press, since the dialog is
        // cancelable. Each run stores a fresh marker.
        MtsApplication.getMemoryCache(getContext()).put(NO_CONNECTION_NONCE, new Object());
    }

    public NoConnectionDialog(Context context) {
        super(context, R.style.AppTheme_NoConnectionDialog);

        // Dims the screen behind the dialog to 70%.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.7f);
        setCancelable(true);

        View view = View.inflate(getContext(), R.layout.dialog_no_connection, null);
        setContentView(view);

        // Must follow setContentView and precede the next statement, since the fields below stay
        // null until bound.
        ButterKnife.bind(this, view);
        // Joins the heading and the four checklist lines into one description so a screen reader
        // reads them as a unit. Line breaks inside the heading are removed, and the parts are
        // separated by newlines.
        dataLayout.setContentDescription(tvNotConnectedToInternet.getText().toString().replace("\n", "")
        + "\n" + tvCheckFollowingSettings.getText() + "\n" +
                tvAirplaneModeTurnedOff.getText() + "\n" +
                tvCellularTurnedOn.getText() + "\n" +
                tvWifiEnabled.getText());
        // Registered in the constructor, so dialogs built without show() also store the marker on
        // dismissal.
        setOnDismissListener(this);
        // Pads the root content by the system bar insets so nothing is drawn under the status or
        // navigation bars. The insets are returned unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                Insets inst = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(inst.left, inst.top, inst.right, inst.bottom);
                return insets;
            }
        });
    }

    @OnClick(R.id.button_ok)
    public void onOkClicked() {
        dismiss();

    }

    @OnClick(R.id.button_contact_us)
    public void onContactUsClicked() {
        // Opens the contact screen without dismissing this dialog.
        getContext().startActivity(new Intent(getContext(), LoginContactUsActivity.class));
    }

    @OnClick(R.id.button_settings_airplane_mode)
    public void onAirplaneClicked() {
        // Tries the airplane-mode screen, then general settings. If neither exists, the click does
        // nothing.
        try {
            getContext().startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
        } catch (ActivityNotFoundException e1) {
            try {
                getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException e2) {
            }
        }
    }

    @OnClick(R.id.button_settings_cellular)
        public void onCellularClicked() {
            try {
                // Targets a specific Settings activity by class name. Devices without it fall
                // through to wireless settings, then general settings, and finally do nothing.
                final Intent intent = new Intent();
                intent.setComponent(
                        new ComponentName("com.android.settings",
                                "com.android.settings.Settings$DataUsageSummaryActivity"));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                try {
                    getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (ActivityNotFoundException e2) {
                    try {
                    getContext().startActivity( new Intent(Settings.ACTION_SETTINGS));
                    } catch (ActivityNotFoundException e3) {}
                }
            }
        }

        @OnClick(R.id.button_settings_wifi)
        public void onWifiClicked() {
            try {
                // Same fallback as airplane mode: Wi-Fi settings first, then general settings.
                getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (ActivityNotFoundException e1) {
                try {
                    getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (ActivityNotFoundException e2) {
                }
            }
        }
    }
