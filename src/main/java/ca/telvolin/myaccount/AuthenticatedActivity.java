package ca.telvolin.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import ca.telvolin.myaccount.api.BackgroundRefreshReceiver;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.events.OfflineModeChangedEvent;
import ca.telvolin.myaccount.login.LoginActivity;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

/**
 * Base of the screens shown to a signed-in user: shows the offline banner and logs out on
 * LogoutEvent. Registered on the bus from onCreate to onDestroy, so activities in the back stack
 * react too; subclasses' onEvent methods are picked up by the same registration.
 */
public abstract class AuthenticatedActivity extends AppCompatActivity {

    /**
     * Null unless the content was set through setContentViewWithOfflineBanner or addOfflineBanner.
     */
    private View offlineBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content is set here: subclasses may still request window features.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOfflineBanner(MtsApplication.isOffline(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets a layout that holds its own text_offline_mode_banner.
     */
    protected void setContentViewWithOfflineBanner(@LayoutRes int layoutResID) {
        setContentView(layoutResID);
        findOfflineBanner();
    }

    /**
     * Sets a layout of the banner above an empty content_below_banner frame, which the subclass
     * fills with fragments.
     */
    protected void addOfflineBanner() {
        setContentView(R.layout.activity_offline_banner);
        findOfflineBanner();
    }

    private void findOfflineBanner() {
        offlineBanner = findViewById(R.id.text_offline_mode_banner);
        showOfflineBanner(MtsApplication.isOffline(this));
    }

    private void showOfflineBanner(boolean offline) {
        if (offlineBanner != null) {
            offlineBanner.setVisibility(offline ? View.VISIBLE : View.GONE);
        }
    }

    public void onEventMainThread(OfflineModeChangedEvent event) {
        showOfflineBanner(event.isOffline());
    }

    /**
     * Every registered activity finishes; only the first to handle the event still finds the
     * credentials, so the sign-out and the return to the login screen happen once however many
     * events are posted.
     */
    public void onEventMainThread(LogoutEvent event) {
        if (PrefsUtils.hasToken(this)) {
            endSession(this);

            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Drops the credentials and all that is kept for the user (cached account data, offline mode,
     * the refresh alarm); also used by LoginActivity for "always end session".
     */
    public static void endSession(Context context) {
        // Analytics reads the user id, so it goes before the credentials are cleared.
        AnalyticsUtils.logout(context);
        PrefsUtils.clearCredentials(context);
        MtsApplication.getMemoryCache(context).clear();
        MtsApplication.getJsonDiskCache(context).clear();
        MtsApplication.exitOfflineMode(context);
        BackgroundRefreshReceiver.setupAlarm(context, false);
    }
}
