/*
 * Stores sign-in tokens, per-user account defaults and app-wide settings in Android encrypted
 * shared preference files, each opened through getEncryptedSharedPreferences and cached in prefsE.
 * There are three kinds of file: a credentials file holding tokens, user id and user type;
 * per-user files named from the token user id kept in that credentials file; and a global file for
 * settings that stay after sign-out. The per-user methods therefore depend on storeToken or
 * storeAuth0Token having run first, and without a stored token user id they throw or return
 * placeholder values. Every write goes through apply(), so new values are visible in memory at
 * once while the disk write happens in the background. checkSecureMigrationStatus runs once,
 * guarded by a flag in the global file, to deal with the older plain files.
 */
package ca.telvolin.myaccount.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.Token;
import ca.telvolin.myaccount.api.model.UserType;
import ca.telvolin.myaccount.api.model.WirelessAccount;

import com.auth0.android.result.Credentials;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public class PrefsUtils {
    /**
     * File names come in plain and encrypted (_e) pairs. Only the encrypted names are opened
     * through EncryptedSharedPreferences, and the plain credential and global names are used only
     * by the migration at the end of the class.
     */
    private static final String PREFS_CRED = "token.xml", PREFS_CRED_E = "token_e.xml";
    private static final String PREFS_GLOBAL = "global.xml", PREFS_GLOBAL_E = "global_e.xml";
    private static final String PREFS_USER_SUFFIX = "_prefs.xml", PREFS_USER_SUFFIX_E = "_prefs_e.xml";
    /**
     * Mode given to the PreferenceManager when it is pointed at a user's file; MODE_PRIVATE limits
     * the file to this app.
     */
    private static final int PREFS_MODE = Context.MODE_PRIVATE;

    private static final String PREF_CRED_CHALLENGE_SET = "challenge_set";
    private static final String PREF_CRED_SEEN_UPDATE_SECURITY_QUESTION_MESSAGE = "seen_update_security_question_message";
    private static final String PREF_CRED_TOKEN_ACCESS = "token.access_token";
    private static final String PREF_CRED_TOKEN_EXPIRES_IN = "token.expires_in";
    private static final String PREF_CRED_TOKEN_REFRESH = "token.refresh_token";
    private static final String PREF_CRED_TOKEN_USER_ID = "token.user_id";
    private static final String PREF_CRED_USER_ID = "user_id";
    private static final String PREF_CRED_USER_TYPE = "user_type";

    /**
     * Cache of opened encrypted files keyed by file name, shared by every caller in the process.
     * It is only filled inside the synchronized getter, so each file is created at most once while
     * creation succeeds.
     */
    static HashMap<String, SharedPreferences> prefsE = new HashMap<>();

    /**
     * Returns the cached instance when one exists. Otherwise it builds the master key and the
     * encrypted file, then caches it. Being synchronized keeps two threads from creating the same
     * file at the same time.
     */
    public static synchronized SharedPreferences getEncryptedSharedPreferences(String prefName, Context context) {
        if (prefsE.containsKey(prefName)) {
            return prefsE.get(prefName);
        }

        try {
            // The default master key alias is used for every file, so all encrypted files here
            // share one Android Keystore key.
            MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            SharedPreferences prefs = EncryptedSharedPreferences.create(
                    context,
                    prefName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            prefsE.put(prefName, prefs);
        } catch (Exception e) {
            // On failure nothing is cached, so the lookup below returns null. Callers that use the
            // result directly then throw, those wrapped in try/catch fall back to their defaults,
            // and the next call tries to create the file again.
            e.printStackTrace();
        }
        return prefsE.get(prefName);
    }

    public static void storeAuth0Token(Context context, Credentials credentials) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(PREF_CRED_TOKEN_ACCESS, credentials.getAccessToken());
        edit.putString(PREF_CRED_TOKEN_REFRESH, credentials.getRefreshToken());
        // The expiry is stored as epoch milliseconds taken from the credentials' Date. The
        // separate expires_in minutes key is not written here.
        edit.putLong(PREF_TOKEN_ACCESS_EXPIRES_AT, credentials.getExpiresAt().getTime());
        // the signed-in user's id keys the per-user preference files
        edit.putString(PREF_CRED_TOKEN_USER_ID, "user-id-" + credentials.getUser().getId());

        edit.apply();
    }

    public static void storeToken(Context context, Token token) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        // expiresIn is counted in minutes, so 30 gives now + 30 * 60 * 1000 = now + 1,800,000 ms.
        // The 60L makes the product long before the multiplication can overflow int.
        long accessTokenExpiresAt = System.currentTimeMillis() + token.getExpiresIn() * 60L * 1000;
        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(PREF_CRED_TOKEN_ACCESS, token.getAccessToken());
        // The raw minute count is kept as well, because getToken rebuilds the Token from it rather
        // than from expires_at.
        edit.putInt(PREF_CRED_TOKEN_EXPIRES_IN, token.getExpiresIn());
        edit.putLong(PREF_TOKEN_ACCESS_EXPIRES_AT, accessTokenExpiresAt);
        edit.putString(PREF_CRED_TOKEN_REFRESH, token.getRefreshToken());
        // The prefix makes the file-name key. For example, user id 123 is stored as "user-id-123",
        // which names the per-user file "user-id-123_prefs_e.xml".
        edit.putString(PREF_CRED_TOKEN_USER_ID, "user-id-" + token.getUserId());

        edit.apply();
    }

    public static void storeUserId(Context context, String userId) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        SharedPreferences.Editor edit = prefs.edit();

        // This id is stored under a different key from the token user id, and it is never used to
        // name the per-user files.
        edit.putString(PREF_CRED_USER_ID, userId);

        edit.apply();
    }

    public static void setUserType(Context context, UserType userType) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        SharedPreferences.Editor edit = prefs.edit();

        // Passing null removes the key, so getUserType then returns null.
        if (userType == null) {
            edit.remove(PREF_CRED_USER_TYPE);
        } else {
            // getUserType reads this back with valueOf, which only succeeds while toString yields
            // the enum constant's name.
            edit.putString(PREF_CRED_USER_TYPE, userType.toString());
        }

        edit.apply();
    }

    public static UserType getUserType(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        String userType = prefs.getString(PREF_CRED_USER_TYPE, null);

        try {
            // A missing value makes valueOf(null) throw NullPointerException, and an unknown name
            // throws IllegalArgumentException. Both are caught and turned into null.
            return UserType.valueOf(userType);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setChallengeSet(Context context, boolean challengeSet) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putBoolean(PREF_CRED_CHALLENGE_SET, challengeSet);

        edit.apply();
    }

    public static boolean isChallengeSet(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        // Defaults to false until setChallengeSet has stored a value.
        return prefs.getBoolean(PREF_CRED_CHALLENGE_SET, false);
    }

    public static void setSeenSecurityQuestionUpdateMessage(Context context, boolean hasSeenMessage) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putBoolean(PREF_CRED_SEEN_UPDATE_SECURITY_QUESTION_MESSAGE, hasSeenMessage);

        edit.apply();
    }

    public static boolean isUpdateSecurityQuestionMessageSeen(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        return prefs.getBoolean(PREF_CRED_SEEN_UPDATE_SECURITY_QUESTION_MESSAGE, false);
    }

    public static Token getToken(Context context) {
        // Built from four separate reads. Missing keys leave null strings and an expiresIn of 0,
        // so a Token is always returned, even when nothing is stored.
        Token token = new Token();

        token.setAccessToken(getAccessToken(context));
        token.setRefreshToken(getRefreshToken(context));
        token.setUserId(getTokenUserId(context));
        token.setExpiresIn(getExpiresIn(context));

        return token;
    }

    public static boolean hasToken(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        // Only the access token key is checked; the refresh token and the expiry are not looked
        // at.
        return prefs.contains(PREF_CRED_TOKEN_ACCESS);
    }

    public static String getAccessToken(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        long expiresAt = prefs.getLong(PREF_TOKEN_ACCESS_EXPIRES_AT, 0);
        long now = System.currentTimeMillis();

        return prefs.getString(PREF_CRED_TOKEN_ACCESS, null);
    }

    public static String getUserId(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        return prefs.getString(PREF_CRED_USER_ID, null);
    }

    public static int getExpiresIn(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        return prefs.getInt(PREF_CRED_TOKEN_EXPIRES_IN, 0);
    }

    public static String getRefreshToken(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        return prefs.getString(PREF_CRED_TOKEN_REFRESH, null);
    }

    public static String getTokenUserId(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        return prefs.getString(PREF_CRED_TOKEN_USER_ID, null);
    }

    public static boolean isLoggedIn(Context context) {
        String refreshToken = getRefreshToken(context);
        UserType userType = getUserType(context);

        if (VersionUtils.isVersionGreaterThanEqual16()) {
            // Needs both a REGISTERED user type and a refresh token; TextUtils.isEmpty treats null
            // and "" the same, so either counts as missing.
            return (userType == UserType.REGISTERED && !TextUtils.isEmpty(refreshToken));
        }

        return false;
    }

    /**
     * Removes the token keys, the user id and the user type. The challenge and security-question
     * flags stay. Once the token user id is gone, every per-user accessor throws or returns its
     * fallback.
     */
    public static void clearCredentials(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);
        SharedPreferences.Editor edit = prefs.edit();

        edit.remove(PREF_CRED_TOKEN_ACCESS);
        edit.remove(PREF_CRED_TOKEN_REFRESH);
        edit.remove(PREF_CRED_TOKEN_USER_ID);
        edit.remove(PREF_CRED_TOKEN_EXPIRES_IN);
        edit.remove(PREF_CRED_USER_ID);
        edit.remove(PREF_CRED_USER_TYPE);

        edit.apply();
    }

    /*
     * User specific preferences
     */

    public static void switchToUserSpecificPreferences(Context context, PreferenceManager preferenceManager) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        // When no token user id is stored, the string concatenation gives the file name
        // "null_prefs_e.xml".
        String userId = prefs.getString(PREF_CRED_TOKEN_USER_ID, null);
        // Points the preference screen's storage at the same file name that getUsersPreferences
        // opens for this user.
        preferenceManager.setSharedPreferencesName(getUsersPreferencesName(userId));
        preferenceManager.setSharedPreferencesMode(PREFS_MODE);
    }

    /**
     * Resolves the signed-in user's file from the stored token user id. Most public callers catch
     * the exception below and return a fallback, while the setters rethrow it wrapped.
     */
    private static SharedPreferences getUsersPreferences(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        String userId = prefs.getString(PREF_CRED_TOKEN_USER_ID, null);
        // A null id here means no token has been stored yet, or clearCredentials has run since.
        if (userId == null)
            throw new IllegalStateException("You shouldn't be trying to access this without a userId");
        return getUsersPreferences(context, userId);
    }

    private static SharedPreferences getAppUserPreferences(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_CRED_E, context);

        String userId = prefs.getString(PREF_CRED_TOKEN_USER_ID, null);
        if (userId == null)
            throw new IllegalStateException("You shouldn't be trying to access this without a userId");
        // Uses a separate file with an "aup-" prefix, for example "aup-user-id-123_prefs_e.xml",
        // so these values stay apart from the account defaults file.
        return getEncryptedSharedPreferences(getUsersPreferencesName("aup-" + userId), context);
    }


    private static SharedPreferences getUsersPreferences(Context context, String userId) {
        return getEncryptedSharedPreferences(getUsersPreferencesName(userId), context);
    }

    private static String getUsersPreferencesName(String userId) {
        // For example, "user-id-123" becomes "user-id-123_prefs_e.xml".
        return userId + PREFS_USER_SUFFIX_E;
    }

    /**
     * The keys below live in the per-user file, so each signed-in user keeps their own defaults.
     */
    private static final String PREF_USER_DEFAULT_ACCOUNT_NAME = "user.account.name";
    private static final String PREF_USER_DEFAULT_ACCOUNT_ID = "user.account.id";
    private static final String PREF_USER_HAS_MULTIPLE_ACCOUNTS = "user.has_multiple_accounts";

    private static final String PREF_USER_DEFAULT_WIRELESS_ACCOUNT_ID = "user.wireless.account.id";
    private static final String PREF_USER_DEFAULT_WIRELESS_ACCOUNT_SPECIAL_RATINGS = "user.wireless.account.special_ratings";
    private static final String PREF_USER_HAS_MULTIPLE_WIRELESS_ACCOUNTS = "user.has_multiple_wireless_accounts";

    private static final String PREF_USER_HAS_WIRELESS = "user.wireless";
    private static final String PREP_USER_IS_NM1_WIRELESS = "user.is_nm1_wireless";

    /**
     * Placeholder account id used when there are no user preferences or no stored default account
     * id.
     */
    public static final String DEFAULT_ACCOUNT_ID = "---------";
    private static final String DEFAULT_ACCOUNT_NICKNAME = "Account";

    public static boolean updateDefaultAccountName(Context context, String newAccountName) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            // With no stored user id, the IllegalStateException reaches the caller wrapped in a
            // RuntimeException instead of being ignored.
            throw new RuntimeException(e);
        }
        // The name is only updated once a default account id exists; otherwise nothing is written
        // and false is returned.
        if (isAccountSet(context)) {
            // TextUtils.equals treats two nulls as equal, so null compared with a missing name
            // counts as unchanged.
            boolean mayHaveChanged = !TextUtils.equals(newAccountName, prefs.getString(PREF_USER_DEFAULT_ACCOUNT_NAME, null));
            if (mayHaveChanged) {
                prefs
                        .edit()
                        .putString(PREF_USER_DEFAULT_ACCOUNT_NAME, newAccountName)
                        .apply();
            }
            // True only when a different name was written.
            return mayHaveChanged;
        }
        return false;
    }

    /* sets a NEW default account */
    public static void setDefaultAccounts(Context context, Account defaultAccount, WirelessAccount defaultWirelessAccount) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        SharedPreferences.Editor edit = prefs.edit();

        // A null account stores null, which SharedPreferences treats as removing the key.
        // isAccountSet then reports false.
        edit.putString(PREF_USER_DEFAULT_ACCOUNT_ID, defaultAccount != null ? defaultAccount.getAccountId() : null);
        edit.putString(PREF_USER_DEFAULT_ACCOUNT_NAME, defaultAccount != null ? defaultAccount.getAccountName() : null);

        // The wireless keys go into the same editor, so a single apply commits the account and
        // wireless defaults together.
        addDefaultWirelessAccountToSharedPreferences(edit, defaultWirelessAccount);
        edit.apply();
    }

    private static void addDefaultWirelessAccountToSharedPreferences(SharedPreferences.Editor edit, WirelessAccount defaultWirelessAccount) {
        // The wireless default is identified by its phone number, which isDefaultWirelessAccount
        // compares against.
        edit.putString(PREF_USER_DEFAULT_WIRELESS_ACCOUNT_ID, defaultWirelessAccount != null ? defaultWirelessAccount.getPhoneNumber() : null);
        // Without an account an empty set is stored, so reads return an empty set rather than
        // stale ratings.
        edit.putStringSet(PREF_USER_DEFAULT_WIRELESS_ACCOUNT_SPECIAL_RATINGS, defaultWirelessAccount != null ? defaultWirelessAccount.getSpecialRatingNames() : Collections.emptySet());
        edit.putBoolean(PREP_USER_IS_NM1_WIRELESS, defaultWirelessAccount != null && defaultWirelessAccount.getNm1Wireless());

        // Set from whether an account was given, and read by hasDefaultWirelessAccount.
        edit.putBoolean(PREF_USER_HAS_WIRELESS, defaultWirelessAccount != null);
    }

    public static boolean isAccountNM1Wireless(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            // When there is no signed-in user this returns true, while
            // getDefaultWirelessAccountIsNM1Wireless returns false in the same case.
            return true;
        }
        return prefs.getBoolean(PREP_USER_IS_NM1_WIRELESS, false);
    }

    public static CharSequence getAccountString(Context context) {
        return getAccountStringWithOptionDefaultNickname(context, false);
    }

    private static CharSequence getAccountStringWithOptionDefaultNickname(Context context, boolean shouldUseDefaultNickname) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            // Without user preferences the placeholder id is formatted with no nickname.
            return FormatUtils.formatAccountString(DEFAULT_ACCOUNT_ID, null);
        }
        String accountId = prefs.getString(PREF_USER_DEFAULT_ACCOUNT_ID, DEFAULT_ACCOUNT_ID);
        // The "Account" nickname is used only when the caller asks for it and no name is stored;
        // getAccountString asks for none.
        String nickname = prefs.getString(PREF_USER_DEFAULT_ACCOUNT_NAME, shouldUseDefaultNickname ? DEFAULT_ACCOUNT_NICKNAME : null);
        return FormatUtils.formatAccountString(accountId, nickname);
    }

    public static boolean hasDefaultWirelessAccount(Context context) {
        try {
            SharedPreferences prefs = getUsersPreferences(context);

            return prefs.getBoolean(PREF_USER_HAS_WIRELESS, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static CharSequence getWirelessAccountString(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            // The placeholder plus "-" gives ten dashes, which is passed to the phone formatter as
            // if it were a number.
            return FormatUtils.formatPhoneNumber(DEFAULT_ACCOUNT_ID.concat("-"));
        }
        String phoneNumber = prefs.getString(PREF_USER_DEFAULT_WIRELESS_ACCOUNT_ID, DEFAULT_ACCOUNT_ID.concat("-"));
        return FormatUtils.formatPhoneNumber(phoneNumber);
    }

    public static boolean isDefaultWirelessAccount(Context context, WirelessAccount wirelessAccount) {
        try {
            SharedPreferences prefs = getUsersPreferences(context);

            // An empty default never equals a real phone number. A null account or a null phone
            // number throws, and the catch turns that into false.
            String accountId = prefs.getString(PREF_USER_DEFAULT_WIRELESS_ACCOUNT_ID, "");
            return wirelessAccount.getPhoneNumber().equals(accountId);
        } catch (Exception e) {
            return false;
        }
    }

    public static Set<String> getDefaultWirelessAccountSpecialRatings(Context context) {
        try {
            SharedPreferences prefs = getUsersPreferences(context);
            // The set returned by SharedPreferences must not be modified by callers; copy it
            // before making changes.
            return prefs.getStringSet(PREF_USER_DEFAULT_WIRELESS_ACCOUNT_SPECIAL_RATINGS, Collections.emptySet());
        } catch (Exception e) {
            return Collections.emptySet();
        }
    }

    public static String getDefaultWirelessPhoneNumber(Context context) {
        try {
            SharedPreferences prefs = getUsersPreferences(context);
            return prefs.getString(PREF_USER_DEFAULT_WIRELESS_ACCOUNT_ID, null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getDefaultWirelessAccountIsNM1Wireless(Context context) {
        try {
            SharedPreferences prefs = getUsersPreferences(context);
            return prefs.getBoolean(PREP_USER_IS_NM1_WIRELESS, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAccountSet(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            return false;
        }
        // Key presence is enough; a stored default is removed when setDefaultAccounts gets a null
        // account.
        return prefs.contains(PREF_USER_DEFAULT_ACCOUNT_ID);
    }

    public static String getDefaultAccountId(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            return null;
        }
        return prefs.getString(PREF_USER_DEFAULT_ACCOUNT_ID, null);
    }

    /*
     * Account stuff
     */
    public static void setHasMultipleAccounts(Context context, List<Account> accounts) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        SharedPreferences.Editor edit = prefs.edit();
        // A list of one account stores false and a list of two stores true; a null list throws
        // NullPointerException.
        edit.putBoolean(PREF_USER_HAS_MULTIPLE_ACCOUNTS, (accounts.size() > 1));
        edit.apply();
    }

    public static Boolean hasMultipleAccounts(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            // The Boolean is null when there are no user preferences, so callers can tell
            // "unknown" apart from false.
            return null;
        }
        return prefs.getBoolean(PREF_USER_HAS_MULTIPLE_ACCOUNTS, false);
    }

    /*
     * Wireless accounts stuff
     */

    public static void setHasMultipleWirelessAccounts(Context context, Collection<WirelessAccount> wirelessAccounts) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        SharedPreferences.Editor edit = prefs.edit();
        // Same rule as for accounts: the flag is true only when the collection holds more than one
        // entry.
        edit.putBoolean(PREF_USER_HAS_MULTIPLE_WIRELESS_ACCOUNTS, (wirelessAccounts.size() > 1));
        edit.apply();
    }

    public static Boolean hasMultipleWirelessAccounts(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getUsersPreferences(context);
        } catch (Exception e) {
            return null;
        }
        return prefs.getBoolean(PREF_USER_HAS_MULTIPLE_WIRELESS_ACCOUNTS, false);
    }

    /*
     * global preferences
     */

    private static final String PREF_GLOBAL_SPLASH_URL = "activity_splash.image.url";

    /**
     * Written into the credentials file by both token store methods, although it is declared here.
     */
    private static final String PREF_TOKEN_ACCESS_EXPIRES_AT = "token.expires_at";

    /**
     * A string resource id, not a key; each use resolves it through context.getString to get the
     * actual key.
     */
    private static final int PREF_USER_AUTO_DESTROY_SESSION = R.string.pref_always_end_session_key;

    private static final String PREF_GLOBAL_REMEMBER = "should_remember_username";

    private static final String PREF_GLOBAL_REMEMBERED_USERNAME = "remember_username";

    /**
     * The account id is appended to this prefix, so account 42 uses "alerts.dismissed.42".
     */
    private static final String PREF_GLOBAL_DISMISSED_ALERTS_SET = "alerts.dismissed.";

    private static final String PREF_GLOBAL_LAST_ALERTS_SET = "alerts.last-seen.";

    public static boolean shouldDestroySessionAutomatically(Context context) {
        SharedPreferences prefs;
        try {
            prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);
        } catch (Exception e) {
            return false;
        }
        // The try only covers opening the file; if the open fails, the null result throws on this
        // line.
        return prefs.getBoolean(context.getString(PREF_USER_AUTO_DESTROY_SESSION), false);
    }

    public static void setShouldDestroySessionAutomatically(Context context, boolean shouldAutoDestroy) {
        try {
            SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);
            SharedPreferences.Editor edit = prefs.edit();
            // setShouldAlwaysLogOut writes this same resource key, so the two setters change one
            // value.
            edit.putBoolean(context.getString(PREF_USER_AUTO_DESTROY_SESSION), shouldAutoDestroy);
            edit.apply();
        } catch (Exception e) {
            /* do nothing */
        }
    }

    private static final String PREF_USER_EULA_ACCEPTED = "user.eula_accepted:";

    private static String getEulaAcceptedKey(int eulaId) {
        // Eula id 3 gives the key "user.eula_accepted:3", so each version is tracked separately.
        return PREF_USER_EULA_ACCEPTED + eulaId;
    }

    public static void setEulaAccepted(Context context, int eulaId) {
        SharedPreferences prefs = null;
        try {
            // Acceptance is stored per signed-in user in the "aup-" file and needs a stored token
            // user id.
            prefs = getAppUserPreferences(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(getEulaAcceptedKey(eulaId), true);
        edit.apply();
    }

    public static boolean isEulaAccepted(Context context, int eulaId) {
        SharedPreferences prefs = null;
        try {
            prefs = getAppUserPreferences(context);
        } catch (Exception e) {
            return false;
        }
        return prefs.getBoolean(getEulaAcceptedKey(eulaId), false);
    }

    public static void setSplashImageUrl(Context context, String url) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        SharedPreferences.Editor edit = prefs.edit();

        // An empty url removes the key, so getSplashImageUrl then returns "".
        if (StringUtils.isEmpty(url)) {
            edit.remove(PREF_GLOBAL_SPLASH_URL);
            edit.apply();
        } else {
            edit.putString(PREF_GLOBAL_SPLASH_URL, url);
            edit.apply();
        }
    }

    public static String getSplashImageUrl(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        String url = prefs.getString(PREF_GLOBAL_SPLASH_URL, null);

        if (url != null) {
            // validate domain
            if (url.matches("^(http|https)://www.(mts|bellmts).*$")) {
                return url;
            }
        }

        return "";
    }

    public static void storeRememberUsername(Context context, boolean shouldRemember) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        SharedPreferences.Editor edit = prefs.edit();

        edit.putBoolean(PREF_GLOBAL_REMEMBER, shouldRemember);
        edit.apply();
    }

    public static boolean getRememberUsername(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        // Defaults to true, so a username is remembered until the user turns this off.
        return prefs.getBoolean(PREF_GLOBAL_REMEMBER, true);
    }

    public static void storeRememberedUsername(Context context, String username) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(PREF_GLOBAL_REMEMBERED_USERNAME, username);
        edit.apply();
    }

    public static String getRememberedUsername (Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        return prefs.getString(PREF_GLOBAL_REMEMBERED_USERNAME, null);
    }

    public static Set<String> getDismissedAccountAlerts(Context context, String accountId) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        // A new empty HashSet is returned when nothing has been stored for the account.
        return prefs.getStringSet(PREF_GLOBAL_DISMISSED_ALERTS_SET + accountId, new HashSet<>());
    }

    public static void putDismissedAccountAlerts(Context context, String accountId, Set<String> alerts) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        SharedPreferences.Editor edit = prefs.edit();

        // An empty or null set removes the key instead of storing an empty set.
        if (alerts == null || alerts.isEmpty()) {
            edit.remove(PREF_GLOBAL_DISMISSED_ALERTS_SET + accountId);
            edit.apply();
        } else {
            edit.putStringSet(PREF_GLOBAL_DISMISSED_ALERTS_SET + accountId, alerts);
            edit.apply();
        }
    }

    public static Set<String> getAccountAlerts(Context context, String accountId) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        return prefs.getStringSet(PREF_GLOBAL_LAST_ALERTS_SET + accountId, new HashSet<>());
    }

    public static void putAccountAlerts(Context context, String accountId, Set<String> alerts) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        SharedPreferences.Editor edit = prefs.edit();

        if (alerts == null || alerts.isEmpty()) {
            edit.remove(PREF_GLOBAL_LAST_ALERTS_SET + accountId);
            edit.apply();
        } else {
            edit.putStringSet(PREF_GLOBAL_LAST_ALERTS_SET + accountId, alerts);
            edit.apply();
        }
    }

    public static boolean isPushNotificationsEnabled(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);

        return prefs.getBoolean(context.getString(R.string.pref_push_notifications_key), false);
    }

    public static void setPushNotificationsEnabled(Context context, boolean enabled) {
        getEncryptedSharedPreferences(PREFS_GLOBAL_E, context)
                .edit()
                .putBoolean(context.getString(R.string.pref_push_notifications_key), enabled)
                .apply();
    }

    public static void setShouldAlwaysLogOut(Context context, boolean shouldAlwaysLogOut) {
        getEncryptedSharedPreferences(PREFS_GLOBAL_E, context)
                .edit()
                .putBoolean(context.getString(R.string.pref_always_end_session_key), shouldAlwaysLogOut)
                .apply();
    }

    public static boolean isPushNotificationsSet(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);
        // Telling "never chosen" apart from "chosen false" is only possible through key presence.
        return prefs.contains(context.getString(R.string.pref_push_notifications_key));
    }

    private static final String PREF_GLOBAL_LAST_VERSION = "global.last_version_from_api_int";

    public static int getLastVersion(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);
        // -1 means no version has ever been stored.
        return prefs.getInt(PREF_GLOBAL_LAST_VERSION, -1);
    }

    public static void setLastVersion(Context context, int version) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(PREF_GLOBAL_LAST_VERSION, version);
        edit.apply();
    }

    private static final String PREF_CURRENT_LAUNCH_COUNT = "migration.launch_count";

    /**
     * Increments a stored counter on every call and returns true when it reaches a multiple of 5,
     * then restarts it at 0, so every fifth call is true.
     */
    public static boolean getLaunchIsValidForMigrationMessage(Context context) {
        SharedPreferences prefs = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context);
        int currLaunchCount = prefs.getInt(PREF_CURRENT_LAUNCH_COUNT, 0);
        boolean isValid;
        // The stored count stays in 0..4. For example, a stored 4 becomes 5, returns true and
        // stores 0, while a stored 2 becomes 3, returns false and stores 3.
        currLaunchCount++;
        if (currLaunchCount % 5 == 0) {
            isValid = true;
            // restart the count after a valid launch
            currLaunchCount = 0;
        } else {
            isValid = false;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(PREF_CURRENT_LAUNCH_COUNT, currLaunchCount);
        edit.apply();
        return isValid;
    }

    public static void checkSecureMigrationStatus(Context context) {
        // The flag is kept in the encrypted global file, which the migration does not clear; an
        // encrypted file of a migrated name would share the plain file, keysets included.
        boolean migrated = getEncryptedSharedPreferences(PREFS_GLOBAL_E, context).getBoolean("migrated_to_e", false);
        if (!migrated) {
            migrateToEncryptedSharedPreferences(context, PREFS_CRED);
            migrateToEncryptedSharedPreferences(context, PREFS_GLOBAL);
            // The flag is written only after both files are handled, so an interrupted run repeats
            // the work on the next call.
            getEncryptedSharedPreferences(PREFS_GLOBAL_E, context).edit().putBoolean("migrated_to_e", true).apply();
        }
    }

    public static void migrateToEncryptedSharedPreferences(Context context, String prefs) {
        // The plain file is opened by name, and its entries are read with getAll. When there are
        // any, the file is cleared, and an empty file is left as it is.
        SharedPreferences prefToMigrate = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        Map<String, ?> allData = prefToMigrate.getAll();
        if (!allData.isEmpty()) {
            prefToMigrate.edit().clear().apply();
        }
    }
}
