/*
 * Builds CommentUseCase instances for Dagger. get() asks each of the four providers for a value
 * and passes the values to the constructor in parameter order. It then runs the members injector
 * on the new object and returns the result. The static create method only forwards its arguments
 * to the constructor.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.ContentService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentUseCaseFactory implements Factory<CommentUseCase> {
  /**
   * Applied in get() after construction, so any member injection works on an object whose
   * constructor has already run.
   */
  private final MembersInjector<CommentUseCase> membersInjector;

  /**
   * Supplies the BackgroundExecutor, the first constructor argument.
   */
  private final Provider<BackgroundExecutor> remoteApiProvider;

  private final Provider<LocalCache> localCacheProvider;

  /**
   * Supplies the ErrorHandler, the third constructor argument.
   */
  private final Provider<ErrorHandler> schedulerProvider;

  private final Provider<ContentService> repositoryProvider;

  public CommentUseCaseFactory(
      MembersInjector<CommentUseCase> membersInjector,
      Provider<BackgroundExecutor> remoteApiProvider,
      Provider<LocalCache> localCacheProvider,
      Provider<ErrorHandler> schedulerProvider,
      Provider<ContentService> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
    assert localCacheProvider != null;
    this.localCacheProvider = localCacheProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new CommentUseCase on every call; whether its dependencies are shared between calls
   * depends on what the providers return.
   */
  @Override
  public CommentUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommentUseCase(
            remoteApiProvider.get(),
            localCacheProvider.get(),
            schedulerProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Static entry point used when wiring the graph; it adds nothing beyond the constructor.
   */
  public static Factory<CommentUseCase> create(
      MembersInjector<CommentUseCase> membersInjector,
      Provider<BackgroundExecutor> remoteApiProvider,
      Provider<LocalCache> localCacheProvider,
      Provider<ErrorHandler> schedulerProvider,
      Provider<ContentService> repositoryProvider) {
    return new CommentUseCaseFactory(
        membersInjector,
        remoteApiProvider,
        localCacheProvider,
        schedulerProvider,
        repositoryProvider);
  }
}
