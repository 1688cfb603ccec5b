/*
 * Static entry points that load account, wireless, billing, marketing and dynamic-element data for
 * callers and report back through Callback objects. Each public getter builds a background task,
 * routes its success, error and exception hooks to the caller's callback, and starts it. Account,
 * wireless-account and usage tasks extend OfflineFallbackDataTask: online they serve a recent
 * memory-cache entry or call the API and cache the result in memory and on disk, and offline they
 * fall back to entries up to 30 days old. The default-account getters read the stored default from
 * preferences and, when it no longer matches fetched data, save a replacement and post
 * DefaultAccountsChangedEvent. Tasks of one kind share a single-thread executor, so they run one
 * at a time in the order they were queued.
 */
package ca.telvolin.myaccount.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.AccountBillHistory;
import ca.telvolin.myaccount.api.model.BillHistory;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.DynamicElementsResponse;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.HistoricalBill;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.TailoredMarketingMessage;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfile;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.api.model.WirelessAccounts;
import ca.telvolin.myaccount.api.model.WirelessDataUsage;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.utils.AsyncApiTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.Logging;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.utils.cache.CacheItem;
import ca.telvolin.myaccount.utils.cache.PerishableDataCache;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MtsDataManager {

    /**
     * Presence of this memory-cache key means the critical alert was dismissed; the flag is kept
     * only in the memory cache, never in preferences or on disk.
     */
    private static final String CRITICAL_ALERT_DISMISSED = "critical_alert_dismissed_users";
    private static final String DYNAMIC_ELEMENTS = "dynamic_elements";

    /**
     * Single-thread executors run their tasks one at a time in submission order. Account fetches
     * and flushAccounts share the first one, so a flush queued after a fetch runs only once that
     * fetch has finished.
     */
    private static final Executor GET_ACCOUNTS_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Shared by the wireless-account task and the wireless data usage task, so a usage request
     * waits behind any queued wireless-account fetch.
     */
    private static final Executor GET_WIRELESS_ACCOUNTS_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Executor DYNAMIC_ELEMENTS_EXECUTOR = Executors.newSingleThreadExecutor();

    protected static final String ACCOUNT_LIST = "account_list";
    protected static final String WIRELESS_ACCOUNT_LIST = "wireless_account_list";
    /**
     * Usage is cached per phone: the key is this prefix followed by the default wireless phone
     * number.
     */
    protected static final String WIRELESS_USAGE_PREFIX = "wireless_usage_";

    // get contract accounts, cache for a short time
    public static GetAccountsTask getAccounts(final Context context, final Callback<ContractAccountList> callback) {
        return getAccounts(context, false, callback);
    }

    /**
     * Before the caller's success callback runs, the list is stamped with its update time and
     * every account's alert-dismissal state is refreshed. The task is returned so
     * getDefaultAccount can hand it back as a Future.
     */
    public static GetAccountsTask getAccounts(final Context context, final boolean suppressLoadingDialog, final Callback<ContractAccountList> callback) {
        final GetAccountsTask task = new GetAccountsTask(context, suppressLoadingDialog) {
            @Override
            public void onApiSuccess(final ContractAccountList accounts, final Date updateTime) {
                // When the data came from a cache, updateTime is that cache item's stored update
                // time rather than the moment of the call.
                accounts.setTimestamp(updateTime);

                // refresh alert dismissal state
                for (final Account acc : accounts.getContractAccounts()) {
                    // Runs for every account; when an account's alert set differs from the stored
                    // one, its dismissed alerts are cleared so they show again.
                    refreshAccountAlertDismissal(getContext(), acc);
                }

                callback.success(accounts);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                callback.error(errorResponse);
            }

            @Override
            public void onUnrecoverableException(final Exception e) {
                callback.exception(e);
            }
        };
        // Sharing the accounts executor orders this fetch with flushAccounts and with other
        // account fetches.
        task.setExecutor(GET_ACCOUNTS_EXECUTOR);
        task.execute();
        return task;
    }

    /**
     * Removes the account list from both caches so the next online getAccounts misses the memory
     * cache and calls the API. The removal is queued on the accounts executor rather than run on
     * the caller's thread, so it cannot interleave with a fetch that is already queued or running.
     */
    public static void flushAccounts(final Context context) {
        final PerishableDataCache memCache = MtsApplication.getMemoryCache(context);
        final PerishableDataCache diskCache = MtsApplication.getJsonDiskCache(context);

        GET_ACCOUNTS_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                memCache.remove(ACCOUNT_LIST);
                diskCache.remove(ACCOUNT_LIST);
            }
        });
    }

    // get account from prefs, call "getAccounts" with callback
    public static Future getDefaultAccount(final Context context, final Callback<Account> callback) {
        return getDefaultAccount(context, false, callback);
    }

    /**
     * Resolves the stored default account ID against a fresh or cached account list. If the ID is
     * no longer in the list, the first contract account is returned instead and a new default
     * account and phone are saved in the background. An empty account list makes get(0) throw.
     */
    public static Future getDefaultAccount(final Context context, final boolean suppressLoadingDialog, final Callback<Account> callback) {
        final String defaultAccountId = PrefsUtils.getDefaultAccountId(context);

        return getAccounts(context, suppressLoadingDialog, new Callback<ContractAccountList>() {
            @Override
            public void success(final ContractAccountList accounts) {
                final Account storedDefault = accounts.findAccount(defaultAccountId);
                Account account = storedDefault;
                if (account == null) {
                    account = accounts.getContractAccounts().get(0);
                }
                // The replacement is saved asynchronously. The caller's callback below runs right
                // away and does not wait for the wireless lookup or the preference write.
                if (storedDefault == null) {
                    pickNewDefaultAccounts(account);
                }
                // Copies the list's timestamp onto the single account so callers can tell how
                // fresh it is.
                account.setTimestamp(accounts.getTimestamp());
                callback.success(account);
            }

            // Looks up wireless accounts to pick a default phone for the new default account. If
            // the lookup fails in any way, the account is saved with no phone. Every path ends in
            // updateDefaultAccounts, which posts DefaultAccountsChangedEvent.
            private void pickNewDefaultAccounts(final Account nextDefaultAccount) {
                Logging.d("gDeA", "Default COA missing, picking new default account and phone");
                getWirelessAccounts(context, new Callback<WirelessAccounts>() {
                    @Override
                    public void success(final WirelessAccounts wirelessAccounts) {
                        final Collection<WirelessAccount> accountWireless = wirelessAccounts.filterByCoa(nextDefaultAccount);
                        // Takes whichever phone the filtered collection's iterator yields first,
                        // or null when the account owns no phones.
                        final WirelessAccount nextDefaultPhone = accountWireless.isEmpty() ? null : accountWireless.iterator().next();
                        final String phoneLabel = nextDefaultPhone == null ? "(no phone)" : nextDefaultPhone.getPhoneNumber();
                        Logging.d("gDeA", "Replacing default COA/phone with " + nextDefaultAccount.getAccountId() + "/" + phoneLabel);
                        updateDefaultAccounts(context, nextDefaultAccount, nextDefaultPhone);
                    }

                    @Override
                    public void error(final ErrorResponse errorResponse) {
                        Logging.d("gDeA", "No default COA and call for phone numbers failed. Assuming no phone numbers.");
                        updateDefaultAccounts(context, nextDefaultAccount, null);
                    }

                    @Override
                    public void exception(final Exception e) {
                        Logging.d("gDeA", "No default COA and call for phone numbers failed. Assuming no phone numbers.", e);
                        updateDefaultAccounts(context, nextDefaultAccount, null);
                    }
                });
            }

            @Override
            public void error(final ErrorResponse errorResponse) {
                callback.error(errorResponse);
            }

            @Override
            public void exception(final Exception e) {
                callback.exception(e);
            }
        });
    }

    public static void getWirelessAccounts(final Context context, final Callback<WirelessAccounts> callback) {
        getWirelessAccounts(context, false, callback);
    }

    /**
     * Callback results come from GetWirelessAccountsTask. Online, its doApiCall turns API errors
     * into cached or empty data, so onApiError mainly sees the offline case where no cache entry
     * exists.
     */
    public static void getWirelessAccounts(final Context context, final boolean suppressLoadingDialog, final Callback<WirelessAccounts> callback) {
        final GetWirelessAccountsTask task = new GetWirelessAccountsTask(context, suppressLoadingDialog) {
            @Override
            public void onApiSuccess(final WirelessAccounts wirelessAccounts) {
                super.onApiSuccess(wirelessAccounts);

                callback.success(wirelessAccounts);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                super.onApiError(errorResponse);

                callback.error(errorResponse);
            }

            @Override
            public void onUnrecoverableException(final Exception e) {
                callback.exception(e);
            }
        };
        task.setExecutor(GET_WIRELESS_ACCOUNTS_EXECUTOR);
        task.execute();
    }

    /**
     * Returns the wireless account that preferences mark as default. If none matches but a default
     * was stored, the default contract account is fetched with its dialog suppressed. The first of
     * its phones becomes the new default, with error 400 reported; if it has no phones, the phone
     * default is cleared and error 404 is reported. With a null list or no stored default, the
     * result is error 400. The caller therefore gets an error even when a replacement was saved.
     */
    public static void getDefaultWirelessAccount(final Context context, final boolean suppressLoadingDialog, final Callback<WirelessAccount> callback) {
        getWirelessAccounts(context, suppressLoadingDialog, new Callback<WirelessAccounts>() {
            @Override
            public void success(final WirelessAccounts result) {
                if (null != result.getWirelessAccount()) {
                    for (final WirelessAccount account : result.getWirelessAccount()) {
                        if (PrefsUtils.isDefaultWirelessAccount(context, account)) {
                            callback.success(account);
                            return;
                        }
                    }

                    // Reached only when the list is non-null but no entry matched the stored
                    // default.
                    if (PrefsUtils.hasDefaultWirelessAccount(context)) {
                        Logging.d("gDWA", "Default wireless account missing, picking one from default COA");
                        getDefaultAccount(context, true, new Callback<Account>() {
                            @Override
                            public void success(final Account defaultAccount) {
                                final Collection<WirelessAccount> wirelessAccounts = result.filterByCoa(defaultAccount);
                                if (!wirelessAccounts.isEmpty()) {
                                    final WirelessAccount replacementWirelessAccount = wirelessAccounts.iterator().next();
                                    Logging.d("gDWA", "Replacing default wireless account with " + replacementWirelessAccount.getPhoneNumber());
                                    MtsDataManager.updateDefaultAccounts(context, defaultAccount, replacementWirelessAccount);
                                    // The replacement is only saved here; this call still reports
                                    // the default as invalid.
                                    callback.error(Response.error(400, "invalid-default-wireless-account", context.getString(R.string.default_wireless_account_error)).getError());
                                }
                                else {
                                    Logging.d("gDWA", "Default COA has no wireless accounts, but did previously. Clearing default wireless account.");
                                    MtsDataManager.updateDefaultAccounts(context, defaultAccount, null);
                                    callback.error(Response.error(404, "no-wireless-accounts", context.getString(R.string.default_wireless_account_error)).getError());
                                }
                            }

                            @Override
                            public void error(final ErrorResponse errorResponse) {
                                callback.error(errorResponse);
                            }

                            @Override
                            public void exception(final Exception e) {
                                callback.exception(e);
                            }
                        });
                        return;
                    }
                }

                // Reached when the service returned a null list, or no default wireless account
                // was ever stored.
                callback.error(Response.error(400, "invalid-default-wireless-account", context.getString(R.string.default_wireless_account_error)).getError());
            }

            @Override
            public void error(final ErrorResponse errorResponse) {
                callback.error(errorResponse);
            }

            @Override
            public void exception(final Exception e) {
                callback.exception(e);
            }
        });
    }

    /**
     * Saves both defaults together, with a null phone allowed, and always posts the change event
     * afterwards so listeners see the saved values.
     */
    private static void updateDefaultAccounts(final Context context, final Account defaultAccount, final WirelessAccount defaultPhoneNumber) {
        PrefsUtils.setDefaultAccounts(context, defaultAccount, defaultPhoneNumber);
        postAccountsChangedEvent();
    }

    private static void postAccountsChangedEvent() {
        EventBus.getDefault().post(new DefaultAccountsChangedEvent());
    }

    /**
     * The phone number is read from preferences when the task is built, so it can also be queued
     * behind a wireless-account fetch on the shared executor. The cached entry is reused for only
     * one minute while online.
     */
    public static void getWirelessDataUsage(final Context context, final boolean suppressLoadingDialog, final Callback<WirelessDataUsage> callback) {
        final GetWirelessDataUsageTask task = new GetWirelessDataUsageTask(context, suppressLoadingDialog) {
            @Override
            public void onApiSuccess(final WirelessDataUsage usage, final Date updateTime) {
                usage.setTimestamp(updateTime);
                callback.success(usage);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                callback.error(errorResponse);
            }

            @Override
            public void onUnrecoverableException(final Exception e) {
                callback.exception(e);
            }
        };
        task.setExecutor(GET_WIRELESS_ACCOUNTS_EXECUTOR);
        task.execute();
    }

    /**
     * Only success reaches the callback: API errors are ignored here. Exceptions are left to
     * AsyncApiTask's default handling, so the caller hears nothing when the load fails.
     */
    public static void getTailoredMarketingProfile(final Context context, final SimpleCallback<TailoredMarketingProfile> callback) {
        new GetTailoredMarketingProfileTask(context, new ErrorManager(context, true)) {
            @Override
            public void onApiSuccess(final TailoredMarketingProfile value, final Date updateTime) {
                callback.success(value);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                // swallow
            }
        }.execute();
    }

    /**
     * API errors are forwarded to the caller. Exceptions are not overridden here and go to
     * AsyncApiTask's default handling.
     */
    public static void getTailoredMarketingMessage(final Context context, final SimpleCallback<TailoredMarketingMessage> callback) {
        new GetTailoredMarketingMessageTask(context, new ErrorManager(context)) {
            @Override
            public void onApiSuccess(final TailoredMarketingMessage message, final Date updateTime) {
                callback.success(message);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                callback.error(errorResponse);
            }
        }.execute();
    }

    /**
     * Fetches the whole bill history, which is not cached, on every call and returns the bills of
     * the first entry whose ID matches. TextUtils.equals treats two nulls as equal. When no entry
     * matches, the caller gets an empty list rather than an error.
     */
    public static void getBillHistoryForAccount(final Context context, final String accountId, final Callback<List<HistoricalBill>> callback) {
        new GetBillHistoryTask(context) {
            @Override
            public void onApiSuccess(final BillHistory billHistory) {
                super.onApiSuccess(billHistory);
                for (final AccountBillHistory accountBillHistory : billHistory.getBillHistoryList().getAccounts()) {
                    if (TextUtils.equals(accountBillHistory.getAccountId(), accountId)) {
                        callback.success(accountBillHistory.getHistoricalBills());
                        return;
                    }
                }
                callback.success(new ArrayList<HistoricalBill>());
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                super.onApiError(errorResponse);
                callback.error(errorResponse);
            }

            @Override
            public void onException(final Exception e) {
                super.onException(e);
                callback.exception(e);
            }
        }.execute();
    }

    /**
     * Unlike getBillHistoryForAccount, success and error go straight to the callback without
     * calling the superclass hooks first; only exceptions call super.
     */
    public static void getBillHistory(final Context context, final Callback<BillHistory> callback) {
        new GetBillHistoryTask(context) {
            @Override
            public void onApiSuccess(final BillHistory billHistory) {
                callback.success(billHistory);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                callback.error(errorResponse);
            }

            @Override
            public void onException(final Exception e) {
                super.onException(e);
                callback.exception(e);
            }
        }.execute();
    }

    /**
     * Reads dynamic elements only from local sources (memory, the cache file, then the bundled
     * asset) and never calls the API itself. Sharing the executor with prefetch means a read never
     * runs while the prefetch is writing the cache file.
     */
    public static void getDynamicElements(final Context context, final Callback<DynamicElementsResponse> callback) {
        final GetDynamicElementsTask task = new GetDynamicElementsTask(context){
            @Override
            public void onApiSuccess(final DynamicElementsResponse value){
                super.onApiSuccess(value);
                callback.success(value);
            }

            @Override
            public void onApiError(final ErrorResponse errorResponse) {
                super.onApiError(errorResponse);
                callback.error(errorResponse);
            }

            @Override
            public void onException(final Exception e) {
                super.onException(e);
                callback.exception(e);
            }
        };
        task.setExecutor(DYNAMIC_ELEMENTS_EXECUTOR);
        task.execute();
    }

    /**
     * Refreshes the cache file and the memory entry from the API, queued on the same executor as
     * getDynamicElements so later reads see the written file.
     */
    public static void prefetchDynamicElements(final MtsApplication app) {
        final PrefetchDynamicElementsTask task = new PrefetchDynamicElementsTask(app);
        task.setExecutor(DYNAMIC_ELEMENTS_EXECUTOR);
        task.execute();
    }

    /**
     * The same path is used by the prefetch writer and the reader. The cache directory is created
     * if missing; the result of mkdirs is not checked.
     */
    private static File getDymanicElementsCacheFile(final Context context) {
        final File dir = context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "dynamic_elements.json");
    }

    /**
     * Public so getAccounts can return it, but the constructor is private, so instances are
     * created only inside MtsDataManager. Only a real API call runs doApiCall; cached results skip
     * the name sync below.
     */
    public static abstract class GetAccountsTask extends OfflineFallbackDataTask<ContractAccountList> {
        private GetAccountsTask(final Context context, final boolean suppressLoadingDialog) {
            super(context, suppressLoadingDialog);
        }

        @Override
        public Response<ContractAccountList> doApiCall() throws Exception {
            final Response<ContractAccountList> response = getApiService().accounts();

            // If the stored default account appears in the fresh list, its stored name is synced.
            // The event is posted only when the name actually changed, so ordinary fetches do not
            // notify listeners.
            if (!response.isError()) {
                // keep the stored name of the default account up to date
                final Account defaultAccount = response.getContent().findAccount(PrefsUtils.getDefaultAccountId(getContext()));
                if (null != defaultAccount) {
                    final boolean accountNameChanged = PrefsUtils.updateDefaultAccountName(getContext(), defaultAccount.getAccountName());
                    if (accountNameChanged) {
                        postAccountsChangedEvent();
                    }
                }
            }

            return response;
        }

        @Override
        public Class<? extends ContractAccountList> getDataType() {
            return ContractAccountList.class;
        }

        @Override
        public String getCacheKey() {
            return ACCOUNT_LIST;
        }
    }

    /**
     * On an API error this task prefers cached data even while online. With no cache it shows a
     * blocking error dialog and then reports an empty list as a success, so online callers do not
     * receive onApiError from the API call.
     */
    private static abstract class GetWirelessAccountsTask extends OfflineFallbackDataTask<WirelessAccounts> {
        private GetWirelessAccountsTask(final Context context, final boolean suppressLoadingDialog) {
            super(context, suppressLoadingDialog);
        }

        @Override
        public Response<WirelessAccounts> doApiCall() throws Exception {
            final Response<WirelessAccounts> response = getApiService().wirelessAccounts();

            if (!response.isError()) {
                return response;
            }

            // Error text taken from the response, with the service-unavailable string passed in
            // for getMessage to use.
            final CharSequence error = response.getError().getMessage(getContext().getString(R.string.error_wireless_accounts_service_unavailable));
            // Uses the 30-day offline lookup: memory first, then disk.
            final CacheItem<? extends WirelessAccounts> offlineData = searchOfflineCaches();
            if (offlineData != null) {
                return Response.success(offlineData.getData(), offlineData.getUpdatedAt());
            }
            else {
                // Blocks this background thread until the user dismisses the dialog, so the empty
                // result is delivered only afterwards. Because it is a success, doInBackground
                // caches the empty list like fresh data, and online calls within the next five
                // minutes get it from memory.
                blockAndDisplayError(getContext(), getHandler(), error);
                return Response.success(WirelessAccounts.empty(), new Date());
            }
        }

        @Override
        public Class<? extends WirelessAccounts> getDataType() {
            return WirelessAccounts.class;
        }

        @Override
        public String getCacheKey() {
            return WIRELESS_ACCOUNT_LIST;
        }
    }

    private static abstract class GetWirelessDataUsageTask extends OfflineFallbackDataTask<WirelessDataUsage> {
        /**
         * 60 * 1000 = 60,000 ms, one minute, replacing the five-minute online TTL for usage data.
         */
        private final static long WIRELESS_USAGE_TTL = 60 * 1000;
        private final String phoneNumber;

        private GetWirelessDataUsageTask(final Context context, final boolean suppressLoadingDialog) {
            super(context, suppressLoadingDialog);

            phoneNumber = PrefsUtils.getDefaultWirelessPhoneNumber(context);
        }

        @Override
        public Response<WirelessDataUsage> doApiCall() throws Exception {
            return getApiService().wirelessDataUsage(phoneNumber);
        }

        @Override
        public Class<? extends WirelessDataUsage> getDataType() {
            return WirelessDataUsage.class;
        }

        @Override
        public String getCacheKey() {
            return WIRELESS_USAGE_PREFIX + phoneNumber;
        }

        @Override
        protected long getOnlineModeTtl() {
            return WIRELESS_USAGE_TTL;
        }
    }


    /**
     * Plain API task with no caching; every execution calls the service.
     */
    private static abstract class GetTailoredMarketingProfileTask extends AsyncApiTask<TailoredMarketingProfile> {
        protected GetTailoredMarketingProfileTask(final Context context, final ErrorManager errorManager) {
            super(context, errorManager);
        }

        @Override
        public Response<TailoredMarketingProfile> doInBackground() throws Exception {
            return getApiService().tailoredMarketingProfile();
        }
    }

    private static abstract class GetTailoredMarketingMessageTask extends AsyncApiTask<TailoredMarketingMessage> {
        protected GetTailoredMarketingMessageTask(final Context context, final ErrorManager errorManager) {
            super(context, errorManager);
        }

        @Override
        public Response<TailoredMarketingMessage> doInBackground() throws Exception {
            return getApiService().tailoredMarketingMessage();
        }
    }

    /**
     * Not cached: each getBillHistory or getBillHistoryForAccount call makes a fresh API request.
     */
    private static class GetBillHistoryTask extends AsyncApiTask<BillHistory> {
        private GetBillHistoryTask(final Context context) {
            super(context, new ErrorManager(context));
        }

        @Override
        public Response<BillHistory> doInBackground() throws Exception {
            return getApiService().billHistory();
        }
    }

    /**
     * Looks for data in three places, stopping at the first that yields a non-null result. File or
     * asset hits are also copied into memory so later calls can be served from there.
     */
    private static class GetDynamicElementsTask extends AsyncApiTask<DynamicElementsResponse> {
        private final PerishableDataCache memoryCache;
        private final Context appContext;

        private GetDynamicElementsTask(final Context context) {
            super(context, new ErrorManager(context));
            memoryCache = MtsApplication.getMemoryCache(context);
            appContext = context.getApplicationContext();
        }

        @Override
        public Response<DynamicElementsResponse> doInBackground() throws Exception {
            // 12 * 3600 * 1000 = 43,200,000 ms, twelve hours, which still fits in an int.
            DynamicElementsResponse result = memoryCache.get(DYNAMIC_ELEMENTS, DynamicElementsResponse.class, 12 * 3600 * 1000 /* 12 hours */);
            if (null != result) {
                Logging.d("DyEl", "From Mem Cache");
                return Response.success(result);
            }

            // A read or parse failure is only logged. A null result, from an exception or an empty
            // file, falls through to the bundled asset.
            final File dymanicElementsCacheFile = getDymanicElementsCacheFile(appContext);
            if (dymanicElementsCacheFile.exists()) {
                final Gson gson = ApiService.getMobileApiGson();
                try (InputStreamReader fileReader = new InputStreamReader(new FileInputStream(dymanicElementsCacheFile))) {
                    result = gson.fromJson(fileReader, DynamicElementsResponse.class);
                }
                catch (final Exception e) {
                    Logging.d("DyEl", "caching-error-in", e);
                }
                if (null != result) {
                    Logging.d("DyEl", "From File Cache");
                    memoryCache.put(DYNAMIC_ELEMENTS, result);
                    return Response.success(result);
                }
            }

            final Gson gson = ApiService.getMobileApiGson();
            // The bundled asset is the last local source, used when neither memory nor the cache
            // file yielded data.
            try (InputStreamReader assetReader = new InputStreamReader(appContext.getAssets().open("dynamic_elements.json"))) {
                result = gson.fromJson(assetReader, DynamicElementsResponse.class);
            }
            catch (final Exception e) {
                Logging.d("DyEl", "hard-error-in", e);
            }
            if (null != result) {
                Logging.d("DyEl", "From Hard Cache");
                memoryCache.put(DYNAMIC_ELEMENTS, result);
                return Response.success(result);
            }

            // Error 500 with null code and message means all three sources came up empty.
            return Response.error(500, null, null);
        }
    }

    /**
     * Fetches dynamic elements from the API and stores them in the cache file and the memory
     * cache. Exceptions, including write failures, end in onException, which logs them.
     */
    private static class PrefetchDynamicElementsTask extends AsyncApiTask<DynamicElementsResponse> {
        private final Context appContext;
        private final PerishableDataCache memoryCache;

        private PrefetchDynamicElementsTask(final MtsApplication application) {
            super(application, new ErrorManager(application));
            appContext = application.getApplicationContext();
            memoryCache = MtsApplication.getMemoryCache(application);
        }

        @Override
        public Response<DynamicElementsResponse> doInBackground() throws Exception {
            final File dymanicElementsCacheFile = getDymanicElementsCacheFile(appContext);
            final Response<DynamicElementsResponse> response = getApiService().dynamicElements();
            // The file is written only for a successful response. FileOutputStream truncates it,
            // so the new JSON replaces the old content entirely.
            if (!response.isError()) {
                final String str = ApiService.getMobileApiGson().toJson(response.getContent());
                try (FileOutputStream out = new FileOutputStream(dymanicElementsCacheFile)) {
                    out.write(str.getBytes("utf-8"));
                    out.flush();
                }
            }
            // This memory put sits outside the success check, so it also runs when the response is
            // an error, storing whatever getContent returns.
            memoryCache.put(DYNAMIC_ELEMENTS, response.getContent());
            Logging.d("DyEl", "caching-done");
            return response;
        }

        @Override
        public void onApiSuccess(final DynamicElementsResponse value) {
            super.onApiSuccess(value);
        }

        @Override
        public void onException(final Exception e) {
            super.onException(e);
            Logging.d("DyEl", "caching-error-out", e);
        }
    }

    /**
     * Template for cached API loads. Subclasses supply the API call, cache key and data type, and
     * the final doInBackground and onException choose between cached data, a fresh call and error
     * reporting based on connectivity.
     */
    private static abstract class OfflineFallbackDataTask<T> extends AsyncApiTask<T> {
        /**
         * 5 * 60 * 1000 = 300,000 ms, five minutes.
         */
        private final static long ONLINE_MODE_TTL = 5 * 60 * 1000; // five minutes
        /**
         * 30L * 24 * 60 * 60 * 1000 = 2,592,000,000 ms, more than int's maximum of 2,147,483,647;
         * the L suffix makes the product long so it does not overflow.
         */
        private final static long OFFLINE_MODE_TTL = 30L * 24 * 60 * 60 * 1000; // 30 days

        private boolean suppressLoadingDialog;

        private Dialog dialog;
        private final PerishableDataCache memoryCache;
        private final PerishableDataCache jsonDiskCache;

        private OfflineFallbackDataTask(final Context context, final boolean suppressLoadingDialog) {
            super(context, new ErrorManager(context));

            this.suppressLoadingDialog = suppressLoadingDialog;

            memoryCache = MtsApplication.getMemoryCache(context);
            jsonDiskCache = MtsApplication.getJsonDiskCache(context);
        }

        @Override
        public void onPreCall() throws Exception {
            super.onPreCall();
            final Context context = getContext();
            if (!suppressLoadingDialog && context instanceof Activity) {
                // no loading dialog is shown
            }
        }

        @Override
        public void onFinally() {
            super.onFinally();
            if (null != dialog && dialog.isShowing() && !((Activity) getContext()).isFinishing()) {
                dialog.dismiss();
            }
        }

        /**
         * Example with the five-minute online TTL: online with a three-minute-old memory entry,
         * that entry is returned; with a six-minute-old entry, the API is called. Offline, an
         * entry up to 30 days old from memory or disk is returned, or error -1 when none exists.
         * The online path checks only memory, so a disk entry alone never prevents an API call.
         */
        @Override
        public final Response<T> doInBackground() throws Exception {
            if (MtsApplication.isOffline(getContext())) {
                final CacheItem<? extends T> offlineData = searchOfflineCaches();
                if (offlineData != null) {
                    return Response.success(offlineData.getData(), offlineData.getUpdatedAt());
                }
                else {
                    // no offline fallback data, just abort
                    return Response.error(-1, null, null);
                }
            }
            else {
                // ok, we are online
                final CacheItem<? extends T> onlineData = searchOnlineCaches();
                if (onlineData != null) {
                    return Response.success(onlineData.getData(), onlineData.getUpdatedAt());
                }
                else {
                    // no cached data, but we are online, so get fresh data
                    final Response<T> response = doApiCall();
                    // Only successful responses are cached, to disk first and then memory, under
                    // the subclass's key.
                    if (!response.isError()) {
                        // cache result
                        jsonDiskCache.put(getCacheKey(), response.getContent());
                        memoryCache.put(getCacheKey(), response.getContent());
                    }

                    return response;
                }
            }
        }

        /**
         * Memory only, limited to the online TTL.
         */
        protected final CacheItem<? extends T> searchOnlineCaches() {
            return memoryCache.getCacheItem(getCacheKey(), getDataType(), getOnlineModeTtl());
        }

        /**
         * Checks memory, then disk, both limited to the offline TTL. A disk hit is copied into
         * memory through putDated, which receives the whole item including its update time rather
         * than just the data.
         */
        protected final CacheItem<? extends T> searchOfflineCaches() {
            CacheItem<? extends T> offlineCache = memoryCache.getCacheItem(getCacheKey(), getDataType(), getOfflineModeTtl());
            if (offlineCache == null) {
                offlineCache = jsonDiskCache.getCacheItem(getCacheKey(), getDataType(), getOfflineModeTtl());
                if (offlineCache != null) {
                    memoryCache.putDated(getCacheKey(), offlineCache);
                }
            }
            return offlineCache;
        }

        /**
         * Overridable; in this class only the usage task overrides a TTL, and only the online one.
         */
        protected long getOfflineModeTtl() {
            return OFFLINE_MODE_TTL;
        }

        protected long getOnlineModeTtl() {
            return ONLINE_MODE_TTL;
        }

        /**
         * Only offline exceptions can be rescued: cached data is delivered through onApiSuccess
         * with its stored time. Online exceptions, and offline ones with no cache, go straight to
         * onUnrecoverableException.
         */
        @Override
        public final void onException(final Exception e) {
            super.onException(e);
            if (MtsApplication.isOffline(getContext())) {
                final CacheItem<? extends T> offlineData = searchOfflineCaches();
                if (offlineData != null) {
                    onApiSuccess(offlineData.getData(), offlineData.getUpdatedAt());
                }
                else {
                    onUnrecoverableException(e);
                }
            }
            else {
                onUnrecoverableException(e);
            }
        }

        public abstract void onUnrecoverableException(Exception e);
        public abstract Response<T> doApiCall() throws Exception;
        public abstract String getCacheKey();
        public abstract Class<? extends T> getDataType();
    }

    /**
     * An age limit of Long.MAX_VALUE means the entry never expires by age; only its presence
     * matters, not the stored Boolean value.
     */
    public static boolean isCriticalAlertDismissed(final Context context) {
        return MtsApplication.getMemoryCache(context).get(CRITICAL_ALERT_DISMISSED, Boolean.class, Long.MAX_VALUE) != null;
    }

    public static void dismissCriticalAlert(final Context context) {
        MtsApplication.getMemoryCache(context).put(CRITICAL_ALERT_DISMISSED, true);
    }

    /**
     * Returns the alert set last stored by refreshAccountAlertDismissal for this account.
     */
    public static Set<String> getAccountAlerts(final Context context, final Account account) {
        return PrefsUtils.getAccountAlerts(context, account.getAccountId());
    }

    /**
     * Records the dismissal against the stored default account ID, not a passed-in account.
     * Dismissing the same message twice leaves the set unchanged.
     */
    public static void dismissAccountAlert(final Context context, final String alertMessage) {
        final String accountId = PrefsUtils.getDefaultAccountId(context);
        final Set<String> dismissed = PrefsUtils.getDismissedAccountAlerts(context, accountId);

        dismissed.add(alertMessage);

        PrefsUtils.putDismissedAccountAlerts(context, accountId, dismissed);
    }

    /**
     * Checks dismissals for the stored default account only.
     */
    public static boolean isAccountAlertDismissed(final Context context, final String alertMessage) {
        final String accountId = PrefsUtils.getDefaultAccountId(context);
        return PrefsUtils.getDismissedAccountAlerts(context, accountId).contains(alertMessage);
    }

    /**
     * Compares alerts as sets, ignoring order and duplicates. Example: stored {A, B}, new {B, A}
     * means no change and dismissals are kept. New {A, C} is stored and the dismissed set is
     * emptied, so every alert shows again. Returns whether the set changed; getAccounts ignores
     * that value.
     */
    public static boolean refreshAccountAlertDismissal(final Context context, final Account account) {
        final HashSet<String> newAlerts = new HashSet<String>(account.getAlertMessages());
        final String accountId = account.getAccountId();
        final Set<String> oldAlerts = PrefsUtils.getAccountAlerts(context, accountId);
        final boolean changed = !oldAlerts.equals(newAlerts);

        if (changed) {
            // new set of alerts, reset dismissed alerts
            PrefsUtils.putAccountAlerts(context, accountId, newAlerts);
            PrefsUtils.putDismissedAccountAlerts(context, accountId, Collections.<String>emptySet());
        }
        return changed;
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing. Otherwise it posts an
     * error dialog through the handler and blocks until the dialog is dismissed, so it must not be
     * called on the thread that handler runs on, or the wait would stop the post from running.
     */
    private static void blockAndDisplayError(final Context context, final Handler handler, final CharSequence errorMessage) throws InterruptedException {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            final CountDownLatch latch = new CountDownLatch(1);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // show() returns the dialog, and the dismiss listener is attached to it;
                        // dismissing releases the waiting thread.
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.title_dialog_error)
                                .setMessage(errorMessage)
                                .setPositiveButton(android.R.string.ok, null)
                                .show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(final DialogInterface dialog) {
                                        latch.countDown();
                                    }
                                });
                    }
                    catch (final Exception e) {
                        // handle exceptions so we don't fail to countdown to 0 and avoid a deadlock
                        latch.countDown();
                    }
                }
            });

            // Waits for the dialog to be dismissed, or for the catch block's countdown; an
            // interrupt propagates as InterruptedException.
            latch.await();
        }
    }
}
