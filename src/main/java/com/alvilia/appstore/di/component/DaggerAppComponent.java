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
import com.alvilia.android.architecture.data.functions.AccountDataRepository;
import com.alvilia.android.architecture.data.functions.AccountDataRepositoryFactory;
import com.alvilia.android.architecture.data.functions.AssociationRepository;
import com.alvilia.android.architecture.data.functions.AssociationRepositoryFactory;
import com.alvilia.android.architecture.data.functions.DownloadTaskRepository;
import com.alvilia.android.architecture.data.functions.DownloadTaskRepositoryFactory;
import com.alvilia.android.architecture.data.functions.InstalledAppsFactory;
import com.alvilia.android.architecture.data.functions.InstalledAppsSource;
import com.alvilia.android.architecture.data.functions.ItemDataRepository;
import com.alvilia.android.architecture.data.functions.ItemDataRepositoryFactory;
import com.alvilia.android.architecture.data.functions.LbsRepository;
import com.alvilia.android.architecture.data.functions.LbsRepositoryFactory;
import com.alvilia.android.architecture.data.functions.PackageRepository;
import com.alvilia.android.architecture.data.functions.PicUploadRepository;
import com.alvilia.android.architecture.data.functions.PicUploadRepositoryFactory;
import com.alvilia.android.architecture.data.functions.SearchRepository;
import com.alvilia.android.architecture.data.functions.SearchRepositoryFactory;
import com.alvilia.android.architecture.data.functions.ShareRepository;
import com.alvilia.android.architecture.data.functions.ShareRepositoryFactory;
import com.alvilia.android.architecture.data.functions.UpdateRepository;
import com.alvilia.android.architecture.data.functions.UpdateRepositoryFactory;
import com.alvilia.android.architecture.data.functions.UserCenterRemoteRepository;
import com.alvilia.android.architecture.data.functions.UserCenterRepositoryFactory;
import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.CollectionUseCase;
import com.alvilia.android.architecture.domain.async.FeedBaseUseCase;
import com.alvilia.android.architecture.domain.async.FileRepository;
import com.alvilia.android.architecture.domain.async.LbsFacade;
import com.alvilia.android.architecture.domain.async.SearchBaseUseCase;
import com.alvilia.android.architecture.domain.async.SummaryRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.async.TokenRepository;
import com.alvilia.android.architecture.domain.async.UserBaseUseCase;
import com.alvilia.android.architecture.domain.download.ReaderController;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.DownloadExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.interactor.AccountUseCase;
import com.alvilia.android.architecture.domain.interactor.AccountUseCaseFactory;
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
import com.alvilia.android.architecture.domain.service.AccountService;
import com.alvilia.android.architecture.domain.repository.AssociationService;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.repository.DownloadTaskService;
import com.alvilia.android.architecture.domain.service.FileService;
import com.alvilia.android.architecture.domain.repository.InstalledAppsService;
import com.alvilia.android.architecture.domain.service.LocationService;
import com.alvilia.android.architecture.domain.repository.PackageService;
import com.alvilia.android.architecture.domain.repository.SearchService;
import com.alvilia.android.architecture.domain.repository.ShareService;
import com.alvilia.android.architecture.domain.repository.UpdateService;
import com.alvilia.android.architecture.domain.repository.UserCenterService;
import com.alvilia.appstore.di.module.AppModule;
import com.alvilia.appstore.di.module.ProvideAccountServiceFactory;
import com.alvilia.appstore.di.module.ProvideAppListRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideAppRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideAssociationServiceFactory;
import com.alvilia.appstore.di.module.ProvideAsyncUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideBackgroundExecutorFactory;
import com.alvilia.appstore.di.module.ProvideCategoryRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideCollectionUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideContentServiceFactory;
import com.alvilia.appstore.di.module.ProvideContextFactory;
import com.alvilia.appstore.di.module.ProvideDataCacheFactory;
import com.alvilia.appstore.di.module.ProvideDownloadExecutorFactory;
import com.alvilia.appstore.di.module.ProvideDownloadTaskServiceFactory;
import com.alvilia.appstore.di.module.ProvideErrorHandlerFactory;
import com.alvilia.appstore.di.module.ProvideFeedBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideFileRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideFileServiceFactory;
import com.alvilia.appstore.di.module.ProvideInstalledAppsServiceFactory;
import com.alvilia.appstore.di.module.ProvideLbsFacadeFactory;
import com.alvilia.appstore.di.module.ProvideLocalCacheFactory;
import com.alvilia.appstore.di.module.ProvideLocationServiceFactory;
import com.alvilia.appstore.di.module.ProvidePackageServiceFactory;
import com.alvilia.appstore.di.module.ProvideReaderControllerFactory;
import com.alvilia.appstore.di.module.ProvideSearchBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideSearchServiceFactory;
import com.alvilia.appstore.di.module.ProvideShareServiceFactory;
import com.alvilia.appstore.di.module.ProvideSummaryRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideTeamDataRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideTokenRepositoryFactory;
import com.alvilia.appstore.di.module.ProvideUpdateServiceFactory;
import com.alvilia.appstore.di.module.ProvideUserBaseUseCaseFactory;
import com.alvilia.appstore.di.module.ProvideUserCenterServiceFactory;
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
import com.alvilia.appstore.presenter.ConfigService;
import com.alvilia.appstore.presenter.ConfigServiceFactory;
import com.alvilia.appstore.presenter.FileLoader;
import com.alvilia.appstore.presenter.FileLoaderFactory;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.ListPresenterFactory;
import com.alvilia.appstore.presenter.TabPresenter;
import com.alvilia.appstore.presenter.TabPresenterFactory;
import com.alvilia.appstore.presenter.TeamListPresenter;
import com.alvilia.appstore.presenter.TeamListPresenterFactory;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.presenter.TokenServiceFactory;
import com.alvilia.appstore.ui.activity.BaseActivity;
import com.alvilia.appstore.ui.activity.BaseActivityMembersInjector;
import com.alvilia.appstore.uitls.NetworkMonitor;
import com.alvilia.appstore.uitls.NetworkMonitorFactory;

import javax.inject.Provider;

/**
 * 各种Service注入的完成类
 * 用来向Android组件提供相关依赖
 * @see AppComponent
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a provider of its declared type, but the field names do not follow those
   * types. For example, schedulerProvider backs getBackgroundExecutor, preferenceHelper backs
   * getTokenService and itemFacade backs getTokenRepository. Match a field to its getter by type,
   * not by name.
   */
  private Provider<Context> appContext;

  private Provider<TokenService> preferenceHelper;

  private Provider<NetworkMonitor> networkMonitor;

  private Provider<BackgroundExecutor> schedulerProvider;

  private Provider<MainScheduler> appExecutor;

  private Provider<LocalCache> postExecutionThread;

  private Provider<ErrorHandler> apiExecutor;

  private Provider<DownloadExecutor> downloadExecutor;

  private Provider<ReaderController> downloadService;

  private Provider<ContentService> itemRepositorySource;

  private Provider<AppRepository> appDetailUseCase;

  private Provider<ConfigService> updatePresenter;

  private Provider<AsyncUseCase> searchRepository;

  private Provider<TeamDataRepository> packageFacade;

  private Provider<AppListRepository> associationFacade;

  private Provider<FileLoader> homePresenter;

  private Provider<FileService> syncHelper;

  private Provider<CollectionUseCase> updateInteractor;

  private Provider<LbsFacade> lbsFacade;

  private Provider<DatabaseHelper> cacheDataSource;

  private Provider<AppDao> localDataStore;

  private Provider<AppStoreDatabase> cacheFactory;

  private Provider<ParamsCache> cacheStore;

  /**
   * This is the only field that is not a Provider. It is built from uiPresenter, and
   * inject(BaseActivity) hands the activity to it.
   */
  private a.a_2<BaseActivity> activityInjector;

  private Provider<PageMapper> cacheManager;

  private Provider<FileUploadUseCase> syncUseCase;

  private Provider<UpdateRepository> updateDataStore;

  private Provider<UpdateService> updateCacheRepository;

  private Provider<CollectionInteractor> updateUseCaseImpl;

  private Provider<DownLoadEntityDataMapper> downloadMapper;

  private Provider<DownloadManager> downloadDataSource;

  private Provider<CardMapper> downloadCache;

  private Provider<ListPresenter> uiPresenter;

  private Provider<ActivityNavigator> statisticsReporter;

  private Provider<ListMapper> requestCache;

  private Provider<ItemDataRepository> itemProvider;

  private Provider<CommentUseCase> recommendUseCase;

  private Provider<InstalledAppsSource> loginStore;

  private Provider<InstalledAppsService> loginPreferences;

  private Provider<FeedUseCase> downloadUseCase;

  private Provider<FeedBaseUseCase> downloadRepository;

  private Provider<DownloadTaskRepository> categoryDataSource;

  private Provider<DownloadTaskService> categoryUseCase;

  private Provider<ContentInteractor> rankUseCase;

  private Provider<CategoryRepository> rankRepository;

  private Provider<UserCenterDataMapper> userCenterMapper;

  private Provider<UserCenterRemoteRepository> userCenterDataSource;

  private Provider<UserCenterService> userCenterRepository;

  private Provider<AccountUseCase> accountUseCase;

  private Provider<ShareRepository> shareDataSource;

  private Provider<ShareService> shareRepository;

  private Provider<SearchUseCase> searchDomainUseCase;

  private Provider<SearchBaseUseCase> shareDataRepository;

  private Provider<SearchRepository> searchDataSource;

  private Provider<SearchService> searchMapper;

  private Provider<UserUseCase> searchDetailUseCase;

  private Provider<UserBaseUseCase> searchPresenterFactory;

  private Provider<AppListPresenter> appFacade;

  private Provider<PicUploadRepository> syncDataSource;

  private Provider<FileRepository> syncRepository;

  private Provider<AssociationDataMapper> associationMapper;

  private Provider<AssociationRepository> associationDataSource;

  private Provider<AssociationService> associationRepository;

  private Provider<ListingInteractor> associationUseCase;

  private Provider<AccountDataRepository> itemDataSource;

  private Provider<AccountService> itemRepository;

  private Provider<TokenUseCase> itemUseCase;

  private Provider<TokenRepository> itemFacade;

  private Provider<TabPresenter> tabPresenter;

  private Provider<SummaryInteractor> updateUseCase;

  private Provider<SummaryRepository> updateRepository;

  private Provider<PackageRepository> packageDataSource;

  private Provider<PackageService> packageRepository;

  private Provider<ItemInteractor> packageUseCase;

  private Provider<TeamListPresenter> messageCenter;

  private Provider<LbsRepository> lbsDataSource;

  private Provider<LocationService> lbsRepository;

  private Provider<LocationUseCase> lbsUseCase;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * rejected a missing AppModule.
   */
  private DaggerAppComponent(Builder builder) {  
    // This is checked only when the JVM runs with assertions enabled. The guard that always runs
    // is the AppModule check in Builder.build.
    assert builder != null;
    initialize(builder);
  }

  /**
   * This is the only way to get a Builder. Call setAppModule on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider once, in dependency order. Each create call reads fields assigned above
   * it, so moving a line below one of its consumers hands that consumer a null field. For example,
   * appContext must come before cacheFactory, cacheFactory before cacheDataSource, and
   * cacheDataSource before localDataStore. Every factory given builder.appModule relies on build
   * having checked that it is set.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
// schedulerProvider, postExecutionThread and apiExecutor are passed to nearly every use case
// below, so they are assigned first.
this.schedulerProvider = a.a.d_2.a(ProvideBackgroundExecutorFactory.create(builder.appModule, IoExecutorProvider.getInstance()));

    this.appExecutor = a.a.d_2.a(MainSchedulerProvider.getInstance());

    // Reads appExecutor, so the line above must stay ahead of it.
    this.postExecutionThread = a.a.d_2.a(ProvideLocalCacheFactory.create(builder.appModule, appExecutor));

    this.apiExecutor = a.a.d_2.a(ProvideErrorHandlerFactory.create(builder.appModule, ErrorHandlerFactory.asProvider()));

    this.appContext = a.a.d_2.a(ProvideContextFactory.create(builder.appModule));

    // cacheStore is shared by UpdateRepository, DownloadManager, ItemDataRepository and
    // DownloadTaskRepository below.
    this.cacheStore = a.a.d_2.a(ParamsCacheFactory.asProvider());

    this.cacheFactory = a.a.d_2.a(AppStoreDatabaseFactory.create(a.a.b_2.a(), appContext));

    this.cacheDataSource = a.a.d_2.a(ProvideDataCacheFactory.create(builder.appModule, cacheFactory));

    // localDataStore ends the appContext, cacheFactory, cacheDataSource chain. It is passed on to
    // the update, download, item, download task, association and account repositories.
    this.localDataStore = a.a.d_2.a(DownloadDataSourceFactory.create(cacheDataSource));

    this.updateDataStore = a.a.d_2.a(UpdateRepositoryFactory.create(a.a.b_2.a(), appContext, UpdateDataMapper_Factory.create(), cacheStore, localDataStore));

    // updateCacheRepository feeds two use cases: CollectionInteractor on the next line and
    // SummaryInteractor further down.
    this.updateCacheRepository = a.a.d_2.a(ProvideUpdateServiceFactory.create(builder.appModule, updateDataStore));

    // Unlike most neighbours, this provider is not passed through a.a.d_2.a. Only
    // updateInteractor, which is built from it, is exposed by a getter.
    this.updateUseCaseImpl = CollectionInteractorFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, updateCacheRepository);

    this.updateInteractor = a.a.d_2.a(ProvideCollectionUseCaseFactory.create(builder.appModule, updateUseCaseImpl));

    this.cacheManager = a.a.d_2.a(PageMapperFactory.create());

    // downloadExecutor feeds DownloadManager, and it also takes the place of schedulerProvider as
    // the first executor of ContentInteractor.
    this.downloadExecutor = a.a.d_2.a(ProvideDownloadExecutorFactory.create(builder.appModule, BackgroundExecutorProvider.getInstance()));

    this.downloadMapper = a.a.d_2.a(DownLoadEntityDataMapper_Factory.create());

    // Needs appContext, localDataStore, cacheStore, downloadExecutor, postExecutionThread and
    // downloadMapper, all of which are assigned above.
    this.downloadDataSource = DownloadManagerFactory.create(appContext, localDataStore, cacheStore, downloadExecutor, postExecutionThread, downloadMapper);

    this.downloadService = a.a.d_2.a(ProvideReaderControllerFactory.create(builder.appModule, downloadDataSource));

    // downloadCache is shared by ListPresenter and AppListPresenter, so it must come before both.
    this.downloadCache = CardMapperFactory.create(downloadService);

    this.uiPresenter = ListPresenterFactory.create(updateInteractor, cacheManager, downloadCache);

    // Built from uiPresenter, so this line has to follow it. inject(BaseActivity) depends on this
    // field.
    this.activityInjector = BaseActivityMembersInjector.create(uiPresenter);

    this.statisticsReporter = a.a.d_2.a(NavigatorFactory.getInstance());

    this.requestCache = a.a.d_2.a(ListMapperFactory.create());

    // downloadService is a dependency here as well as of CardMapper and DownloadTaskRepository.
    // Its line must stay ahead of all three.
    this.itemProvider = a.a.d_2.a(ItemDataRepositoryFactory.create(a.a.b_2.a(), appContext, ItemEntityDataMapper_Factory.create(), downloadMapper, cacheStore, downloadService, localDataStore));

    this.itemRepositorySource = a.a.d_2.a(ProvideContentServiceFactory.create(builder.appModule, itemProvider));

    // itemRepositorySource is reused by UserUseCase further down.
    this.recommendUseCase = CommentUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, itemRepositorySource);

    this.appDetailUseCase = a.a.d_2.a(ProvideAppRepositoryFactory.create(builder.appModule, recommendUseCase));

    this.loginStore = InstalledAppsFactory.create(appContext);

    this.loginPreferences = a.a.d_2.a(ProvideInstalledAppsServiceFactory.create(builder.appModule, loginStore));

    this.downloadUseCase = FeedUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, loginPreferences);

    this.downloadRepository = a.a.d_2.a(ProvideFeedBaseUseCaseFactory.create(builder.appModule, downloadUseCase));

    this.categoryDataSource = DownloadTaskRepositoryFactory.create(appContext, downloadMapper, downloadService, cacheStore, localDataStore);

    this.categoryUseCase = a.a.d_2.a(ProvideDownloadTaskServiceFactory.create(builder.appModule, categoryDataSource));

    // Takes downloadExecutor in the slot where the other use cases take schedulerProvider.
    this.rankUseCase = ContentInteractorFactory.create(a.a.b_2.a(), downloadExecutor, postExecutionThread, apiExecutor, categoryUseCase);

    this.rankRepository = a.a.d_2.a(ProvideCategoryRepositoryFactory.create(builder.appModule, rankUseCase));

    // userCenterMapper is shared by the user center repository and AccountDataRepository.
    this.userCenterMapper = a.a.d_2.a(UserCenterDataMapper_Factory.create(a.a.b_2.a()));

    this.userCenterDataSource = a.a.d_2.a(UserCenterRepositoryFactory.create(a.a.b_2.a(), userCenterMapper));

    this.userCenterRepository = a.a.d_2.a(ProvideUserCenterServiceFactory.create(builder.appModule, userCenterDataSource));

    this.accountUseCase = AccountUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, userCenterRepository);

    this.searchRepository = a.a.d_2.a(ProvideAsyncUseCaseFactory.create(builder.appModule, accountUseCase));

    this.shareDataSource = ShareRepositoryFactory.create(a.a.b_2.a(), ShareDataMapper_Factory.create());

    this.shareRepository = a.a.d_2.a(ProvideShareServiceFactory.create(builder.appModule, shareDataSource));

    this.searchDomainUseCase = SearchUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, shareRepository);

    this.shareDataRepository = a.a.d_2.a(ProvideSearchBaseUseCaseFactory.create(builder.appModule, searchDomainUseCase));

    this.searchDataSource = a.a.d_2.a(SearchRepositoryFactory.create(a.a.b_2.a(), SearchDataMapper_Factory.create()));

    this.searchMapper = a.a.d_2.a(ProvideSearchServiceFactory.create(builder.appModule, searchDataSource));

    this.searchDetailUseCase = UserUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, itemRepositorySource, searchMapper);

    this.searchPresenterFactory = a.a.d_2.a(ProvideUserBaseUseCaseFactory.create(builder.appModule, searchDetailUseCase));

    // AppListPresenter takes eight providers from across the graph. All of them, including
    // rankRepository, searchRepository and searchPresenterFactory, must be assigned before this
    // line.
    this.appFacade = a.a.d_2.a(AppListPresenterFactory.create(requestCache, downloadCache, appDetailUseCase, downloadRepository, rankRepository, searchRepository, shareDataRepository, searchPresenterFactory));

    this.syncDataSource = PicUploadRepositoryFactory.create(a.a.b_2.a());

    this.syncHelper = a.a.d_2.a(ProvideFileServiceFactory.create(builder.appModule, syncDataSource));

    this.syncUseCase = FileUploadUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, syncHelper);

    this.syncRepository = a.a.d_2.a(ProvideFileRepositoryFactory.create(builder.appModule, syncUseCase));

    this.homePresenter = FileLoaderFactory.create(syncRepository);

    this.associationMapper = a.a.d_2.a(AssociationDataMapper_Factory.create());

    this.associationDataSource = AssociationRepositoryFactory.create(a.a.b_2.a(), associationMapper, localDataStore);

    this.associationRepository = a.a.d_2.a(ProvideAssociationServiceFactory.create(builder.appModule, associationDataSource));

    this.associationUseCase = ListingInteractorFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, associationRepository);

    this.associationFacade = a.a.d_2.a(ProvideAppListRepositoryFactory.create(builder.appModule, associationUseCase));

    this.itemDataSource = AccountDataRepositoryFactory.create(a.a.b_2.a(), appContext, localDataStore, userCenterMapper);

    this.itemRepository = a.a.d_2.a(ProvideAccountServiceFactory.create(builder.appModule, itemDataSource));

    this.itemUseCase = TokenUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, itemRepository);

    this.itemFacade = a.a.d_2.a(ProvideTokenRepositoryFactory.create(builder.appModule, itemUseCase));

    // associationFacade, rankRepository and itemFacade are each also used by another presenter or
    // service. TabPresenter shares those providers with them.
    this.tabPresenter = a.a.d_2.a(TabPresenterFactory.create(associationFacade, rankRepository, itemFacade));

    this.updateUseCase = SummaryInteractorFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, updateCacheRepository);

    this.updateRepository = a.a.d_2.a(ProvideSummaryRepositoryFactory.create(builder.appModule, updateUseCase));

    this.updatePresenter = a.a.d_2.a(ConfigServiceFactory.create(updateRepository));

    // This class is referenced by its full name because it is not among the imports.
    this.packageDataSource = com.alvilia.android.architecture.data.functions.RepositoryFactory.create(a.a.b_2.a());

    this.packageRepository = a.a.d_2.a(ProvidePackageServiceFactory.create(builder.appModule, packageDataSource));

    this.packageUseCase = ItemInteractorFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, packageRepository);

    this.packageFacade = a.a.d_2.a(ProvideTeamDataRepositoryFactory.create(builder.appModule, packageUseCase));

    // Needs packageFacade from the line above and associationFacade from the association block.
    this.messageCenter = a.a.d_2.a(TeamListPresenterFactory.create(packageFacade, associationFacade));

    // Must come before networkMonitor, which is built from this provider. It is built from
    // itemFacade, the same provider getTokenRepository reads.
    this.preferenceHelper = TokenServiceFactory.create(itemFacade);

    this.networkMonitor = a.a.d_2.a(NetworkMonitorFactory.create(preferenceHelper));

    this.lbsDataSource = LbsRepositoryFactory.create(a.a.b_2.a(), LBSDataMapper_Factory.create());

    this.lbsRepository = a.a.d_2.a(ProvideLocationServiceFactory.create(builder.appModule, lbsDataSource));

    this.lbsUseCase = LocationUseCaseFactory.create(a.a.b_2.a(), schedulerProvider, postExecutionThread, apiExecutor, lbsRepository);

    this.lbsFacade = a.a.d_2.a(ProvideLbsFacadeFactory.create(builder.appModule, lbsUseCase));
  }

  /**
   * Like the other getters, this returns whatever the field's provider yields. All fields are
   * filled in the constructor, so every getter is usable as soon as build returns.
   */
  @Override
  public BackgroundExecutor getBackgroundExecutor() {
    return schedulerProvider.get();
  }

  @Override
  public LocalCache getLocalCache() {
    return postExecutionThread.get();
  }

  @Override
  public ErrorHandler getErrorHandler() {
    return apiExecutor.get();
  }

  @Override
  public ReaderController getReaderController() {
    return downloadService.get();
  }

  @Override
  public ContentService getContentService() {
    return itemRepositorySource.get();
  }

  @Override
  public AppRepository getAppRepository() {
    return appDetailUseCase.get();
  }

  @Override
  public TeamDataRepository getTeamDataRepository() {
    return packageFacade.get();
  }

  @Override
  public AppListRepository getAppListRepository() {
    return associationFacade.get();
  }

  @Override
  public CollectionUseCase getCollectionUseCase() {
    return updateInteractor.get();
  }

  /**
   * Member injection is delegated to activityInjector. The ListPresenter it supplies comes from
   * uiPresenter.
   */
  @Override
  public void inject(BaseActivity activity) {
    activityInjector.a(activity);
  }

  @Override
  public PageMapper getPageMapper() {
    return cacheManager.get();
  }

  @Override
  public AppListPresenter getAppListPresenter() {
    return appFacade.get();
  }

  @Override
  public FileLoader getFileLoader() {
    return homePresenter.get();
  }

  /**
   * uiPresenter, homePresenter and preferenceHelper are the exposed providers that were not passed
   * through a.a.d_2.a.
   */
  @Override
  public ListPresenter getListPresenter() {
    return uiPresenter.get();
  }

  @Override
  public TabPresenter getTabPresenter() {
    return tabPresenter.get();
  }

  @Override
  public ConfigService getConfigService() {
    return updatePresenter.get();
  }

  @Override
  public TeamListPresenter getTeamListPresenter() {
    return messageCenter.get();
  }

  @Override
  public TokenService getTokenService() {
    return preferenceHelper.get();
  }

  @Override
  public NetworkMonitor getNetworkMonitor() {
    return networkMonitor.get();
  }

  @Override
  public AsyncUseCase getAsyncUseCase() {
    return searchRepository.get();
  }

  @Override
  public LbsFacade getLbsFacade() {
    return lbsFacade.get();
  }

  @Override
  public TokenRepository getTokenRepository() {
    return itemFacade.get();
  }

  /**
   * Collects the one required module. Nothing is reset after build, so one Builder can build
   * several components that share the same AppModule.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails fast with the module's canonical name, instead of passing a null appModule to every
      // factory in initialize.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this so calls can be chained. A later call replaces the module set by an earlier
     * one.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = a.a.c_2.a(appModule);
      return this;
    }
  }
}
