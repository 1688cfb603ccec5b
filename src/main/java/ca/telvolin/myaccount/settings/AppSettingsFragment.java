/*
 * Displays the app preferences: a version label and two checkboxes for push notifications and
 * automatic session end, each backed by a PrefsUtils flag. onViewCreated binds the views, loads
 * both flags into the checkboxes, and makes each surrounding row toggle its checkbox when clicked.
 * The binder sends each checkbox change to a handler that saves the flag and rewrites the row's
 * accessibility description. Turning push notifications on can also request the notification
 * permission on Android 13 and later.
 */
package ca.telvolin.myaccount.settings;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.PermissionUtil;
import ca.telvolin.myaccount.utils.PrefsUtils;

public class AppSettingsFragment extends Fragment {

    /**
     * Request code sent with the notification permission request.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST = 1;

    ConstraintLayout llPushNotification;

    TextView tvAppVersion;

    CheckBox endSessionCheckBox;

    CheckBox pushNotificationCheckBox;

    ConstraintLayout llEndSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_settings_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding happens before the setChecked calls below, so the checked-change listeners are
        // already attached when the saved values are loaded.
        ButterKnife.bind(this, view);

        String versionName = "1.9.9";
        // The version name fills the format argument of the pref_category_general string resource.
        String versionString = getString(R.string.pref_category_general, versionName);

        tvAppVersion.setText(versionString);

        boolean isPushNotificationsEnabled = PrefsUtils.isPushNotificationsEnabled(getActivity());
        // If the saved value differs from the layout's initial state, this call fires the bound
        // handler, which saves the same value back, refreshes the description and may request the
        // permission.
        pushNotificationCheckBox.setChecked(isPushNotificationsEnabled);

        boolean isAutoTerminateSession = PrefsUtils.shouldDestroySessionAutomatically(getActivity());
        endSessionCheckBox.setChecked(isAutoTerminateSession);

        MtsApplication.removeDoubleTapToActivate(llEndSession);
        MtsApplication.removeDoubleTapToActivate(llPushNotification);

        String checkText = isAutoTerminateSession ? "Enabled" : "Disabled";
        // Each row description joins title, subtitle, "Enabled" or "Disabled", and a hint; the
        // handlers below rebuild the same text so it stays in step with the checkbox.
        llEndSession.setContentDescription("Always end session\nLogs out every time you close the app\n\n" + checkText + "\n\n Double tap to change");

        String notificationsText = isPushNotificationsEnabled ? "Enabled" : "Disabled";
        llPushNotification.setContentDescription("Push notifications\nReceive push notifications\n\n" + notificationsText + "\n\n Double tap to change");


        // A click anywhere on the row toggles the checkbox, which fires its bound handler to save
        // the flag.
        llPushNotification.setOnClickListener(view1 -> pushNotificationCheckBox.toggle());
        llEndSession.setOnClickListener(v -> endSessionCheckBox.toggle());

    }

    // Bound to the push notification checkbox
    public void onEndSessionCheckedChanged(boolean isChecked) {
        String checkText = isChecked ? "Enabled" : "Disabled";
        // The flag is saved before any permission request, so a denied permission still leaves the
        // preference on.
        PrefsUtils.setPushNotificationsEnabled(getActivity(), isChecked);
        // From Android 13 on, notifications are shown only once the user has allowed them.
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !PermissionUtil.permissionGrantedFor(getActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
            // Asked only when turning the flag on, on API 33 or higher, and while the permission
            // is not yet granted.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST);
        }
        llPushNotification.setContentDescription("Push notifications\nReceive push notifications\n\n" + checkText + "\n\n Double tap to change");
    }

    // Bound to the end session checkbox
    public void onChangeNotificationCheckedChanged(boolean isChecked) {
        String checkText = isChecked ? "Enabled" : "Disabled";
        // This flag is read back in onViewCreated to set this checkbox the next time the view is
        // created.
        PrefsUtils.setShouldDestroySessionAutomatically(getActivity(), isChecked);
        llEndSession.setContentDescription("Always end session\nLogs out every time you close the app\n\n" + checkText + "\n\n Double tap to change");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to analytics each time the fragment resumes, not just when it is
        // first created.
        AnalyticsUtils.screen(getActivity(), "App Settings");
    }
}
