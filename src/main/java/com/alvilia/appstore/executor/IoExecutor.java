/*
 * Provides a thread pool for background work, usable directly through execute or wrapped as an
 * RxJava scheduler so observables can run on it.
 */
package com.alvilia.appstore.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class IoExecutor implements BackgroundExecutor {


    private final ThreadPoolExecutor executor;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    @Inject
    public IoExecutor() {
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingDeque<>();
        ThreadFactory threadFactory = new IoThreadFactory();
        // Because the queue is unbounded it never refuses a task, and ThreadPoolExecutor only
        // starts threads beyond the core ten when the queue refuses, so at most ten threads run
        // and the rest queue.
        executor = new ThreadPoolExecutor(10, 20, 15, KEEP_ALIVE_UNIT, blockingQueue, threadFactory);
    }

    public Scheduler scheduler() {
        return Schedulers.from(this);
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 线程工厂
     */
    private class IoThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "Android_");
        }
    }
}
