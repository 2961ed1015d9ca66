/*
 * Holds one process-wide fixed-size thread pool whose work queue is a PriorityBlockingQueue. That
 * queue needs Comparable elements, so both newTaskFor overrides wrap work passed to submit in
 * ComparableFutureTask.
 */
package com.android.app.presenter;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NonUIThreadExecutor {

    /**
     * At least two threads; e.g. eight processors give eight, one gives two.
     */
    static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
     * queue instead of adding threads.
     */
    static final ThreadPoolExecutor THREAD_POOL = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue()) {
        protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
            return new ComparableFutureTask(callable);
        }

        protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T var) {
            return new ComparableFutureTask(runnable, var);
        }
    };


    public static ExecutorService getExecutor() {
        return THREAD_POOL;
    }

    public static class ComparableFutureTask<T> extends FutureTask<T> implements Comparable {

        public ComparableFutureTask(Callable<T> callable) {
            super(callable);
        }

        public ComparableFutureTask(Runnable runnable, T result) {
            super(runnable, result);
        }


        /**
         * Every task compares equal, so no task is ordered ahead of another by priority.
         */
        @Override
        public int compareTo(Object o) {
            return 0;
        }

    }
}
