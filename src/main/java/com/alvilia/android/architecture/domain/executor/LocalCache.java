package com.alvilia.android.architecture.domain.executor;

import rx.f_2;

/**
 * Every repository constructor here receives this along with an executor and an ErrorHandler.
 */
public interface LocalCache {
    f_2 scheduler();
}
