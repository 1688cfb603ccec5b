package com.allelor.library.common.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs doInBackground on an executor and the callbacks on the main thread, in this order:
 * onPreCall, then onSuccess or onException, then onFinally. The worker waits for each callback, so
 * an exception thrown by onPreCall or onSuccess also goes to onException, and a task on a
 * single-thread executor finishes its callbacks before the next task starts.
 *
 * Cancelling (through the Future methods, for example TaskUtils.cancel) interrupts the worker;
 * onSuccess and onException are then skipped, and onFinally still runs if the task had started.
 */
public abstract class SafeAsyncTask<ResultT> implements Future<ResultT> {

    private static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SafeAsyncTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FutureTask<ResultT> future;
    private Executor executor = DEFAULT_EXECUTOR;

    public SafeAsyncTask() {
        future = new FutureTask<ResultT>(new Callable<ResultT>() {
            @Override
            public ResultT call() throws Exception {
                return run();
            }
        });
    }

    public abstract ResultT doInBackground() throws Exception;

    /**
     * Called on the main thread before doInBackground; if it throws, doInBackground is skipped.
     */
    protected void onPreCall() throws Exception {
    }

    protected void onSuccess(ResultT result) {
    }

    protected void onException(Exception e) {
    }

    /**
     * Always the last callback.
     */
    protected void onFinally() {
    }

    /**
     * A handler on the main thread.
     */
    protected Handler getHandler() {
        return handler;
    }

    /**
     * The executor for the next execute; by default a shared pool that runs tasks side by side.
     */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute() {
        executor.execute(future);
    }

    private ResultT run() throws Exception {
        try {
            onMainThread(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    onPreCall();
                    return null;
                }
            });
            if (isCancelled()) {
                throw new InterruptedException("cancelled");
            }
            final ResultT result = doInBackground();
            onMainThread(new Callable<Void>() {
                @Override
                public Void call() {
                    if (!isCancelled()) {
                        onSuccess(result);
                    }
                    return null;
                }
            });
            return result;
        } catch (final Exception e) {
            onMainThread(new Callable<Void>() {
                @Override
                public Void call() {
                    if (!isCancelled()) {
                        onException(e);
                    }
                    return null;
                }
            });
            throw e;
        } finally {
            onMainThread(new Callable<Void>() {
                @Override
                public Void call() {
                    onFinally();
                    return null;
                }
            });
        }
    }

    /**
     * Runs the callable on the main thread and waits for it; what it throws is thrown here.
     */
    private void onMainThread(final Callable<Void> callable) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callable.call();
            return;
        }
        final Exception[] thrown = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call();
                } catch (Exception e) {
                    thrown[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        // Waits on, even when interrupted by a cancel, so that the callbacks keep their order.
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public ResultT get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public ResultT get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
