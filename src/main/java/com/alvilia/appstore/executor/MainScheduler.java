/*
 * Supplies RxJava's Android main-thread scheduler through the LocalCache interface, so callers can
 * deliver results on the UI thread.
 */
package com.alvilia.appstore.executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.alvilia.android.architecture.domain.executor.LocalCache;

import rx.Scheduler;

@Singleton
public class MainScheduler implements LocalCache {

    @Inject
    public MainScheduler() {}

    @Override
    public Scheduler getScheduler() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }
}
