/*
 * Wires the UI-layer object graph. A Builder collects an AppComponent and an optional RankModule,
 * build() creates the component, and initialize() turns those inputs into a chain of Providers
 * that the inject methods then use to fill fragments. Objects owned by the application level are
 * reached through small Factory adapters that call an AppComponent getter on every get() and
 * reject null. UI-level objects come from presenter, mapper and use-case factories fed with those
 * adapters. Three providers are wrapped in DoubleCheck, so the rank use case, RankPresenter and
 * TeamPresenter are built once per component instance and shared by everything that asks for them.
 */
package com.alvilia.appstore.di.component;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.interactor.ContentUseCase;
import com.alvilia.android.architecture.domain.interactor.ContentUseCaseFactory;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.appstore.di.module.ProvideRankAppItemFactory;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.CardMapperFactory;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.presenter.AppListPresenter2;
import com.alvilia.appstore.presenter.AppListPresenterFactory2;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.RankPresenter;
import com.alvilia.appstore.presenter.RankPresenterFactory;
import com.alvilia.appstore.presenter.SearchPresenter;
import com.alvilia.appstore.presenter.SearchPresenterFactory;
import com.alvilia.appstore.presenter.TeamDetailPresenterFactory;
import com.alvilia.appstore.presenter.TeamPresenter;
import com.alvilia.appstore.ui.fragment.BaseDataFragment;
import com.alvilia.appstore.ui.fragment.BaseInjectFragment;
import com.alvilia.appstore.ui.fragment.DataServiceMembersInjector;
import com.alvilia.appstore.ui.fragment.FragmentMembersInjector;
import com.alvilia.appstore.ui.fragment.ManageFragment;
import com.alvilia.appstore.ui.fragment.ManageFragmentMembersInjector;
import com.alvilia.appstore.ui.fragment.RecyclerListFragment2;
import com.alvilia.appstore.ui.fragment.TabFragment2;
import com.alvilia.appstore.ui.fragment.TabFragmentMembersInjector;
import com.alvilia.appstore.ui.home.HomeFragment;
import com.alvilia.appstore.ui.home.RecommendFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerUiComponent implements UiComponent {
    /**
     * Supplies the PageMapper returned by AppComponent.getEmService() and is handed to both
     * RankPresenterFactory and AppListPresenterFactory2. It is not cached here, so every get()
     * asks the AppComponent again.
     */
    private Provider<PageMapper> entityProvider;
    private Provider<com.alvilia.android.architecture.domain.executor.BackgroundExecutor> backgroundExecutorProvider;
    private Provider<LocalCache> localCacheProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<ContentService> contentServiceProvider;
    private Provider<ContentUseCase> contentUseCaseProvider;
    /**
     * Cached by DoubleCheck in initialize, so the rank presenter and the app list presenter of one
     * component share a single ContentBaseUseCase instance.
     */
    private Provider<ContentBaseUseCase> rankAppItemProvider;
    private Provider<RankPresenter> rankPresenterProvider;
    /**
     * Member injectors hold the providers each fragment type needs, and the inject methods below
     * only delegate to them.
     */
    private MembersInjector<TabFragment2> tabFragmentMembersInjector;
    private Provider<AppRepository> appRepositoryProvider;
    private Provider<ReaderController> readerControllerProvider;
    private Provider<CardMapper> cardMapperProvider;
    private Provider<CategoryRepository> categoryRepositoryProvider;
    private Provider<AppListPresenter2> appListPresenterProvider;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private Provider<ListPresenter> listPresenterProvider;
    private Provider<AsyncUseCase> asyncUseCaseProvider;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<ManageFragment> manageFragmentMembersInjector;
    private MembersInjector<BaseDataFragment> baseDataFragmentMembersInjector;
    private MembersInjector<BaseInjectFragment> baseInjectFragmentMembersInjector;
    private Provider<TeamDataRepository> teamDataRepositoryProvider;
    private Provider<AppListRepository> appListRepositoryProvider;
    /**
     * Supplies the TeamPresenter returned by getSettings(). Because it is cached, repeated calls
     * on one component return the same presenter.
     */
    private Provider<TeamPresenter> settingsProvider;

    /**
     * Only reachable through Builder.build(), which has already checked appComponent and filled in
     * rankModule. The assert runs only when the JVM has assertions enabled.
     */
    private DaggerUiComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Adapter pattern used for every AppComponent-backed binding below. The AppComponent is
        // copied when the adapter is created, and each get() calls the matching getter anew,
        // throwing NullPointerException with the given message if it returns null.
        this.entityProvider =
                new Factory<PageMapper>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PageMapper get() {
                        return checkNotNull(
                                appComponent.getEmService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.backgroundExecutorProvider =
                new Factory<com.alvilia.android.architecture.domain.executor.BackgroundExecutor>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public com.alvilia.android.architecture.domain.executor.BackgroundExecutor get() {
                        return checkNotNull(
                                appComponent.getBackgroundExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // LocalCache is taken from AppComponent.getMainScheduler(), and ErrorHandler below from
        // getLogger(); the getter, not the field name, decides what is injected.
        this.localCacheProvider =
                new Factory<LocalCache>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public LocalCache get() {
                        return checkNotNull(
                                appComponent.getMainScheduler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.errorHandlerProvider =
                new Factory<ErrorHandler>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ErrorHandler get() {
                        return checkNotNull(
                                appComponent.getLogger(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.contentServiceProvider =
                new Factory<ContentService>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ContentService get() {
                        return checkNotNull(
                                appComponent.getPreferences(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // ContentUseCase gets no members injected after construction, only its four constructor
        // dependencies. This provider is uncached, but within this component it is read only
        // through the DoubleCheck-wrapped rank provider below.
        this.contentUseCaseProvider =
                ContentUseCaseFactory.create(
                        MembersInjectors.<ContentUseCase>noOp(),
                        backgroundExecutorProvider,
                        localCacheProvider,
                        errorHandlerProvider,
                        contentServiceProvider);
        // DoubleCheck makes the first get() run RankModule.provideRankAppItem and keep the result,
        // and later calls return that same object in a thread-safe way.
        this.rankAppItemProvider =
                DoubleCheck.provider(
                        ProvideRankAppItemFactory.create(builder.rankModule, contentUseCaseProvider));
        // Also cached, so every TabFragment2 injected by this component receives the same
        // RankPresenter instance.
        this.rankPresenterProvider =
                DoubleCheck.provider(RankPresenterFactory.create(entityProvider, rankAppItemProvider));
        this.tabFragmentMembersInjector = TabFragmentMembersInjector.create(rankPresenterProvider);
        this.appRepositoryProvider =
                new Factory<AppRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AppRepository get() {
                        return checkNotNull(
                                appComponent.getRepositoryC(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.readerControllerProvider =
                new Factory<ReaderController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ReaderController get() {
                        return checkNotNull(
                                appComponent.getTaskRunner(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // CardMapper is built from the ReaderController that AppComponent.getTaskRunner() returns.
        this.cardMapperProvider = CardMapperFactory.create(readerControllerProvider);
        this.categoryRepositoryProvider =
                new Factory<CategoryRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public CategoryRepository get() {
                        return checkNotNull(
                                appComponent.getRepositoryE(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Not wrapped in DoubleCheck, so each injection asks AppListPresenterFactory2 again. Its
        // rank use case, however, is the cached one shared with RankPresenter.
        this.appListPresenterProvider =
                AppListPresenterFactory2.create(
                        entityProvider,
                        appRepositoryProvider,
                        cardMapperProvider,
                        categoryRepositoryProvider,
                        rankAppItemProvider);
        this.homeFragmentMembersInjector =
                RecommendFragmentMembersInjector.create(appListPresenterProvider);
        this.listPresenterProvider =
                new Factory<ListPresenter>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ListPresenter get() {
                        return checkNotNull(
                                appComponent.getCacheService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.asyncUseCaseProvider =
                new Factory<AsyncUseCase>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AsyncUseCase get() {
                        return checkNotNull(
                                appComponent.getRepositoryM(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // SearchPresenter is fed by the AsyncUseCase from getRepositoryM(). The same uncached
        // provider serves both ManageFragment and BaseDataFragment injection.
        this.searchPresenterProvider = SearchPresenterFactory.create(asyncUseCaseProvider);
        this.manageFragmentMembersInjector =
                ManageFragmentMembersInjector.create(listPresenterProvider, searchPresenterProvider);
        this.baseDataFragmentMembersInjector = DataServiceMembersInjector.create(searchPresenterProvider);
        this.baseInjectFragmentMembersInjector =
                FragmentMembersInjector.create(appListPresenterProvider);
        this.teamDataRepositoryProvider =
                new Factory<TeamDataRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public TeamDataRepository get() {
                        return checkNotNull(
                                appComponent.getRepositoryB(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.appListRepositoryProvider =
                new Factory<AppListRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AppListRepository get() {
                        return checkNotNull(
                                appComponent.getRepositoryA(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // TeamPresenter depends on the TeamDataRepository and AppListRepository adapters above, so
        // those must be assigned first.
        this.settingsProvider =
                DoubleCheck.provider(
                        TeamDetailPresenterFactory.create(teamDataRepositoryProvider, appListRepositoryProvider));
    }

    /**
     * Each inject method sets the target's injectable members from the providers chosen in
     * initialize. The fragment must already exist, since nothing here constructs it.
     */
    @Override
    public void inject(ManageFragment manageFragment) {
        manageFragmentMembersInjector.injectMembers(manageFragment);
    }

    @Override
    public void inject(TabFragment2 tabFragment) {
        tabFragmentMembersInjector.injectMembers(tabFragment);
    }

    @Override
    public void inject(RecyclerListFragment2 recyclerListFragment) {
        // RecyclerListFragment2 gets a no-op injector, so this call leaves the fragment unchanged.
        MembersInjectors.<RecyclerListFragment2>noOp().injectMembers(recyclerListFragment);
    }

    @Override
    public void inject(BaseInjectFragment baseInjectFragment) {
        baseInjectFragmentMembersInjector.injectMembers(baseInjectFragment);
    }

    @Override
    public void inject(BaseDataFragment baseDataFragment) {
        baseDataFragmentMembersInjector.injectMembers(baseDataFragment);
    }

    /**
     * Not cached: each call reaches AppComponent.getTaskRunner() and throws NullPointerException
     * if that returns null.
     */
    @Override
    public ReaderController getRepository() {
        return readerControllerProvider.get();
    }

    /**
     * Returns the DoubleCheck-cached TeamPresenter, so all callers of one component share one
     * instance; a component built from a new Builder gets its own.
     */
    @Override
    public TeamPresenter getSettings() {
        return settingsProvider.get();
    }

    /**
     * Collects the component's inputs: appComponent is mandatory and rankModule is optional. Each
     * build() call creates an independent component with its own cached instances.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private RankModule rankModule;

        private Builder() {
        }

        /**
         * Rejects null at once with NullPointerException rather than waiting for build(). Calling
         * it again replaces the earlier value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        public Builder rankModule(RankModule rankModule) {
            this.rankModule = checkNotNull(rankModule);
            return this;
        }

        /**
         * Example: builder().appComponent(app).build() supplies a default RankModule and succeeds,
         * while builder().build() throws IllegalStateException whose message is AppComponent's
         * canonical class name followed by " must be set".
         */
        public UiComponent build() {
            // RankModule holds no fields, so a fresh instance is a valid default.
            if (rankModule == null) {
                this.rankModule = new RankModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUiComponent(this);
        }
    }
}
