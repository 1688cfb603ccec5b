// Stand-in for the vendor SDK's obfuscated com.lansano.otpublishers.headless.Internal.d (not served):
// only the string check that Internal.b and UiStyleHelper call.
package com.lansano.otpublishers.headless.Internal;

public final class d {

    /**
     * Returns true if the string is null or empty.
     */
    public static boolean d(String s) {
        return s == null || s.isEmpty();
    }

}
