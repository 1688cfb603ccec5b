package ca.telvolin.myaccount;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.events.OfflineModeChangedEvent;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.utils.cache.CacheItem;
import ca.telvolin.myaccount.utils.cache.DataStore;
import ca.telvolin.myaccount.utils.cache.DiskDataStore;
import ca.telvolin.myaccount.utils.cache.HashMapDataStore;
import ca.telvolin.myaccount.utils.cache.PerishableDataCache;
import ca.telvolin.myaccount.utils.cache.SerializingDataStore;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.greenrobot.event.EventBus;

/**
 * Holds the process-wide API client, caches, analytics tracker and offline flag; every static
 * accessor finds them through the context's application.
 */
public class MtsApplication extends Application {

    /**
     * System property that overrides the api_base_url resource (tests and the start command point
     * it at the API replacement in stubs/).
     */
    public static final String API_BASE_URL_PROPERTY = "api_base_url";

    private ApiService apiService;
    private PerishableDataCache memoryCache;
    private PerishableDataCache jsonDiskCache;
    private FirebaseAnalytics firebaseTracker;
    /**
     * Read by the data tasks on their executor threads.
     */
    private volatile boolean offline;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before any other preference is read.
        PrefsUtils.checkSecureMigrationStatus(this);

        apiService = new ApiService(this, getApiBaseUrl(this));
        memoryCache = new PerishableDataCache(new SynchronizedDataStore(new HashMapDataStore()));
        jsonDiskCache = new PerishableDataCache(new SynchronizedDataStore(
                new SerializingDataStore(new DiskDataStore(getCacheDir()), ApiService.getMobileApiGson())));
        firebaseTracker = FirebaseAnalytics.getInstance(this);

        // Offline mode ends when a network comes back.
        final ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity.registerNetworkCallback(
                new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        exitOfflineMode(MtsApplication.this);
                    }
                });

        MtsDataManager.prefetchDynamicElements(this);
    }

    private static MtsApplication from(Context context) {
        return (MtsApplication) context.getApplicationContext();
    }

    public static ApiService getApiService(Context context) {
        return from(context).apiService;
    }

    /**
     * The API host, ending in "/": the api_base_url resource unless API_BASE_URL_PROPERTY is set.
     */
    public static String getApiBaseUrl(Context context) {
        return System.getProperty(API_BASE_URL_PROPERTY, context.getString(R.string.api_base_url));
    }

    public static PerishableDataCache getMemoryCache(Context context) {
        return from(context).memoryCache;
    }

    /**
     * Gson-serialized entries under the cache directory; they outlive the process, for offline mode.
     */
    public static PerishableDataCache getJsonDiskCache(Context context) {
        return from(context).jsonDiskCache;
    }

    public static FirebaseAnalytics getFirebaseTracker(Context context) {
        return from(context).firebaseTracker;
    }

    public static boolean isOffline(Context context) {
        return from(context).offline;
    }

    public static void enterOfflineMode(Context context) {
        setOffline(from(context), true);
    }

    public static void exitOfflineMode(Context context) {
        setOffline(from(context), false);
    }

    /**
     * Posts OfflineModeChangedEvent only when the state changes.
     */
    private static void setOffline(MtsApplication app, boolean offline) {
        synchronized (app) {
            if (app.offline == offline) {
                return;
            }
            app.offline = offline;
        }
        EventBus.getDefault().post(new OfflineModeChangedEvent(offline));
    }

    /**
     * Callers request focus on their field right after, so no window token is needed.
     */
    public static void showKeyboard(InputMethodManager imm) {
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Drops the click and long-click actions from the view's accessibility node, so a screen
     * reader does not announce "double tap to activate".
     */
    public static void removeDoubleTapToActivate(View view) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }
        });
    }

    /**
     * The caches are used from the data executors and the main thread at once.
     */
    private static class SynchronizedDataStore implements DataStore {
        private final DataStore store;

        SynchronizedDataStore(DataStore store) {
            this.store = store;
        }

        @Override
        public synchronized <T> CacheItem<T> get(Class<T> clazz, String key) {
            return store.get(clazz, key);
        }

        @Override
        public synchronized void put(String key, Object object) {
            store.put(key, object);
        }

        @Override
        public synchronized void putDated(String key, CacheItem<?> object) {
            store.putDated(key, object);
        }

        @Override
        public synchronized void remove(String key) {
            store.remove(key);
        }

        @Override
        public synchronized void clear() {
            store.clear();
        }
    }
}
