/*
 * Decides whether a sensitive action can proceed without signing in again. If the last sign-in
 * time read from the memory cache is within 30 minutes, it calls onSuccess(null) at once.
 * Otherwise it shows an alert whose OK posts a LogoutEvent and whose Cancel calls onCanceled. The
 * OK path calls neither callback.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.events.LogoutEvent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

public class ReAuthDialog {
    public static final String KEY_LAST_AUTH = "reauth.last_auth_date";
    private static final int AUTH_PERIOD_MINUTES = 30;

    /**
     * Both methods default to no-ops, so callers override only what they need. onSuccess always
     * receives null here.
     */
    public static abstract class Callbacks {
        public void onSuccess(String password) {
        }

        public void onCanceled() {
        }
    }

    public static void showIfNeeded(final Context context, final Callbacks callbacks) {
        Date lastAuth = getLastAuthTime(context);
        Calendar cal = Calendar.getInstance();
        // Cutoff is now minus 30 minutes. For example, at 12:00 the cutoff is 11:30, so a sign-in
        // at 11:20 is before it and the alert is shown.
        cal.add(Calendar.MINUTE, -AUTH_PERIOD_MINUTES);

        if (lastAuth.before(cal.getTime())) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.login_to_update_settings)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Logging out is left to EventBus subscribers of LogoutEvent;
                            // callbacks are not told.
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callbacks.onCanceled();
                        }
                    })
                    .show();
        } else {
            callbacks.onSuccess(null);
        }
    }

    private static Date getLastAuthTime(Context context) {
        // The entry is read with a one-hour limit.
        Date lastAuth = MtsApplication.getMemoryCache(context).get(ReAuthDialog.KEY_LAST_AUTH, Date.class, 3600000L);
        if (lastAuth == null) {
            // A missing entry is treated as one hour ago, which is before the 30-minute cutoff, so
            // the alert is shown.
            lastAuth = new Date(System.currentTimeMillis() - 3600000L);
        }

        return lastAuth;
    }
}
