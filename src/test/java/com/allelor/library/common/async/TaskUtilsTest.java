/*
 * Checks TaskUtils.cancel over several futures. It should return true for one fresh future passed
 * with a null beside it. It should return false when one future has already run and another's
 * cancel throws, yet the future listed after both must still end up cancelled.
 */
package com.allelor.library.common.async;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import org.junit.Test;

public class TaskUtilsTest {

    private static FutureTask<String> future() {
        return new FutureTask<>(() -> "done");
    }

    @Test
    public void everyFutureIsCancelledEvenAfterOneFailsOrThrows() {
        FutureTask<String> done = future();
        done.run();
        FutureTask<String> throwing = new FutureTask<String>(() -> "done") {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                throw new IllegalStateException("cannot cancel");
            }
        };
        FutureTask<String> first = future();
        FutureTask<String> last = future();

        assertTrue(TaskUtils.cancel(first, null));
        assertFalse(TaskUtils.cancel(done, throwing, last));
        assertTrue(first.isCancelled());
        assertTrue(last.isCancelled());
    }
}
