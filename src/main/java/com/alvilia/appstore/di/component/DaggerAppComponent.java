/*
 * Builds and holds the app store's object graph, turning one AppModule into the executors, data
 * sources, domain services, use cases and presenters that Android components ask for. The Builder
 * is the only way in: build() needs an AppModule, and the private constructor then runs
 * initialize() once, which wires every provider field in dependency order. Most chains run the
 * same way: a data-layer factory feeds an AppModule Provide factory that yields a domain service,
 * and a use case combines that service with the shared executor, the LocalCache and the
 * ErrorHandler. Another AppModule factory then turns that use case into the domain type that
 * presenters take. Getters and inject(BaseActivity) only call get() or injectMembers on providers
 * that initialize() has already filled, so nothing is built before first use.
 */
package com.alvilia.appstore.di.component;

import android.content.Context;

import com.alvilia.android.architecture.data.database.DatabaseHelper;
import com.alvilia.android.architecture.data.database.store.AppStoreDatabase;
import com.alvilia.android.architecture.data.database.store.AppStoreDatabaseFactory;
import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.DownloadDataSourceFactory;
import com.alvilia.android.architecture.data.download.DownloadManager;
import com.alvilia.android.architecture.data.download.DownloadManagerFactory;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.download.ParamsCacheFactory;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.ItemEntityDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.LBSDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.SearchDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.ShareDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.UpdateDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper_Factory;
import com.alvilia.android.architecture.data.error.ErrorHandlerFactory;
import com.alvilia.android.architecture.data.functions.AssociationDataRepository;
import com.alvilia.android.architecture.data.functions.AssociationRepository;
import com.alvilia.android.architecture.data.functions.AssociationRepositoryFactory;
import com.alvilia.android.architecture.data.functions.CollectionRepository;
import com.alvilia.android.architecture.data.functions.GameRepository;
import com.alvilia.android.architecture.data.functions.GameRepositoryFactory;
import com.alvilia.android.architecture.data.functions.HxRepository;
import com.alvilia.android.architecture.data.functions.InstalledAppsFactory;
import com.alvilia.android.architecture.data.functions.InstalledAppsSource;
import com.alvilia.android.architecture.data.functions.LbsRepository;
import com.alvilia.android.architecture.data.functions.LbsRepositoryFactory;
import com.alvilia.android.architecture.data.functions.PicUploadRepository;
import com.alvilia.android.architecture.data.functions.PicUploadRepositoryFactory;
import com.alvilia.android.architecture.data.functions.RepositoryFactory2;
import com.alvilia.android.architecture.data.functions.RepositoryFactory3;
import com.alvilia.android.architecture.data.functions.SearchRepository;
import com.alvilia.android.architecture.data.functions.SearchRepositoryFactory;
import com.alvilia.android.architecture.data.functions.ShareRepository;
import com.alvilia.android.architecture.data.functions.ShareRepositoryFactory;
import com.alvilia.android.architecture.data.functions.UpdateRepository;
import com.alvilia.android.architecture.data.functions.UpdateRepositoryFactory;
import com.alvilia.android.architecture.data.functions.UserCenterRemoteRepository;
import com.alvilia.android.architecture.data.functions.UserCenterRepositoryFactory;
import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncTask2;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.FeedBaseUseCase;
import com.alvilia.android.architecture.domain.async.FileRepository;
import com.alvilia.android.architecture.domain.async.LocationRepository;
import com.alvilia.android.architecture.domain.async.ProductRepository;
import com.alvilia.android.architecture.domain.async.SearchBaseUseCase;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.async.UserBaseUseCase;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.interactor.BookUseCase;
import com.alvilia.android.architecture.domain.interactor.BookUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.CollectionInteractor;
import com.alvilia.android.architecture.domain.interactor.CollectionInteractorFactory;
import com.alvilia.android.architecture.domain.interactor.CommentUseCase;
import com.alvilia.android.architecture.domain.interactor.CommentUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.ContentInteractor;
import com.alvilia.android.architecture.domain.interactor.ContentInteractorFactory;
import com.alvilia.android.architecture.domain.interactor.FeedUseCase;
import com.alvilia.android.architecture.domain.interactor.FeedUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.FileUploadUseCase;
import com.alvilia.android.architecture.domain.interactor.FileUploadUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.ItemInteractor;
import com.alvilia.android.architecture.domain.interactor.ItemInteractorFactory;
import com.alvilia.android.architecture.domain.interactor.ListingInteractor;
import com.alvilia.android.architecture.domain.interactor.ListingInteractorFactory;
import com.alvilia.android.architecture.domain.interactor.LocationUseCase;
import com.alvilia.android.architecture.domain.interactor.LocationUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.SearchUseCase;
import com.alvilia.android.architecture.domain.interactor.SearchUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.SummaryInteractor;
import com.alvilia.android.architecture.domain.interactor.SummaryInteractorFactory;
import com.alvilia.android.architecture.domain.interactor.TokenUseCase;
import com.alvilia.android.architecture.domain.interactor.TokenUseCaseFactory;
import com.alvilia.android.architecture.domain.interactor.UserUseCase;
import com.alvilia.android.architecture.domain.interactor.UserUseCaseFactory;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.service.AccountService;
import com.alvilia.android.architecture.domain.service.ActionService;
import com.alvilia.android.architecture.domain.service.AddressService;
import com.alvilia.android.architecture.domain.service.CollectionService;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.service.DataService;
import com.alvilia.android.architecture.domain.service.FileService;
import com.alvilia.android.architecture.domain.service.LocationService;
import com.alvilia.android.architecture.domain.service.MediaService;
import com.alvilia.android.architecture.domain.service.ProfileService;
import com.alvilia.android.architecture.domain.service.TagService;
import com.alvilia.appstore.di.module.AppModule;
import com.alvilia.appstore.di.module.ProvideAccountServiceFactory;
import com.alvilia.appstore.di.module.ProvideActionServiceFactory;
import com.alvilia.appstore.di.module.ProvideAddressServiceFactory;
import com.alvilia.appstore.di.module.ProvideAppDetailRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideAppListRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideAppRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideAsyncTask2Factory;
import com.alvilia.appstore.di.module.ProvideAsyncUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideBackgroundExecutorFactory;
import com.alvilia.appstore.di.module.ProvideCategoryRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideCollectionBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideCollectionServiceFactory;
import com.alvilia.appstore.di.module.ProvideContentServiceFactory;
import com.alvilia.appstore.di.module.ProvideContextFactory;
import com.alvilia.appstore.di.module.ProvideDataCacheFactory;
import com.alvilia.appstore.di.module.ProvideDataServiceFactory;
import com.alvilia.appstore.di.module.ProvideErrorHandlerFactory;
import com.alvilia.appstore.di.module.ProvideFeedBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideFileRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideFileServiceFactory;
import com.alvilia.appstore.di.module.ProvideLocalCacheFactory;
import com.alvilia.appstore.di.module.ProvideLocationBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideLocationServiceFactory;
import com.alvilia.appstore.di.module.ProvideMediaServiceFactory;
import com.alvilia.appstore.di.module.ProvideProfileServiceFactory;
import com.alvilia.appstore.di.module.ProvideReaderControllerFactory;
import com.alvilia.appstore.di.module.ProvideSearchBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideTagServiceFactory;
import com.alvilia.appstore.di.module.ProvideTeamDataRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideThreadExecutorFactory;
import com.alvilia.appstore.di.module.ProvideTokenServiceFactory;
import com.alvilia.appstore.di.module.ProvideUserBaseUseCaseFactory;
import com.alvilia.appstore.executor.BackgroundExecutorProvider;
import com.alvilia.appstore.executor.IoExecutorProvider;
import com.alvilia.appstore.executor.MainScheduler;
import com.alvilia.appstore.executor.MainSchedulerProvider;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.CardMapperFactory;
import com.alvilia.appstore.mapper.ListMapper;
import com.alvilia.appstore.mapper.ListMapperFactory;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.AppListPresenter;
import com.alvilia.appstore.presenter.AppListPresenterFactory;
import com.alvilia.appstore.presenter.AppListViewModel;
import com.alvilia.appstore.presenter.AppListViewModelFactory;
import com.alvilia.appstore.presenter.ConfigService;
import com.alvilia.appstore.presenter.ConfigServiceFactory;
import com.alvilia.appstore.presenter.FileLoader;
import com.alvilia.appstore.presenter.FileLoaderFactory;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.ListPresenterFactory;
import com.alvilia.appstore.presenter.TeamListPresenter;
import com.alvilia.appstore.presenter.TeamListPresenterFactory;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.presenter.TokenServiceFactory;
import com.alvilia.appstore.ui.activity.BaseActivity;
import com.alvilia.appstore.ui.activity.BaseActivityMembersInjector;
import com.alvilia.appstore.uitls.ChatLoginHelper;
import com.alvilia.appstore.uitls.ChatLoginHelperFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * 各种Service注入的完成类
 * 用来向Android组件提供相关依赖
 * @see AppComponent
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a provider of its declared type, but the field names do not follow those
   * types. For example, schedulerProvider backs getBackgroundExecutor, preferenceHelper backs
   * getUserService and itemFacade backs getRepositoryE. Match a field to its getter by type,
   * not by name.
   */
  private Provider<Context> appContext;

  /**
   * Not memoized, and it feeds the memoized networkMonitor, so ChatLoginHelper holds whatever
   * TokenService existed when networkMonitor was first resolved.
   */
  private Provider<TokenService> preferenceHelper;

  private Provider<ChatLoginHelper> networkMonitor;

  /**
   * Built from IoExecutorProvider and memoized, so every use case that takes it shares one
   * BackgroundExecutor.
   */
  private Provider<BackgroundExecutor> schedulerProvider;

  private Provider<MainScheduler> appExecutor;

  private Provider<LocalCache> postExecutionThread;

  private Provider<ErrorHandler> apiExecutor;

  /**
   * A separate ThreadExecutor built from BackgroundExecutorProvider rather than
   * IoExecutorProvider. Only DownloadManager and ContentInteractor receive it.
   */
  private Provider<ThreadExecutor> downloadExecutor;

  private Provider<ReaderController> downloadService;

  private Provider<ContentService> itemRepositorySource;

  private Provider<AppRepository> appDetailUseCase;

  private Provider<ConfigService> updatePresenter;

  private Provider<AsyncUseCase> searchRepository;

  private Provider<TeamDataRepository> packageFacade;

  private Provider<AppListRepository> associationFacade;

  private Provider<FileLoader> homePresenter;

  private Provider<FileService> syncHelper;

  private Provider<ProductRepository> updateInteractor;

  private Provider<LocationRepository> lbsFacade;

  private Provider<DatabaseHelper> cacheDataSource;

  private Provider<AppDao> localDataStore;

  private Provider<AppStoreDatabase> cacheFactory;

  private Provider<ParamsCache> cacheStore;

  /**
   * The only field here that is a MembersInjector rather than a Provider. It fills a
   * BaseActivity's fields instead of creating an object.
   */
  private MembersInjector<BaseActivity> activityInjector;

  private Provider<PageMapper> cacheManager;

  private Provider<FileUploadUseCase> syncUseCase;

  private Provider<UpdateRepository> updateDataStore;

  private Provider<MediaService> updateCacheRepository;

  private Provider<CollectionInteractor> updateUseCaseImpl;

  private Provider<DownLoadEntityDataMapper> downloadMapper;

  private Provider<DownloadManager> downloadDataSource;

  private Provider<CardMapper> downloadCache;

  private Provider<ListPresenter> uiPresenter;

  private Provider<ActivityNavigator> statisticsReporter;

  private Provider<ListMapper> requestCache;

  private Provider<GameRepository> itemProvider;

  private Provider<CommentUseCase> recommendUseCase;

  private Provider<InstalledAppsSource> loginStore;

  private Provider<ProfileService> loginPreferences;

  private Provider<FeedUseCase> downloadUseCase;

  private Provider<FeedBaseUseCase> downloadRepository;

  private Provider<CollectionRepository> categoryDataSource;

  private Provider<ActionService> categoryUseCase;

  private Provider<ContentInteractor> rankUseCase;

  private Provider<AppDetailRepository> rankRepository;

  private Provider<UserCenterDataMapper> userCenterMapper;

  private Provider<UserCenterRemoteRepository> userCenterDataSource;

  private Provider<AccountService> userCenterRepository;

  private Provider<BookUseCase> accountUseCase;

  private Provider<ShareRepository> shareDataSource;

  private Provider<AddressService> shareRepository;

  private Provider<SearchUseCase> searchDomainUseCase;

  private Provider<SearchBaseUseCase> shareDataRepository;

  private Provider<SearchRepository> searchDataSource;

  private Provider<TagService> searchMapper;

  private Provider<UserUseCase> searchDetailUseCase;

  private Provider<UserBaseUseCase> searchPresenterFactory;

  private Provider<AppListPresenter> appFacade;

  private Provider<PicUploadRepository> syncDataSource;

  private Provider<FileRepository> syncRepository;

  private Provider<AssociationDataMapper> associationMapper;

  private Provider<AssociationDataRepository> associationDataSource;

  private Provider<DataService> associationRepository;

  private Provider<ListingInteractor> associationUseCase;

  private Provider<HxRepository> itemDataSource;

  /**
   * Fully qualified because the presenter-layer TokenService is imported under the same simple
   * name and is the type of preferenceHelper.
   */
  private Provider<com.alvilia.android.architecture.domain.service.TokenService> itemRepository;

  private Provider<TokenUseCase> itemUseCase;

  private Provider<CategoryRepository> itemFacade;

  private Provider<AppListViewModel> tabPresenter;

  private Provider<SummaryInteractor> updateUseCase;

  private Provider<AsyncTask2> updateRepository;

  private Provider<AssociationRepository> packageDataSource;

  private Provider<CollectionService> packageRepository;

  private Provider<ItemInteractor> packageUseCase;

  private Provider<TeamListPresenter> messageCenter;

  private Provider<LbsRepository> lbsDataSource;

  private Provider<LocationService> lbsRepository;

  private Provider<LocationUseCase> lbsUseCase;

  private DaggerAppComponent(Builder builder) {  
    // This check runs only when the JVM has assertions enabled; otherwise a null builder fails
    // inside initialize at the first builder.appModule read.
    assert builder != null;
    // All providers are assigned here, before build() returns, so no getter can see a null field.
    initialize(builder);
  }

  /**
   * The only entry point, because the Builder constructor is private; a caller must then set an
   * AppModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is the contract of this method: each factory receives the current reference held in a
   * field, not the field itself, so a provider passed before its line has run would be captured as
   * null. Moving a line above any of its dependencies breaks the graph only when that dependency
   * is first resolved, not at construction.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
// Wrapping in DoubleCheck.provider makes get() create the value once and then return that same
// instance on every later call, across threads.
this.schedulerProvider = DoubleCheck.provider(ProvideBackgroundExecutorFactory.create(builder.appModule, IoExecutorProvider.getInstance()));

    // MainSchedulerProvider.getInstance() is already a Provider<MainScheduler>, so it is memoized
    // directly without an AppModule factory.
    this.appExecutor = DoubleCheck.provider(MainSchedulerProvider.getInstance());

    // The LocalCache handed to every use case below as its second executor-like argument is
    // derived from the MainScheduler, not from the background pool.
    this.postExecutionThread = DoubleCheck.provider(ProvideLocalCacheFactory.create(builder.appModule, appExecutor));

    // The single ErrorHandler shared by all use cases, supplied through the module from
    // ErrorHandlerFactory's own provider.
    this.apiExecutor = DoubleCheck.provider(ProvideErrorHandlerFactory.create(builder.appModule, ErrorHandlerFactory.asProvider()));

    // Every context consumer below reads this one memoized provider, so all of them get the same
    // Context object.
    this.appContext = DoubleCheck.provider(ProvideContextFactory.create(builder.appModule));

    // cacheStore is shared by UpdateRepository, DownloadManager, GameRepository and
    // CollectionRepository below.
    this.cacheStore = DoubleCheck.provider(ParamsCacheFactory.asProvider());

    // First step of the storage chain appContext → AppStoreDatabase → DatabaseHelper → AppDao.
    // MembersInjectors.noOp() means no field injection is done on the created database.
    this.cacheFactory = DoubleCheck.provider(AppStoreDatabaseFactory.create(MembersInjectors.noOp(), appContext));

    this.cacheDataSource = DoubleCheck.provider(ProvideDataCacheFactory.create(builder.appModule, cacheFactory));

    // localDataStore feeds six data sources: the update, download, game, collection, association
    // and Hx repositories. They all share this one AppDao.
    this.localDataStore = DoubleCheck.provider(DownloadDataSourceFactory.create(cacheDataSource));

    // UpdateDataMapper_Factory.create() is passed unmemoized, so this repository owns its own
    // mapper source, while cacheStore and localDataStore are shared.
    this.updateDataStore = DoubleCheck.provider(UpdateRepositoryFactory.create(MembersInjectors.noOp(), appContext, UpdateDataMapper_Factory.create(), cacheStore, localDataStore));

    // This MediaService is shared by two use cases: CollectionInteractor just below and
    // SummaryInteractor near the end.
    this.updateCacheRepository = DoubleCheck.provider(ProvideMediaServiceFactory.create(builder.appModule, updateDataStore));

    // Unlike most neighbours, this provider is not passed through DoubleCheck.provider. Only
    // updateInteractor, which is built from it, is exposed by a getter.
    this.updateUseCaseImpl = CollectionInteractorFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, updateCacheRepository);

    // updateInteractor is consumed by ListPresenter and returned by getRepositoryH, so both see
    // the same ProductRepository.
    this.updateInteractor = DoubleCheck.provider(ProvideCollectionBaseUseCaseFactory.create(builder.appModule, updateUseCaseImpl));

    // Memoized PageMapper used by ListPresenter and returned by getEmService.
    this.cacheManager = DoubleCheck.provider(PageMapperFactory.create());

    this.downloadExecutor = DoubleCheck.provider(ProvideThreadExecutorFactory.create(builder.appModule, BackgroundExecutorProvider.getInstance()));

    // One memoized mapper shared by DownloadManager, GameRepository and the CollectionRepository
    // from RepositoryFactory2.
    this.downloadMapper = DoubleCheck.provider(DownLoadEntityDataMapper_Factory.create());

    // Left unmemoized, but its only reader is downloadService, whose DoubleCheck asks it for a
    // value once. In practice that yields a single DownloadManager for this component.
    this.downloadDataSource = DownloadManagerFactory.create(appContext, localDataStore, cacheStore, downloadExecutor, postExecutionThread, downloadMapper);

    // downloadService is the hub of the download side; getTaskRunner returns this same
    // ReaderController.
    this.downloadService = DoubleCheck.provider(ProvideReaderControllerFactory.create(builder.appModule, downloadDataSource));

    // CardMapper is not memoized and is consumed by both ListPresenter and AppListPresenter, each
    // through this one provider.
    this.downloadCache = CardMapperFactory.create(downloadService);

    // Needs updateInteractor, cacheManager and downloadCache already assigned, which is why it
    // sits after all three.
    this.uiPresenter = ListPresenterFactory.create(updateInteractor, cacheManager, downloadCache);

    // Must follow uiPresenter: the injector captures that provider now and calls it each time
    // inject(BaseActivity) runs.
    this.activityInjector = BaseActivityMembersInjector.create(uiPresenter);

    this.statisticsReporter = DoubleCheck.provider(NavigatorFactory.getInstance());

    // Memoized ListMapper whose only consumer below is AppListPresenter.
    this.requestCache = DoubleCheck.provider(ListMapperFactory.create());

    // downloadService is a dependency here as well as of CardMapper and CollectionRepository.
    // Its line must stay ahead of all three.
    this.itemProvider = DoubleCheck.provider(GameRepositoryFactory.create(MembersInjectors.noOp(), appContext, ItemEntityDataMapper_Factory.create(), downloadMapper, cacheStore, downloadService, localDataStore));

    // This ContentService is used by CommentUseCase and also by UserUseCase, so both read from the
    // same game repository.
    this.itemRepositorySource = DoubleCheck.provider(ProvideContentServiceFactory.create(builder.appModule, itemProvider));

    // Use cases follow one argument order: executor, LocalCache, ErrorHandler, then the domain
    // service(s).
    this.recommendUseCase = CommentUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, itemRepositorySource);

    this.appDetailUseCase = DoubleCheck.provider(ProvideAppRepositoryFactory.create(builder.appModule, recommendUseCase));

    // Depends only on the context and is not memoized; the memoized ProfileService below reads it
    // once.
    this.loginStore = InstalledAppsFactory.create(appContext);

    this.loginPreferences = DoubleCheck.provider(ProvideProfileServiceFactory.create(builder.appModule, loginStore));

    this.downloadUseCase = FeedUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, loginPreferences);

    this.downloadRepository = DoubleCheck.provider(ProvideFeedBaseUseCaseFactory.create(builder.appModule, downloadUseCase));

    // A collection data source that reuses the download mapper, ReaderController, params cache and
    // AppDao, so it must come after all four.
    this.categoryDataSource = RepositoryFactory2.create(appContext, downloadMapper, downloadService, cacheStore, localDataStore);

    this.categoryUseCase = DoubleCheck.provider(ProvideActionServiceFactory.create(builder.appModule, categoryDataSource));

    // The only use case here that runs on downloadExecutor instead of the shared
    // BackgroundExecutor.
    this.rankUseCase = ContentInteractorFactory.create(MembersInjectors.noOp(), downloadExecutor, postExecutionThread, apiExecutor, categoryUseCase);

    // rankRepository is shared by AppListPresenter and AppListViewModel.
    this.rankRepository = DoubleCheck.provider(ProvideAppDetailRepositoryFactory.create(builder.appModule, rankUseCase));

    // userCenterMapper is shared by the user center repository and HxRepository.
    this.userCenterMapper = DoubleCheck.provider(UserCenterDataMapper_Factory.create(MembersInjectors.noOp()));

    // The user center chain ends in searchRepository of type AsyncUseCase; go by the types, not by
    // the field names.
    this.userCenterDataSource = DoubleCheck.provider(UserCenterRepositoryFactory.create(MembersInjectors.noOp(), userCenterMapper));

    this.userCenterRepository = DoubleCheck.provider(ProvideAccountServiceFactory.create(builder.appModule, userCenterDataSource));

    this.accountUseCase = BookUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, userCenterRepository);

    this.searchRepository = DoubleCheck.provider(ProvideAsyncUseCaseFactory.create(builder.appModule, accountUseCase));

    // ShareDataMapper_Factory.create() is not memoized, and neither is this data source; the
    // memoized AddressService reads it once.
    this.shareDataSource = ShareRepositoryFactory.create(MembersInjectors.noOp(), ShareDataMapper_Factory.create());

    this.shareRepository = DoubleCheck.provider(ProvideAddressServiceFactory.create(builder.appModule, shareDataSource));

    // searchDomainUseCase wraps the share-side AddressService and becomes shareDataRepository, the
    // SearchBaseUseCase given to AppListPresenter.
    this.searchDomainUseCase = SearchUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, shareRepository);

    this.shareDataRepository = DoubleCheck.provider(ProvideSearchBaseUseCaseFactory.create(builder.appModule, searchDomainUseCase));

    // Search data side: SearchRepository with its own mapper becomes the memoized TagService,
    // named searchMapper.
    this.searchDataSource = DoubleCheck.provider(SearchRepositoryFactory.create(MembersInjectors.noOp(), SearchDataMapper_Factory.create()));

    this.searchMapper = DoubleCheck.provider(ProvideTagServiceFactory.create(builder.appModule, searchDataSource));

    // The only use case here that takes two services: the game-backed ContentService and the
    // TagService from the search chain.
    this.searchDetailUseCase = UserUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, itemRepositorySource, searchMapper);

    this.searchPresenterFactory = DoubleCheck.provider(ProvideUserBaseUseCaseFactory.create(builder.appModule, searchDetailUseCase));

    // Takes eight providers, so it must stay after the last of them, searchPresenterFactory. Being
    // memoized, getAppService always returns the same AppListPresenter.
    this.appFacade = DoubleCheck.provider(AppListPresenterFactory.create(requestCache, downloadCache, appDetailUseCase, downloadRepository, rankRepository, searchRepository, shareDataRepository, searchPresenterFactory));

    // Upload chain: PicUploadRepository → FileService → FileUploadUseCase → FileRepository →
    // FileLoader.
    this.syncDataSource = PicUploadRepositoryFactory.create(MembersInjectors.noOp());

    this.syncHelper = DoubleCheck.provider(ProvideFileServiceFactory.create(builder.appModule, syncDataSource));

    this.syncUseCase = FileUploadUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, syncHelper);

    this.syncRepository = DoubleCheck.provider(ProvideFileRepositoryFactory.create(builder.appModule, syncUseCase));

    // FileLoader is not memoized, so whether getAccountService returns a fresh object on each call
    // depends on FileLoaderFactory.
    this.homePresenter = FileLoaderFactory.create(syncRepository);

    this.associationMapper = DoubleCheck.provider(AssociationDataMapper_Factory.create());

    // Association chain: its own memoized mapper plus the shared AppDao, ending in
    // associationFacade.
    this.associationDataSource = AssociationRepositoryFactory.create(MembersInjectors.noOp(), associationMapper, localDataStore);

    this.associationRepository = DoubleCheck.provider(ProvideDataServiceFactory.create(builder.appModule, associationDataSource));

    this.associationUseCase = ListingInteractorFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, associationRepository);

    this.associationFacade = DoubleCheck.provider(ProvideAppListRepositoryFactory.create(builder.appModule, associationUseCase));

    // Reuses userCenterMapper, so it must stay after that line, together with the context and the
    // AppDao.
    this.itemDataSource = RepositoryFactory3.create(MembersInjectors.noOp(), appContext, localDataStore, userCenterMapper);

    // The domain-layer TokenService from HxRepository; itemFacade below wraps the use case built
    // on it.
    this.itemRepository = DoubleCheck.provider(ProvideTokenServiceFactory.create(builder.appModule, itemDataSource));

    this.itemUseCase = TokenUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, itemRepository);

    this.itemFacade = DoubleCheck.provider(ProvideCategoryRepositoryFactory.create(builder.appModule, itemUseCase));

    // associationFacade, rankRepository and itemFacade are each also used by another presenter or
    // service. AppListViewModel shares those providers with them.
    this.tabPresenter = DoubleCheck.provider(AppListViewModelFactory.create(associationFacade, rankRepository, itemFacade));

    // A second use case over the same MediaService as CollectionInteractor, yielding the
    // AsyncTask2 behind ConfigService.
    this.updateUseCase = SummaryInteractorFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, updateCacheRepository);

    this.updateRepository = DoubleCheck.provider(ProvideAsyncTask2Factory.create(builder.appModule, updateUseCase));

    // Memoized ConfigService built only from updateRepository, returned by getInstallService.
    this.updatePresenter = DoubleCheck.provider(ConfigServiceFactory.create(updateRepository));

    // Takes no dependencies beyond the no-op injector.
    this.packageDataSource = com.alvilia.android.architecture.data.functions.RepositoryFactory.create(MembersInjectors.noOp());

    this.packageRepository = DoubleCheck.provider(ProvideCollectionServiceFactory.create(builder.appModule, packageDataSource));

    this.packageUseCase = ItemInteractorFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, packageRepository);

    this.packageFacade = DoubleCheck.provider(ProvideTeamDataRepositoryFactory.create(builder.appModule, packageUseCase));

    // TeamListPresenter reuses associationFacade, so it and AppListViewModel work against the same
    // AppListRepository instance.
    this.messageCenter = DoubleCheck.provider(TeamListPresenterFactory.create(packageFacade, associationFacade));

    // Must come before networkMonitor, which is built from this provider. It is built from
    // itemFacade, the same provider getRepositoryE reads.
    this.preferenceHelper = TokenServiceFactory.create(itemFacade);

    // DoubleCheck calls preferenceHelper.get() at most once, on the first getUtils call.
    this.networkMonitor = DoubleCheck.provider(ChatLoginHelperFactory.create(preferenceHelper));

    // LBS chain: LbsRepository with its own mapper → LocationService → LocationUseCase →
    // lbsFacade.
    this.lbsDataSource = LbsRepositoryFactory.create(MembersInjectors.noOp(), LBSDataMapper_Factory.create());

    this.lbsRepository = DoubleCheck.provider(ProvideLocationServiceFactory.create(builder.appModule, lbsDataSource));

    this.lbsUseCase = LocationUseCaseFactory.create(MembersInjectors.noOp(), schedulerProvider, postExecutionThread, apiExecutor, lbsRepository);

    // The last assignment; only getRepositoryL reads it, so nothing above depends on its position.
    this.lbsFacade = DoubleCheck.provider(ProvideLocationBaseUseCaseFactory.create(builder.appModule, lbsUseCase));
  }

  @Override
  public BackgroundExecutor getBackgroundExecutor() {
    // Returns the same BackgroundExecutor instance that the use cases above were given.
    return schedulerProvider.get();
  }

  @Override
  public LocalCache getMainScheduler() {
    // Despite the method name, this returns the LocalCache built from the MainScheduler, the same
    // one passed to every use case.
    return postExecutionThread.get();
  }

  @Override
  public ErrorHandler getLogger() {
    return apiExecutor.get();
  }

  @Override
  public ReaderController getTaskRunner() {
    // The same ReaderController that CardMapper, GameRepository and CollectionRepository were
    // built with.
    return downloadService.get();
  }

  @Override
  public ContentService getPreferences() {
    return itemRepositorySource.get();
  }

  @Override
  public AppRepository getRepositoryC() {
    return appDetailUseCase.get();
  }

  @Override
  public TeamDataRepository getRepositoryB() {
    return packageFacade.get();
  }

  @Override
  public AppListRepository getRepositoryA() {
    return associationFacade.get();
  }

  @Override
  public ProductRepository getRepositoryH() {
    // The same ProductRepository that ListPresenter receives.
    return updateInteractor.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    // Sets the activity's injected members from uiPresenter at call time. Call it before the
    // activity uses those members.
    activityInjector.injectMembers(activity);
  }

  @Override
  public PageMapper getEmService() {
    return cacheManager.get();
  }

  @Override
  public AppListPresenter getAppService() {
    return appFacade.get();
  }

  @Override
  public FileLoader getAccountService() {
    return homePresenter.get();
  }

  /**
   * uiPresenter, homePresenter and preferenceHelper are the exposed providers that were not passed
   * through DoubleCheck.provider.
   */
  @Override
  public ListPresenter getCacheService() {
    // Reads uiPresenter on every call, so any caching is up to ListPresenterFactory.
    return uiPresenter.get();
  }

  @Override
  public AppListViewModel getDownloadService() {
    // Memoized, so every call returns one AppListViewModel for the life of this component.
    return tabPresenter.get();
  }

  @Override
  public ConfigService getInstallService() {
    return updatePresenter.get();
  }

  @Override
  public TeamListPresenter getUpdateService() {
    return messageCenter.get();
  }

  @Override
  public TokenService getUserService() {
    // Not memoized here; each call goes through TokenServiceFactory with the memoized itemFacade
    // behind it.
    return preferenceHelper.get();
  }

  @Override
  public ChatLoginHelper getUtils() {
    return networkMonitor.get();
  }

  @Override
  public AsyncUseCase getRepositoryM() {
    return searchRepository.get();
  }

  @Override
  public LocationRepository getRepositoryL() {
    return lbsFacade.get();
  }

  @Override
  public CategoryRepository getRepositoryE() {
    // Returns the CategoryRepository that also backs AppListViewModel and TokenService.
    return itemFacade.get();
  }

  /**
   * Collects the single required AppModule; the component reads it only during construction.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails fast with IllegalStateException naming AppModule when setAppModule was never called,
      // before any wiring starts.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize reads appModule from it, and the component keeps no
      // reference to the builder.
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // checkNotNull throws NullPointerException for a null module, so build() can only fail for a
      // missing module, never for a null one.
      this.appModule = checkNotNull(appModule);
      return this;
    }
  }
}
