/*
 * Runs submitted tasks on a fixed pool of five worker threads behind an unbounded FIFO queue,
 * implementing the domain ThreadExecutor contract.
 */
package com.alvilia.appstore.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.executor.ThreadExecutor;

/**
 * 功能描述:线程池
 */
public class BackgroundExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor executor;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;


    @Inject
    public BackgroundExecutor() {
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingDeque<>();
        ThreadFactory threadFactory = new NamedThreadFactory();
        // With core and maximum both five and an unbounded queue, the pool never exceeds five
        // threads and never rejects a task for capacity; extra tasks wait in submission order.
        executor = new ThreadPoolExecutor(5, 5, 10, KEEP_ALIVE_UNIT, blockingQueue, threadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * @功能描述:线程工厂
     */
    private class NamedThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable runnable) {
            // Every worker gets the same name.
            return new Thread(runnable, "Android_");
        }
    }
}
