/*
 * Builds UserUseCase instances for Dagger. get() takes one value from each of the five providers,
 * passes them to the constructor with the ContentService before the TagService and runs the
 * members injector on the result before returning it. create forwards to the constructor.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.service.TagService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserUseCaseFactory implements Factory<UserUseCase> {
  /**
   * Applied in get() to each UserUseCase after it is constructed.
   */
  private final MembersInjector<UserUseCase> membersInjector;

  /**
   * Supplies the BackgroundExecutor, the first constructor argument.
   */
  private final Provider<BackgroundExecutor> remoteApiProvider;

  private final Provider<LocalCache> localCacheProvider;

  /**
   * Supplies the ErrorHandler, the third constructor argument.
   */
  private final Provider<ErrorHandler> schedulerProvider;

  /**
   * Supplies the ContentService that UserUseCase uses for fetchUserTasks.
   */
  private final Provider<ContentService> contentRepositoryProvider;

  /**
   * Supplies the TagService that UserUseCase uses for the two name-list queries.
   */
  private final Provider<TagService> userRepositoryProvider;

  public UserUseCaseFactory(
      MembersInjector<UserUseCase> membersInjector,
      Provider<BackgroundExecutor> remoteApiProvider,
      Provider<LocalCache> localCacheProvider,
      Provider<ErrorHandler> schedulerProvider,
      Provider<ContentService> contentRepositoryProvider,
      Provider<TagService> userRepositoryProvider) {
    // These asserts run only with assertions enabled; when they are off, a null provider is stored
    // and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
    assert localCacheProvider != null;
    this.localCacheProvider = localCacheProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Provider order must follow the constructor: content service fourth, tag service fifth. Each
   * call creates a new UserUseCase.
   */
  @Override
  public UserUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserUseCase(
            remoteApiProvider.get(),
            localCacheProvider.get(),
            schedulerProvider.get(),
            contentRepositoryProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Static entry point that passes all six arguments to the constructor in the same order.
   */
  public static Factory<UserUseCase> create(
      MembersInjector<UserUseCase> membersInjector,
      Provider<BackgroundExecutor> remoteApiProvider,
      Provider<LocalCache> localCacheProvider,
      Provider<ErrorHandler> schedulerProvider,
      Provider<ContentService> contentRepositoryProvider,
      Provider<TagService> userRepositoryProvider) {
    return new UserUseCaseFactory(
        membersInjector,
        remoteApiProvider,
        localCacheProvider,
        schedulerProvider,
        contentRepositoryProvider,
        userRepositoryProvider);
  }
}
