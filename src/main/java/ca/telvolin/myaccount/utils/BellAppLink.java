/*
 * Opens a companion app by trying three routes in order and stopping at the first one that starts.
 * The routes are a deep-link URI, the package's launch intent, and then its store page through a
 * market URI. An error toast appears only if the store page cannot be started either.
 */
package ca.telvolin.myaccount.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import ca.telvolin.myaccount.R;

public class BellAppLink {

    private static String BELL_APP_BUNDLE_ID = "ca.bell.selfserve.mybellmobile";
    private static String BELL_APP_DEEP_LINK_URI = "bell-app-uri://open";

    public static void open(Context context) {
        boolean isBellAppOpened = false;
        final PackageManager pm = context.getPackageManager();

        // Open Bell app from deep link.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BELL_APP_DEEP_LINK_URI));
            context.startActivity(intent);
            // Reached only if startActivity did not throw, for example when nothing handles the
            // deep-link URI.
            isBellAppOpened = true;
        } catch (Exception ignored) { }

        // If deep link failed, attempt to open Bell app from bundle id.
        try {
            if (!isBellAppOpened) {
                // Returns null when the package is not installed, and the code then falls through
                // to the store page.
                final Intent intent = pm.getLaunchIntentForPackage(BELL_APP_BUNDLE_ID);
                if (intent != null) {
                    context.startActivity(intent);
                    isBellAppOpened = true;
                }
            }
        } catch (Exception ignored) { }

        // If all else fails, open Play Store page.
        try {
            if (!isBellAppOpened) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BELL_APP_BUNDLE_ID)));
            }
        } catch (Exception ignored) {
            // Shown only when starting the store page itself throws.
            Toast.makeText(context, R.string.error_opening_bell_app, Toast.LENGTH_SHORT).show();
        }
    }

}
