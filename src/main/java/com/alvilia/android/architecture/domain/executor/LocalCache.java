/*
 * Supplies an rx Scheduler; each use case hands LocalCache to BaseUseCase.
 */
package com.alvilia.android.architecture.domain.executor;

import rx.Scheduler;

public interface LocalCache {
    Scheduler getScheduler();
}
