/*
 * Adds no methods; AppDetailRepository's constructor requires this instead of BackgroundExecutor.
 */
package com.alvilia.android.architecture.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
