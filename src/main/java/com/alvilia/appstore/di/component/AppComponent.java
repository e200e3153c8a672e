/*
 * Declares the app-wide accessors that dependents use to reach shared objects: error handling,
 * task runners, executors, the main-thread scheduler, presenters, a chat login helper, a content
 * service and repositories, plus one method that injects a BaseActivity. The @Singleton scope ties
 * each scoped binding to one instance per component.
 */
package com.alvilia.appstore.di.component;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.LocationRepository;
import com.alvilia.android.architecture.domain.async.ProductRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.appstore.presenter.AppListPresenter;
import com.alvilia.appstore.presenter.FileLoader;
import com.alvilia.appstore.presenter.AppListViewModel;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.ConfigService;
import com.alvilia.appstore.presenter.TeamListPresenter;
import com.alvilia.appstore.ui.activity.BaseActivity;
import com.alvilia.appstore.uitls.ChatLoginHelper;
import com.alvilia.appstore.mapper.PageMapper;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    ErrorHandler getLogger();

    ReaderController getTaskRunner();

    /**
     * Returns the domain BackgroundExecutor interface, which IoExecutor implements; it is not the
     * executor package's class of the same name.
     */
    BackgroundExecutor getBackgroundExecutor();

    /**
     * Fills the injectable members of the given activity; call it before those members are used.
     */
    void inject(BaseActivity baseActivity);

    FileLoader getAccountService();

    TokenService getUserService();

    ConfigService getInstallService();

    PageMapper getEmService();

    TeamListPresenter getUpdateService();

    AppListPresenter getAppService();

    ListPresenter getCacheService();

    AppListViewModel getDownloadService();

    ChatLoginHelper getUtils();

    /**
     * MainScheduler implements this type, returning the Android main-thread RxJava scheduler from
     * getScheduler.
     */
    LocalCache getMainScheduler();

    ContentService getPreferences();

    ProductRepository getRepositoryH();

    AsyncUseCase getRepositoryM();

    AppRepository getRepositoryC();

    AppListRepository getRepositoryA();

    TeamDataRepository getRepositoryB();

    CategoryRepository getRepositoryE();

    LocationRepository getRepositoryL();
}
