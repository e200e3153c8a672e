package com.alvilia.appstore.di.component;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.DataRepository;
import com.alvilia.android.architecture.domain.async.InfoRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.controller.ReaderController;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.IoThreadExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.appstore.presenter.AppListPresenter;
import com.alvilia.appstore.presenter.FileLoader;
import com.alvilia.appstore.presenter.AppListViewModel;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.ConfigService;
import com.alvilia.appstore.presenter.TeamListPresenter;
import com.alvilia.appstore.ui.activity.BaseActivity;
import com.alvilia.appstore.uitls.AppUtils;
import com.alvilia.appstore.mapper.PageMapper;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    ErrorHandler getLogger();

    ReaderController getTaskRunner();

    IoThreadExecutor getBackgroundExecutor();

    /**
     * Fills the injectable members of the given activity.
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

    AppUtils getUtils();

    /**
     * Method names differ from their return types. This one yields a LocalCache, and getLogger
     * yields an ErrorHandler, so go by the type.
     */
    LocalCache getMainScheduler();

    ContentService getPreferences();

    DataRepository getRepositoryH();

    AsyncUseCase getRepositoryM();

    AppRepository getRepositoryC();

    AppListRepository getRepositoryA();

    TeamDataRepository getRepositoryB();

    CategoryRepository getRepositoryE();

    InfoRepository getRepositoryL();
}
