/*
 * Logging entry points whose bodies are all empty, so each call, such as handleException's error
 * log, has no effect; LOG is not read here.
 */
package ca.telvolin.myaccount.utils;

public class Logging {
    public static final boolean LOG = false;

    public static void d(String tag, String m) {
    }

    public static void e(String tag, String m) {
    }


    public static void wtf(String tag, String m) {
    }

    public static void d(String tag, String m, Exception e) {
    }

    public static void e(String tag, String m, Exception e) {
    }


    public static void wtf(String tag, String m, Exception e) {
    }
}
