/*
 * Runs a SafeAsyncTask subclass that logs each callback, checking the order preCall, background,
 * then success or exception, then finally, with only the background step off the main thread. A
 * failure thrown from onPreCall skips doInBackground and goes straight to onException. Because the
 * callbacks reach the main looper, runToEnd has to idle that looper repeatedly while the worker
 * runs.
 */
package com.allelor.library.common.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeAsyncTaskTest {

    /** Records its callbacks, each marked with whether it ran on the main thread. */
    private static class RecordingTask extends SafeAsyncTask<String> {
        final List<String> events = new ArrayList<String>();
        Exception preCallFailure;
        Exception backgroundFailure;

        private void record(String event) {
            // The events list is written from the worker and read from the test thread, so every
            // access is synchronized on it.
            synchronized (events) {
                events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@worker"));
            }
        }

        @Override
        protected void onPreCall() throws Exception {
            record("preCall");
            if (preCallFailure != null) throw preCallFailure;
        }

        @Override
        public String doInBackground() throws Exception {
            record("background");
            if (backgroundFailure != null) throw backgroundFailure;
            return "result";
        }

        @Override
        protected void onSuccess(String result) {
            record("success:" + result);
        }

        @Override
        protected void onException(Exception e) {
            record("exception:" + e.getMessage());
        }

        @Override
        protected void onFinally() {
            record("finally");
        }

        /**
         * Idles the main looper so posted callbacks run, until onFinally has been recorded,
         * sleeping 5 ms between rounds and failing after 5 seconds; it returns a copy taken under
         * the lock.
         */
        List<String> runToEnd() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (events) {
                    if (events.contains("finally")) return new ArrayList<String>(events);
                }
                Thread.sleep(5);
            }
            throw new AssertionError("onFinally never ran: " + events);
        }
    }

    @Test
    public void callbacksRunOnTheMainThreadInOrderAndFailuresGoToOnException() throws Exception {
        RecordingTask ok = new RecordingTask();
        ok.execute();
        assertEquals(Arrays.asList("preCall", "background@worker", "success:result", "finally"), ok.runToEnd());
        // get() returns the doInBackground result once the task has finished.
        assertEquals("result", ok.get());

        RecordingTask failing = new RecordingTask();
        failing.backgroundFailure = new IllegalStateException("boom");
        failing.execute();
        assertEquals(Arrays.asList("preCall", "background@worker", "exception:boom", "finally"), failing.runToEnd());

        RecordingTask refused = new RecordingTask();
        refused.preCallFailure = new Exception("no");
        refused.execute();
        // A failing onPreCall stops the task before any background work, and onFinally still runs.
        assertEquals(Arrays.asList("preCall", "exception:no", "finally"), refused.runToEnd());
    }
}
