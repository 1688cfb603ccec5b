/*
 * Sends click, custom, login, logout and screen events to Firebase Analytics through the tracker
 * that MtsApplication returns for a context. Each public method hands off to a private sender.
 * Click, custom, login and logout events attach the stored token user id under the key "index".
 * Click and custom events also carry a category and a redirect URL as the item category and item
 * variant parameters.
 */
package ca.telvolin.myaccount.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ca.telvolin.myaccount.MtsApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {

    private static final String ACTION_CLICK = "Click";
    private static final int USER_ID_DIM_INDEX = 1;

    /**
     * Same as event with the action fixed to "Click".
     */
    public static void click(Context context, String category, String redirectURL) {
        sendClickToFirebase(context, category, redirectURL, ACTION_CLICK);
    }

    /**
     * The action string becomes the Firebase event name itself.
     */
    public static void event(Context context, String category, String redirectURL, String action) {
        sendClickToFirebase(context, category, redirectURL, action);
    }

    private static void sendClickToFirebase(Context context, String category, String redirectURL, String event) {
        final Bundle b = new Bundle();
        final FirebaseAnalytics firebaseAnalytics = MtsApplication.getFirebaseTracker(context);
        b.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        b.putString(FirebaseAnalytics.Param.ITEM_VARIANT, redirectURL);
        // The user id is read from preferences on every send, so it reflects whoever is signed in
        // at that moment.
        b.putString("index", getAnalyticsUserId(context));
        firebaseAnalytics.logEvent(event, b);
    }

    public static void login(Context context) {
        sendLoginToFirebase(context);
    }

    private static void sendLoginToFirebase(Context context) {
        final Bundle b = new Bundle();
        final FirebaseAnalytics firebaseAnalytics = MtsApplication.getFirebaseTracker(context);
        b.putString("index", getAnalyticsUserId(context));
        firebaseAnalytics.logEvent("login", b);
    }

    public static void logout(Context context) {
        sendLogoutToFirebase(context);
    }

    private static void sendLogoutToFirebase(Context context) {
        final Bundle b = new Bundle();
        final FirebaseAnalytics firebaseAnalytics = MtsApplication.getFirebaseTracker(context);
        b.putString("index", getAnalyticsUserId(context));
        // The event names are sent exactly as written, lower-case "login" here and capitalised
        // "Logout".
        firebaseAnalytics.logEvent("Logout", b);
    }

    public static void screen(Activity activity, String screenName) {
        sendScreenToFirebase(activity, screenName);
    }

    private static void sendScreenToFirebase(Activity activity, String screenName) {
        final FirebaseAnalytics firebaseAnalytics = MtsApplication.getFirebaseTracker(activity);
        // Screen views carry only the screen name; no user id is attached.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    private static String getAnalyticsUserId(Context context) {
        return PrefsUtils.getTokenUserId(context);
    }

}
