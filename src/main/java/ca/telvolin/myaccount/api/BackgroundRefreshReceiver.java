/*
 * Schedules a twice-daily broadcast to itself and, on each delivery, fetches the account list and
 * posts a notification for each alert of the default account that was not stored before. onReceive
 * stops early when the user is signed out or offline, takes a snapshot of the stored alerts, then
 * starts MtsDataManager.getAccounts. goAsync keeps the broadcast alive until the callback runs,
 * and each callback outcome calls finish.
 */
package ca.telvolin.myaccount.api;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.home.AbstractAlert;
import ca.telvolin.myaccount.utils.NavigationUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Refreshes the account data on an inexact alarm while the user is signed in and online, and
 * posts a notification for alerts of the default account that were not there before, when push
 * notifications are on.
 */
public class BackgroundRefreshReceiver extends BroadcastReceiver {

    /**
     * Channel id shared by every alert notification; on Android O and later notifyAlert registers
     * it before each post.
     */
    private static final String CHANNEL_ID = "account_alerts";

    /**
     * @param enable true to (re)schedule the refresh every half day, false to cancel it
     */
    public static void setupAlarm(Context context, boolean enable) {
        final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same request code and target on each call, so a later call with false matches and
        // cancels the alarm that an earlier call set.
        final PendingIntent refresh = PendingIntent.getBroadcast(context, 0,
                new Intent(context, BackgroundRefreshReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (enable) {
            // First run is half a day from now; ELAPSED_REALTIME does not wake the device, so a
            // due alarm waits until the device is awake.
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY,
                    AlarmManager.INTERVAL_HALF_DAY, refresh);
        } else {
            alarms.cancel(refresh);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is used because the callback runs after onReceive has returned.
        final Context app = context.getApplicationContext();
        if (!PrefsUtils.isLoggedIn(app) || MtsApplication.isOffline(app)) {
            return;
        }
        final String defaultAccountId = PrefsUtils.getDefaultAccountId(app);
        // getAccounts stores the new alert set, so the old one is read first.
        final Set<String> seenAlerts = new HashSet<>(PrefsUtils.getAccountAlerts(app, defaultAccountId));
        // Without goAsync the system may end the broadcast once onReceive returns, before the
        // fetch completes; finish must then be called exactly once.
        final PendingResult result = goAsync();

        MtsDataManager.getAccounts(app, true, new Callback<ContractAccountList>() {
            @Override
            public void success(ContractAccountList accounts) {
                final Account account = accounts.findAccount(defaultAccountId);
                // Nothing is posted when the default account is missing from the reply, has no
                // alerts, or push notifications are off.
                if (account != null && account.getAlertMessages() != null && PrefsUtils.isPushNotificationsEnabled(app)) {
                    for (String alert : account.getAlertMessages()) {
                        // Only alerts absent from the snapshot notify: with stored {A} and fetched
                        // {A, B}, only B is posted.
                        if (!seenAlerts.contains(alert)) {
                            notifyAlert(app, alert);
                        }
                    }
                }
                result.finish();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                // Errors post nothing but must still finish the async broadcast.
                result.finish();
            }

            @Override
            public void exception(Exception e) {
                result.finish();
            }
        });
    }

    private static void notifyAlert(Context context, String alert) {
        final CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Every alert notification shares this PendingIntent, because the request code and intent
        // are the same each time.
        final PendingIntent open = PendingIntent.getActivity(context, 0, NavigationUtils.getAlertClickIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An icon id of 0 means the app has none, so a system drawable is used instead.
        final int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_more;
        // The hash of the alert text serves as the id, so a repeat of the same alert replaces its
        // earlier notification rather than adding another.
        NotificationManagerCompat.from(context).notify(alert.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setContentText(AbstractAlert.Alert.getMessage(context, alert))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
