/*
 * Binds domain-layer types to concrete implementations for the application graph. Every method but
 * provideContext takes an already built implementation and returns it unchanged under an interface
 * or base type, so swapping an implementation means changing only the parameter type here. The
 * only state is a weak reference to the Application, which is used solely by provideContext.
 * Factories such as ProvideAccountServiceFactory call these methods and reject a null result. The
 * @Singleton markers ask the graph that uses the module to keep one instance per binding.
 */
package com.alvilia.appstore.di.module;

import android.app.Application;
import android.content.Context;

import com.alvilia.android.architecture.data.database.DatabaseHelper;
import com.alvilia.android.architecture.data.database.store.AppStoreDatabase;
import com.alvilia.android.architecture.data.download.DownloadManager;
import com.alvilia.android.architecture.data.error.ErrorHandler;
import com.alvilia.android.architecture.data.functions.AssociationDataRepository;
import com.alvilia.android.architecture.data.functions.AssociationRepository;
import com.alvilia.android.architecture.data.functions.BannerDataSource;
import com.alvilia.android.architecture.data.functions.CollectionRepository;
import com.alvilia.android.architecture.data.functions.GameRepository;
import com.alvilia.android.architecture.data.functions.HxRepository;
import com.alvilia.android.architecture.data.functions.InstalledAppsSource;
import com.alvilia.android.architecture.data.functions.LbsRepository;
import com.alvilia.android.architecture.data.functions.PicUploadRepository;
import com.alvilia.android.architecture.data.functions.SearchRepository;
import com.alvilia.android.architecture.data.functions.ShareRepository;
import com.alvilia.android.architecture.data.functions.UpdateRepository;
import com.alvilia.android.architecture.data.functions.UserCenterRemoteRepository;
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
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.interactor.BookUseCase;
import com.alvilia.android.architecture.domain.interactor.CollectionInteractor;
import com.alvilia.android.architecture.domain.interactor.CommentUseCase;
import com.alvilia.android.architecture.domain.interactor.ContentInteractor;
import com.alvilia.android.architecture.domain.interactor.FeedUseCase;
import com.alvilia.android.architecture.domain.interactor.FileUploadUseCase;
import com.alvilia.android.architecture.domain.interactor.ItemInteractor;
import com.alvilia.android.architecture.domain.interactor.ListingInteractor;
import com.alvilia.android.architecture.domain.interactor.LocationUseCase;
import com.alvilia.android.architecture.domain.interactor.SearchUseCase;
import com.alvilia.android.architecture.domain.interactor.SummaryInteractor;
import com.alvilia.android.architecture.domain.interactor.TokenUseCase;
import com.alvilia.android.architecture.domain.interactor.UserUseCase;
import com.alvilia.android.architecture.domain.service.AccountService;
import com.alvilia.android.architecture.domain.service.ActionService;
import com.alvilia.android.architecture.domain.service.AddressService;
import com.alvilia.android.architecture.domain.service.CollectionService;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.service.DataService;
import com.alvilia.android.architecture.domain.service.FileService;
import com.alvilia.android.architecture.domain.service.LocationService;
import com.alvilia.android.architecture.domain.service.Marker;
import com.alvilia.android.architecture.domain.service.MediaService;
import com.alvilia.android.architecture.domain.service.ProfileService;
import com.alvilia.android.architecture.domain.service.TagService;
import com.alvilia.android.architecture.domain.service.TokenService;
import com.alvilia.appstore.executor.BackgroundExecutor;
import com.alvilia.appstore.executor.IoExecutor;
import com.alvilia.appstore.executor.MainScheduler;

import java.lang.ref.WeakReference;

import javax.inject.Named;
import javax.inject.Singleton;

public class AppModule {
    /**
     * Held weakly so the module does not keep the Application reachable; get() returns null once
     * it has been collected.
     */
    private final WeakReference<Application> application;

    public AppModule(Application application) {
        this.application = new WeakReference<>(application);
    }

    /**
     * Returns whatever the weak reference still holds. If the Application has been collected this
     * is null, and ProvideContextFactory turns that into a NullPointerException.
     */
    @Singleton
    Context provideContext() {
        return application.get();
    }

    /**
     * Exposes the AppStoreDatabase instance under the DatabaseHelper type.
     */
    @Singleton
    DatabaseHelper provideDataCache(AppStoreDatabase dataCache) {
        return dataCache;
    }

    /**
     * Two types named ErrorHandler are in play: the data-layer class is imported and taken as the
     * argument, so the domain-layer return type must be written out in full.
     */
    @Singleton
    com.alvilia.android.architecture.domain.error.ErrorHandler provideErrorHandler(ErrorHandler errorHandler) {
        return errorHandler;
    }

    /**
     * The app's own BackgroundExecutor serves as the ThreadExecutor, while the domain
     * BackgroundExecutor binding below is backed by IoExecutor; the two names refer to different
     * types.
     */
    @Singleton
    ThreadExecutor provideThreadExecutor(BackgroundExecutor backgroundExecutor) {
        return backgroundExecutor;
    }

    /**
     * Fully qualified because the imported BackgroundExecutor is the app executor class, not this
     * domain type.
     */
    @Singleton
    com.alvilia.android.architecture.domain.executor.BackgroundExecutor provideBackgroundExecutor(IoExecutor backgroundExecutor) {
        return backgroundExecutor;
    }

    /**
     * Consumers of LocalCache receive this MainScheduler instance.
     */
    @Singleton
    LocalCache provideLocalCache(MainScheduler backgroundExecutor) {
        return backgroundExecutor;
    }

    /**
     * The repository and use-case bindings from here on map a domain-layer type onto an interactor
     * or use-case class, and each returns the same object that was passed in.
     */
    @Singleton
    AppListRepository provideAppListRepository(ListingInteractor listingInteractor) {
        return listingInteractor;
    }

    @Singleton
    TeamDataRepository provideTeamDataRepository(ItemInteractor listingInteractor) {
        return listingInteractor;
    }

    @Singleton
    AppRepository provideAppRepository(CommentUseCase commentUseCase) {
        return commentUseCase;
    }

    @Singleton
    AppDetailRepository provideAppDetailRepository(ContentInteractor contentInteractor) {
        return contentInteractor;
    }

    @Singleton
    CategoryRepository provideCategoryRepository(TokenUseCase tokenUseCase) {
        return tokenUseCase;
    }

    @Singleton
    FileRepository provideFileRepository(FileUploadUseCase fileUploadUseCase) {
        return fileUploadUseCase;
    }

    /**
     * Consumers receive this under the LocationRepository type; the return type, not the method
     * name, decides the binding.
     */
    @Singleton
    LocationRepository provideLocationBaseUseCase(LocationUseCase locationUseCase) {
        return locationUseCase;
    }


    @Singleton
    @Named("LocalApp")
    FeedBaseUseCase provideFeedBaseUseCase(FeedUseCase locationUseCase) {
        return locationUseCase;
    }

    @Singleton
    UserBaseUseCase provideUserBaseUseCase(UserUseCase userUseCase) {
        return userUseCase;
    }

    @Singleton
    SearchBaseUseCase provideSearchBaseUseCase(SearchUseCase searchUseCase) {
        return searchUseCase;
    }

    /**
     * Binds ProductRepository to CollectionInteractor; the return type, not the method name,
     * decides the binding.
     */
    @Singleton
    ProductRepository provideCollectionBaseUseCase(CollectionInteractor collectionInteractor) {
        return collectionInteractor;
    }

    /**
     * AsyncUseCase is also the type DaggerUiComponent obtains from AppComponent.getRepositoryM()
     * for SearchPresenter.
     */
    @Singleton
    AsyncUseCase provideAsyncUseCase(BookUseCase bookUseCase) {
        return bookUseCase;
    }

    @Singleton
    AsyncTask2 provideAsyncTask2(SummaryInteractor summaryInteractor) {
        return summaryInteractor;
    }

    /**
     * The service bindings from here down expose data-layer repositories and sources under domain
     * service interfaces, again returning the argument itself.
     */
    @Singleton
    DataService provideDataService(AssociationDataRepository associationDataRepository) {
        return associationDataRepository;
    }

    @Singleton
    CollectionService provideCollectionService(AssociationRepository associationRepository) {
        return associationRepository;
    }

    @Singleton
    ActionService provideActionService(CollectionRepository collectionRepository) {
        return collectionRepository;
    }

    @Singleton
    TokenService provideTokenService(HxRepository hxRepository) {
        return hxRepository;
    }

    @Singleton
    FileService provideFileService(PicUploadRepository hxRepository) {
        return hxRepository;
    }

    /**
     * ContentService is backed by GameRepository here. DaggerUiComponent reads the ContentService
     * for ContentUseCase from AppComponent.getPreferences().
     */
    @Singleton
    ContentService provideContentService(GameRepository gameRepository) {
        return gameRepository;
    }

    @Singleton
    Marker provideMarker(BannerDataSource bannerDataSource) {
        return bannerDataSource;
    }

    @Singleton
    LocationService provideLocationService(LbsRepository lbsRepository) {
        return lbsRepository;
    }

    @Singleton
    ProfileService provideProfileService(InstalledAppsSource installedAppsSource) {
        return installedAppsSource;
    }

    @Singleton
    TagService provideTagService(SearchRepository searchRepository) {
        return searchRepository;
    }

    @Singleton
    AddressService provideAddressService(ShareRepository shareRepository) {
        return shareRepository;
    }

    @Singleton
    MediaService provideMediaService(UpdateRepository updateRepository) {
        return updateRepository;
    }

    @Singleton
    AccountService provideAccountService(UserCenterRemoteRepository userCenterRemoteRepository) {
        return userCenterRemoteRepository;
    }

    /**
     * ReaderController is backed by DownloadManager. The UI graph reaches a ReaderController
     * through AppComponent.getTaskRunner() and feeds it to CardMapper.
     */
    @Singleton
    ReaderController provideReaderController(DownloadManager downloadManager) {
        return downloadManager;
    }

}
