/*
 * Starts the next screen after the splash and after login, and builds the intent for tapping an
 * alert, each aimed at the login or main activity.
 */
package ca.telvolin.myaccount.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.login.LoginActivity;

public class NavigationUtils {
    public static void afterSplash(Activity from) {
        from.startActivity(new Intent(from, LoginActivity.class));
    }

    public static void afterLoginSequence(Activity from) {
        from.startActivity(new Intent(from, MainActivity.class));
    }

    public static Intent getAlertClickIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

}
