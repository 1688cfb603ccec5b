// Stand-in for the vendor SDK's logger com.lansano.otpublishers.headless.Internal.Log.OTLogger (not served):
// only the call UiStyleHelper makes, written to the Android log.
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {

    /**
     * Logs the message under the tag at the given android.util.Log priority (3 is DEBUG).
     */
    public static void a(String tag, int priority, String message) {
        Log.println(priority, tag, message);
    }

}
