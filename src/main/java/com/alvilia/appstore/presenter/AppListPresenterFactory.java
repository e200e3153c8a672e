/*
 * Builds AppListPresenter instances for dependency injection from eight providers, one per
 * constructor argument. Each get call asks every provider for a value and passes the values in the
 * constructor's parameter order. The static create method is a shortcut for the constructor, typed
 * as the Factory interface.
 */
package com.alvilia.appstore.presenter;

import dagger.internal.Factory;

import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.FeedBaseUseCase;
import com.alvilia.android.architecture.domain.async.SearchBaseUseCase;
import com.alvilia.android.architecture.domain.async.UserBaseUseCase;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.ListMapper;

import javax.inject.Provider;

public final class AppListPresenterFactory implements Factory<AppListPresenter> {
  /**
   * Provider field names do not follow the presenter's fields; for example, accountUseCaseProvider
   * supplies the AppRepository. Only the types and their position in get matter.
   */
  private final Provider<ListMapper> appMapperProvider;

  private final Provider<CardMapper> itemMapperProvider;

  private final Provider<AppRepository> accountUseCaseProvider;

  private final Provider<FeedBaseUseCase> localAppUseCaseProvider;

  private final Provider<AppDetailRepository> gameUseCaseProvider;

  private final Provider<AsyncUseCase> commentUseCaseProvider;

  private final Provider<SearchBaseUseCase> favoriteUseCaseProvider;

  private final Provider<UserBaseUseCase> appListUseCaseProvider;

  public AppListPresenterFactory(
      Provider<ListMapper> appMapperProvider,
      Provider<CardMapper> itemMapperProvider,
      Provider<AppRepository> accountUseCaseProvider,
      Provider<FeedBaseUseCase> localAppUseCaseProvider,
      Provider<AppDetailRepository> gameUseCaseProvider,
      Provider<AsyncUseCase> commentUseCaseProvider,
      Provider<SearchBaseUseCase> favoriteUseCaseProvider,
      Provider<UserBaseUseCase> appListUseCaseProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when get dereferences it.
    assert appMapperProvider != null;
    this.appMapperProvider = appMapperProvider;
    assert itemMapperProvider != null;
    this.itemMapperProvider = itemMapperProvider;
    assert accountUseCaseProvider != null;
    this.accountUseCaseProvider = accountUseCaseProvider;
    assert localAppUseCaseProvider != null;
    this.localAppUseCaseProvider = localAppUseCaseProvider;
    assert gameUseCaseProvider != null;
    this.gameUseCaseProvider = gameUseCaseProvider;
    assert commentUseCaseProvider != null;
    this.commentUseCaseProvider = commentUseCaseProvider;
    assert favoriteUseCaseProvider != null;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    assert appListUseCaseProvider != null;
    this.appListUseCaseProvider = appListUseCaseProvider;
  }

  @Override
  public AppListPresenter get() {
    // No caching here: each call builds a new presenter from fresh provider values, in the order
    // ListMapper, CardMapper, AppRepository, FeedBaseUseCase, AppDetailRepository, AsyncUseCase,
    // SearchBaseUseCase, UserBaseUseCase.
    return new AppListPresenter(
        appMapperProvider.get(),
        itemMapperProvider.get(),
        accountUseCaseProvider.get(),
        localAppUseCaseProvider.get(),
        gameUseCaseProvider.get(),
        commentUseCaseProvider.get(),
        favoriteUseCaseProvider.get(),
        appListUseCaseProvider.get());
  }

  public static Factory<AppListPresenter> create(
      Provider<ListMapper> appMapperProvider,
      Provider<CardMapper> itemMapperProvider,
      Provider<AppRepository> accountUseCaseProvider,
      Provider<FeedBaseUseCase> localAppUseCaseProvider,
      Provider<AppDetailRepository> gameUseCaseProvider,
      Provider<AsyncUseCase> commentUseCaseProvider,
      Provider<SearchBaseUseCase> favoriteUseCaseProvider,
      Provider<UserBaseUseCase> appListUseCaseProvider) {
    return new AppListPresenterFactory(appMapperProvider, itemMapperProvider, accountUseCaseProvider, localAppUseCaseProvider, gameUseCaseProvider, commentUseCaseProvider, favoriteUseCaseProvider, appListUseCaseProvider);
  }
}
