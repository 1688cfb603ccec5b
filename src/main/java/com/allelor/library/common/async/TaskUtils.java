/*
 * Cancels a group of futures with interruption and returns true only if every non-null one
 * accepted cancellation and none of the calls threw.
 */
package com.allelor.library.common.async;

import java.util.concurrent.Future;

public class TaskUtils {

    public static boolean cancel(Future... futures) {
        boolean toReturn = true;
        for (Future f : futures) {
            try {
                if (f != null) {
                    // cancel is evaluated before toReturn, so every future is still cancelled
                    // after an earlier one fails.
                    toReturn = f.cancel(true) && toReturn;
                }
            } catch (Exception e) {
                toReturn = false;
            }
        }
        return toReturn;
    }

}
