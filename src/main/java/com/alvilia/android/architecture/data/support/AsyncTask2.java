/*
 * Runs one background computation per instance on a caller-chosen Executor and delivers progress
 * and the final result on the Android main thread. executeOnExecutor moves the task from PENDING
 * to RUNNING, calls onPreExecute2 on the calling thread, stores the params in the worker and
 * submits the FutureTask. The worker runs doInBackground2 at background priority and posts its
 * result. Result and progress travel as Messages through one shared Handler bound to the main
 * Looper, which calls finish or onProgressUpdate2. finish picks onCancelled or onPostExecute2 from
 * the future's cancelled state and marks the task FINISHED, so each instance executes only once.
 */
package com.alvilia.android.architecture.data.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvilia.androidtools.helper.AppLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在指定线程池中执行的异步任务，结果与进度通过 Handler 投递
 */
public abstract class AsyncTask2<Params, Progress, Result> {

    private final static String LOG_TAG = "AsyncTask";
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(10);
    /**
     * Keeps 5 core threads; extra threads, up to 128, start only once the 10-slot queue is full,
     * so with 128 busy threads and 10 queued tasks a further submission is rejected. Non-core
     * threads end after 1 second idle.
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            sPoolWorkQueue, sThreadFactory);
    private static final InternalHandler sHandler = new InternalHandler();
    private static volatile Executor sDefaultExecutor;

    static {
        // No core threads and a SynchronousQueue: each submission is handed straight to an idle
        // thread or a new one, with no upper limit, and idle threads end at once.
        sDefaultExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 0, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>());
    }
    public AsyncTask2() {
        mWorker = new WorkerRunnable<Params, Result>() {
            @Override
            public Result call() {
                // Marks that the worker body started, so done() knows this result is already being
                // posted and does not post a second one.
                mTaskInvoked.set(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                return postResult(doInBackground2(mParams));
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected void done() {
                try {
                    Result result = get();
                    // Posts only when the worker never ran; otherwise postResult has already sent
                    // this result.
                    postResultIfNotInvoked(result);
                } catch (InterruptedException e) {
                    AppLogger.log(LOG_TAG, e.getMessage());
                } catch (ExecutionException e) {
                    // A throw from doInBackground2 surfaces here wrapped; no result is posted,
                    // because mTaskInvoked is already set.
                    throw new RuntimeException("An error occured while executing "
                            + "doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    // If cancel came before the worker started, null is posted so finish still
                    // calls onCancelled(null); if it came mid-run, the worker posts its own
                    // result.
                    postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    throw new RuntimeException("An error occured while executing "
                            + "doInBackground()", t);
                }
            }
        };
    }

    private static class InternalHandler extends Handler {
        InternalHandler() {
            // Results and progress go to the UI thread, whichever thread first loads this class.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    if (!result.task.isCancelled())
                        result.task.onProgressUpdate2(result.data);
                    break;
            }
        }
    }

    private volatile Status mStatus = Status.PENDING;

    public enum Status {
        /**
         * 等待执行的任务
         */
        PENDING,
        /**
         * 正在执行的任务
         */
        RUNNING,
        /**
         * 已完成的任务
         */
        FINISHED,;
    }

    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    private final WorkerRunnable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = mTaskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
                new AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * doInBackground2 返回值的处理
     */
    private void finish(Result result) {
        // Example: cancel(true) while doInBackground2 is running; the worker still returns and
        // posts its value, so onCancelled receives that value instead of onPostExecute2.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute2(result);
        }
        mStatus = Status.FINISHED;
    }

    public final AsyncTask2<Params, Progress, Result> executeOnExecutor(Executor exec,
                                                                        Params... params) {
        // A RUNNING or FINISHED task throws IllegalStateException, so each instance runs at most
        // once.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        mStatus = Status.RUNNING;

        onPreExecute2();

        // Params must be set before submission; execute gives the pool thread a happens-before
        // view of them.
        mWorker.mParams = params;
        exec.execute(mFuture);

        return this;
    }

    /**
     * 指定需要执行的后台任务，必须重写。该方法是在后台线程中执行的
     */
    protected abstract Result doInBackground2(Params... params);

    protected void onPostExecute2(Result result) {

    }

    /**
     * Delegates to the FutureTask: returns false if the task already completed or was cancelled,
     * and with mayInterruptIfRunning true interrupts the worker thread.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * 任务被取消
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked.
     * The specified values are the values passed to {@link #publishProgress}.
     *
     * @param values The values indicating progress.
     * @see #publishProgress
     */
    protected void onProgressUpdate2(Progress... values) {
    }

    /**
     * 执行任务之前被调用
     */
    protected void onPreExecute2() {
    }

    
    /**
     * Wraps the values in a message handled on the main thread, where onProgressUpdate2 runs
     * unless the task is cancelled by then.
     */
    protected final void publishProgress(Progress... values) {
        @SuppressWarnings("unchecked")
        Message message = sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
                new AsyncTaskResult<Progress>(this, values));
        message.sendToTarget();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return mFuture.isCancelled();
    }

    private static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }

    @SuppressWarnings({"RawUseOfParameterizedType"})
    private static class AsyncTaskResult<Data> {
        final AsyncTask2 task;
        final Data[] data;

        @SafeVarargs
        AsyncTaskResult(AsyncTask2 task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
