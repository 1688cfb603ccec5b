package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served
 * from Maven Central and needs google-services.json: the members utils/AnalyticsUtils and
 * MtsApplication call. Events are kept in memory, nothing is sent.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();

    public static final class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_VARIANT = "item_variant";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(params == null || params.isEmpty() ? name : name + " " + params);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        events.add("screen_view " + screenName);
    }

    /** What was logged, oldest first. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
