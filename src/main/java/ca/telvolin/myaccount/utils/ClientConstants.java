/*
 * Holds the long timeouts as value and unit pairs, one minute to connect and three minutes to
 * read; each value must be read with its unit.
 */
package ca.telvolin.myaccount.utils;

import java.util.concurrent.TimeUnit;

public class ClientConstants {
    public static final TimeUnit LONG_CONNECTION_TIMEOUT_TIMEUNIT = TimeUnit.MINUTES;
    public static final TimeUnit LONG_READ_TIMEOUT_TIMEUNIT = TimeUnit.MINUTES;

    public static final long LONG_CONNECTION_TIMEOUT_VALUE = 1L;
    public static final long LONG_READ_TIMEOUT_VALUE = 3L;
}
