/*
 * Null-tolerant string checks: isEmpty treats null the same as the empty string.
 */
package ca.telvolin.myaccount.utils;

public final class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private StringUtils() {
    }
}
