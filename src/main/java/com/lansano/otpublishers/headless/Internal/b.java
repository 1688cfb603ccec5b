package com.lansano.otpublishers.headless.Internal;

public final class b {

    /**
     * Returns true if string is not empty, and equals "true".
     */
    public static boolean a(final String str) {
        // Besides the d.d check, only "true" in any letter case gives true; every other string
        // gives false.
        return d.d(str) ? false : "true".equalsIgnoreCase(str);
    }

}
