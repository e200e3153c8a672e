/*
 * Adds no methods; a distinct Executor type for injection into use cases.
 */
package com.alvilia.android.architecture.domain.executor;

import java.util.concurrent.Executor;

public interface BackgroundExecutor extends Executor {
}
