/*
 * Version check whose only method always returns true.
 */
package ca.telvolin.myaccount.utils;

public class VersionUtils {

    public static boolean isVersionGreaterThanEqual16() {
        return true;
    }
}
