/*
 * Builds and holds the dependency graph for the article screens, drawing shared services from a
 * CoreComponent and adding a BottomNavContext given at creation. A caller gets a factory, creates
 * the component with both inputs, and then calls an inject method. initialize links every provider
 * once, in dependency order. Five view models are gathered into a class-keyed map behind one
 * cached ViewModelFactory, which feeds four fragment providers; those are gathered into a second
 * map behind one cached AppFragmentFactory. Only the ArticleActivity injection sets fields; the
 * fragment inject methods do nothing.
 */
package uk.co.quarator.chrysalis.article.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleLoaderViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticlePagerViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesWebViewViewModelMapFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory_Factory;
import uk.co.quarator.chrysalis.article.ui.ArticleActivity;
import uk.co.quarator.chrysalis.article.ui.ArticleActivity_MembersInjector;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel_Factory;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel_Factory;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel_Factory;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel_Factory;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResolveLinkUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider_Factory;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesWebViewViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * Only static access is possible: the private constructor blocks instances, and callers reach the
 * graph through factory().
 */
@DaggerGenerated
public final class DaggerArticleComponent {
  private DaggerArticleComponent() {
  }

  /**
   * Returns a new, stateless ArticleComponentFactory on each call; components made by different
   * calls share nothing but the CoreComponent passed in.
   */
  public static ArticleComponent.Factory factory() {
    return new ArticleComponentFactory();
  }

  /**
   * Creates one ArticleComponentImpl per call to create, so each call gets its own cached
   * view-model factory, plugin set and fragment factory.
   */
  private static final class ArticleComponentFactory implements ArticleComponent.Factory {
    @Override
    public ArticleComponent create(CoreComponent coreComponent, BottomNavContext bottomNavContext) {
      // Both inputs are checked before anything is built, so a null CoreComponent or
      // BottomNavContext fails here with a NullPointerException rather than later inside a
      // provider's get().
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new ArticleComponentImpl(coreComponent, bottomNavContext);
    }
  }

  /**
   * Every field below except coreComponent is set once in initialize and not reassigned, so the
   * object links within a component never change after construction.
   */
  private static final class ArticleComponentImpl implements ArticleComponent {
    /**
     * Kept for the reads done outside the provider classes: chartBeatDelegate and
     * injectArticleActivity query the core component directly on each call.
     */
    private final CoreComponent coreComponent;

    private final ArticleComponentImpl self = this;

    /**
     * Wraps the BottomNavContext passed to create, so every get() returns that same instance.
     */
    private Provider<BottomNavContext> bottomNavContextProvider;

    /**
     * Maps each of the five view-model classes to the provider that builds it; looked up through
     * the ViewModelFactory made from it.
     */
    private Provider viewModelMapProvider;

    private Provider fragmentMapProvider;

    private Provider cellPluginsMapProvider;

    private Provider<ArticlePagerViewModel> articlePagerViewModelProvider;

    private Provider<ViewModel> articlePagerViewModelMapProvider;

    /**
     * Wrapped in SingleCheck, so every fragment built from this component shares the first
     * ViewModelFactory created.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ArticlePagerFragment> articlePagerFragmentProvider;

    /**
     * Cached the same way, so all native article pages built by this component use one
     * ContentCellPlugins built from the core plugin map.
     */
    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    private Provider<SMPViewModelWrapper> sMPViewModelWrapperProvider;

    private Provider<NativeArticlePageFragment> nativeArticlePageFragmentProvider;

    private Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

    private Provider<ArticleNativeOrWebFragment> articleNativeOrWebFragmentProvider;

    /**
     * The single cached source of fragments handed to ArticleActivity; it is built from
     * fragmentMapProvider.
     */
    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private Provider<NativeArticleViewModel> nativeArticleViewModelProvider;

    private Provider<ViewModel> nativeArticleViewModelMapProvider;

    private Provider<ArticlePagerService> getArticlePagerServiceProvider;

    private Provider<TrackingService> getTrackingServiceProvider;

    private Provider<OptimizelyService> getOptimizelyServiceProvider;

    private Provider<RefreshUseCase> getRefreshUseCaseProvider;

    private Provider<SearchTrackingPresenter> provideTrackingPresenterProvider;

    private Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider;

    private Provider<ViewModel> appCoreArticleViewModelMapProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private Provider<ViewModel> webViewViewModelMapProvider;

    private Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider;

    private Provider<ViewModel> articleLoaderViewModelMapProvider;

    private Provider<ChartBeat> getChartBeatProvider;

    private Provider<PreferencesRepository> getPreferencesProvider;

    private Provider<SearchAuditFlagService> getSearchAuditFlagServiceProvider;

    private Provider<MonitoringService> getMonitoringServiceProvider;

    private Provider<CookieService> getCookieServiceProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider;

    private Provider<DeepLinkResolverUrlProvider> getDeepLinkResolverUrlProvider;

    private Provider<RemoteRepository> provideRemoteRepositoryProvider;

    private Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    private Provider<RatingPromptService> getRatingPromptServiceProvider;

    private Provider<CurrentTime> getCurrentTimeProvider;

    /**
     * Construction does all linking up front; no provider's get() is called here, so no core
     * service is fetched until something is injected or created.
     */
    private ArticleComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      this.coreComponent = coreComponentParam;
      initialize(coreComponentParam, bottomNavContextParam);
    }

    /**
     * Builds a new ChartBeatDelegate on each call, reading the sign-in provider and chart beat
     * actions from the core component at that moment; a null from either fails with a
     * NullPointerException.
     */
    private ChartBeatDelegate chartBeatDelegate() {
      return new ChartBeatDelegate(Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()), Preconditions.checkNotNullFromComponent(coreComponent.getChartBeatActions()));
    }

    /**
     * Order matters: each factory keeps the provider objects passed to it, so every field must be
     * assigned before a later line passes it on; moving a line above the one that sets its input
     * would store a null provider and fail on first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam, final BottomNavContext bottomNavContextParam) {
      // These adapters hold only the core component and fetch the service on each get(), so
      // building them costs nothing and reads no value yet.
      this.getArticlePagerServiceProvider = new ArticlePagerServiceProvider(coreComponentParam);
      this.getTrackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.getOptimizelyServiceProvider = new OptimizelyServiceProvider(coreComponentParam);
      this.getRefreshUseCaseProvider = new RefreshUseCaseProvider(coreComponentParam);
      // Depends on the tracking service provider set just above; the presenter provider is then
      // shared by four of the five view models.
      this.provideTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(getTrackingServiceProvider);
      // The native article view model takes the pager service, tracking, Optimizely, refresh use
      // case and search tracking presenter, all as providers rather than values.
      this.nativeArticleViewModelProvider = NativeArticleViewModel_Factory.create(getArticlePagerServiceProvider, getTrackingServiceProvider, getOptimizelyServiceProvider, getRefreshUseCaseProvider, provideTrackingPresenterProvider);
      this.nativeArticleViewModelMapProvider = ViewModelModule_ProvidesArticleViewModelMapFactory.create(nativeArticleViewModelProvider);
      this.getChartBeatProvider = new ChartBeatProvider(coreComponentParam);
      this.getPreferencesProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.getSearchAuditFlagServiceProvider = new SearchAuditFlagServiceProvider(coreComponentParam);
      this.getMonitoringServiceProvider = new MonitoringServiceProvider(coreComponentParam);
      // DispatcherProvider_Factory.create() is called inline here and again for the loader view
      // model, giving each its own factory object instead of a shared field.
      this.appCoreArticleViewModelProvider = AppCoreArticleViewModel_Factory.create(getArticlePagerServiceProvider, getChartBeatProvider, getPreferencesProvider, getOptimizelyServiceProvider, getTrackingServiceProvider, provideTrackingPresenterProvider, getSearchAuditFlagServiceProvider, getMonitoringServiceProvider, DispatcherProvider_Factory.create(), getRefreshUseCaseProvider);
      this.appCoreArticleViewModelMapProvider = ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory.create(appCoreArticleViewModelProvider);
      this.getCookieServiceProvider = new CookieServiceProvider(coreComponentParam);
      this.getOkHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // The network repository uses the core OkHttpClient and a response extractor typed to
      // BaseResponse; the remote repository on the next lines is built on top of it.
      this.provideNetworkRepositoryProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(getOkHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.<BaseResponse>create());
      this.getDeepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderSource(coreComponentParam);
      // The remote repository combines a URL builder, the network repository, preferences and the
      // deep link resolver URL provider; the resolve-link use case wraps it and feeds the web view
      // view model.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideNetworkRepositoryProvider, getPreferencesProvider, getDeepLinkResolverUrlProvider);
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      this.getRatingPromptServiceProvider = new RatingPromptServiceProvider(coreComponentParam);
      // Draws on the web browser module's view-model factory, so this component can build
      // WebViewViewModel alongside its own article view models.
      this.webViewViewModelProvider = ViewModelModule_ProvidesWebViewViewModelFactory.create(getCookieServiceProvider, provideResolveLinkUseCaseProvider, getRatingPromptServiceProvider, provideTrackingPresenterProvider);
      this.webViewViewModelMapProvider = ViewModelModule_ProvidesWebViewViewModelMapFactory.create(webViewViewModelProvider);
      this.getCurrentTimeProvider = new CurrentTimeProvider(coreComponentParam);
      // The article loader view model is the only one here given the rating prompt service and
      // current time as well as the pager service and preferences.
      this.articleLoaderViewModelProvider = ArticleLoaderViewModel_Factory.create(getArticlePagerServiceProvider, getPreferencesProvider, getRatingPromptServiceProvider, getCurrentTimeProvider, getMonitoringServiceProvider, DispatcherProvider_Factory.create());
      this.articleLoaderViewModelMapProvider = ViewModelModule_ProvidesArticleLoaderViewModelMapFactory.create(articleLoaderViewModelProvider);
      this.articlePagerViewModelProvider = ArticlePagerViewModel_Factory.create(getArticlePagerServiceProvider, getTrackingServiceProvider);
      this.articlePagerViewModelMapProvider = ViewModelModule_ProvidesArticlePagerViewModelMapFactory.create(articlePagerViewModelProvider);
      // The builder is sized to 5 and gets five put calls, one per view-model class; a view-model
      // class missing from this chain cannot be looked up through the map.
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5).put(NativeArticleViewModel.class, nativeArticleViewModelMapProvider).put(AppCoreArticleViewModel.class, appCoreArticleViewModelMapProvider).put(WebViewViewModel.class, webViewViewModelMapProvider).put(ArticleLoaderViewModel.class, articleLoaderViewModelMapProvider).put(ArticlePagerViewModel.class, articlePagerViewModelMapProvider).build();
      // Runs only after all five map entries exist, because the factory is made from the finished
      // map provider.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(viewModelMapProvider));
      this.articlePagerFragmentProvider = ArticlePagerFragment_Factory.create(viewModelFactoryProvider);
      this.cellPluginsMapProvider = new CellPluginsProvider(coreComponentParam);
      // The raw cellPluginsMapProvider reads the core component's plugin map each time
      // ContentCellPlugins is first built; SingleCheck then caches the result.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(cellPluginsMapProvider));
      this.sMPViewModelWrapperProvider = new SMPViewModelWrapperProvider(coreComponentParam);
      this.nativeArticlePageFragmentProvider = NativeArticlePageFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, getChartBeatProvider, getOptimizelyServiceProvider, getPreferencesProvider, sMPViewModelWrapperProvider, getSearchAuditFlagServiceProvider);
      // Set only here, just before its sole use on the next line; the bottom navigation context
      // reaches fragments only through ArticleDirectionsMapperFactory.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      // A new mapper factory is built per get(), each holding the bottom navigation context
      // provider.
      this.articleDirectionsMapperFactoryProvider = ArticleDirectionsMapperFactory_Factory.create(bottomNavContextProvider);
      this.articleNativeOrWebFragmentProvider = ArticleNativeOrWebFragment_Factory.create(viewModelFactoryProvider, articleDirectionsMapperFactoryProvider);
      // Same pattern as the view-model map, with four fragment classes, so the count is 4. A
      // fragment class not put here is not built through this map.
      this.fragmentMapProvider = MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(4).put(ArticlePagerFragment.class, (Provider) articlePagerFragmentProvider).put(NativeArticlePageFragment.class, (Provider) nativeArticlePageFragmentProvider).put(ArticleNativeOrWebFragment.class, (Provider) articleNativeOrWebFragmentProvider).put(AppCoreArticleFragment.class, (Provider) AppCoreArticleFragment_Factory.create(viewModelFactoryProvider)).build();
      // Must come last, since it reads the finished fragment map; the result is cached for the
      // component's lifetime.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapProvider));
    }

    /**
     * Sets four members in order and returns the same instance; any null from the core component
     * for preferences or app info throws a NullPointerException partway through, leaving earlier
     * members already set.
     */
    private ArticleActivity injectArticleActivity(ArticleActivity instance) {
      // Every ArticleActivity injected by this component receives the same cached
      // AppFragmentFactory.
      ArticleActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      // Unlike the fragment factory, a fresh delegate is built for each injection.
      ArticleActivity_MembersInjector.injectChartBeatDelegate(instance, chartBeatDelegate());
      ArticleActivity_MembersInjector.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
      ArticleActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * The single inject entry point that sets fields; it delegates to injectArticleActivity and
     * ignores its return value.
     */
    @Override
    public void inject(ArticleActivity articleActivity) {
      injectArticleActivity(articleActivity);
    }

    /**
     * Leaves the fragment untouched; a NativeArticlePageFragment built through the fragment map
     * already receives its dependencies from nativeArticlePageFragmentProvider.
     */
    @Override
    public void inject(NativeArticlePageFragment nativeArticlePageFragment) {
    }

    /**
     * Also a no-op; this fragment's view-model factory and directions mapper factory come through
     * articleNativeOrWebFragmentProvider.
     */
    @Override
    public void inject(ArticleNativeOrWebFragment articleNativeOrWebFragment) {
    }

    /**
     * Also a no-op; the fragment map builds AppCoreArticleFragment from the cached view-model
     * factory.
     */
    @Override
    public void inject(AppCoreArticleFragment appCoreArticleFragment) {
    }

    /**
     * Reads the pager service from the core component on every get(); it feeds four of the five
     * view models.
     */
    private static final class ArticlePagerServiceProvider implements Provider<ArticlePagerService> {
      private final CoreComponent coreComponent;

      ArticlePagerServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      /**
       * checkNotNullFromComponent turns a null from the core component into a NullPointerException
       * at the point of use.
       */
      @Override
      public ArticlePagerService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getArticlePagerService());
      }
    }

    /**
     * Fetches tracking on each get(), so the search tracking presenter and the view models all ask
     * the core component separately.
     */
    private static final class TrackingServiceProvider implements Provider<TrackingService> {
      private final CoreComponent coreComponent;

      TrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }

    /**
     * Supplies the Optimizely service to two view models and the native article page fragment.
     */
    private static final class OptimizelyServiceProvider implements Provider<OptimizelyService> {
      private final CoreComponent coreComponent;

      OptimizelyServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OptimizelyService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService());
      }
    }

    /**
     * Fetched lazily, only once a native or app-core article view model is built.
     */
    private static final class RefreshUseCaseProvider implements Provider<RefreshUseCase> {
      private final CoreComponent coreComponent;

      RefreshUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RefreshUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRefreshUseCase());
      }
    }

    /**
     * Supplies the ChartBeat service to the app-core view model and the native article page
     * fragment, separate from the ChartBeatDelegate built for the activity.
     */
    private static final class ChartBeatProvider implements Provider<ChartBeat> {
      private final CoreComponent coreComponent;

      ChartBeatProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ChartBeat get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getChartBeat());
      }
    }

    /**
     * Provider form of the preferences read; injectArticleActivity instead calls getPreferences()
     * directly.
     */
    private static final class PreferencesRepositoryProvider implements Provider<PreferencesRepository> {
      private final CoreComponent coreComponent;

      PreferencesRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PreferencesRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    /**
     * Gives the search audit flag service to the app-core view model and the native article page
     * fragment.
     */
    private static final class SearchAuditFlagServiceProvider implements Provider<SearchAuditFlagService> {
      private final CoreComponent coreComponent;

      SearchAuditFlagServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SearchAuditFlagService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSearchAuditFlagService());
      }
    }

    /**
     * Gives the monitoring service to the app-core and loader view models.
     */
    private static final class MonitoringServiceProvider implements Provider<MonitoringService> {
      private final CoreComponent coreComponent;

      MonitoringServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MonitoringService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getMonitoringService());
      }
    }

    /**
     * Used only by the web view view model.
     */
    private static final class CookieServiceProvider implements Provider<CookieService> {
      private final CoreComponent coreComponent;

      CookieServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CookieService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCookieService());
      }
    }

    /**
     * Its client is read when the network repository is built, not when this component is created.
     */
    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      OkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOkHttpClient());
      }
    }

    /**
     * Supplies the resolver URL source that the remote repository uses to build deep-link lookups.
     */
    private static final class DeepLinkResolverUrlProviderSource implements Provider<DeepLinkResolverUrlProvider> {
      private final CoreComponent coreComponent;

      DeepLinkResolverUrlProviderSource(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DeepLinkResolverUrlProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkResolverUrlProvider());
      }
    }

    /**
     * Shared by the web view and article loader view models.
     */
    private static final class RatingPromptServiceProvider implements Provider<RatingPromptService> {
      private final CoreComponent coreComponent;

      RatingPromptServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RatingPromptService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRatingPromptService());
      }
    }

    /**
     * Used only by the article loader view model.
     */
    private static final class CurrentTimeProvider implements Provider<CurrentTime> {
      private final CoreComponent coreComponent;

      CurrentTimeProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CurrentTime get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCurrentTime());
      }
    }

    /**
     * Returns the core component's map of content classes to cell plugin providers;
     * ContentCellPlugins reads it once and then caches the result.
     */
    private static final class CellPluginsProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      private final CoreComponent coreComponent;

      CellPluginsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    /**
     * Fetched each time a NativeArticlePageFragment is built, since that fragment's provider is
     * not cached.
     */
    private static final class SMPViewModelWrapperProvider implements Provider<SMPViewModelWrapper> {
      private final CoreComponent coreComponent;

      SMPViewModelWrapperProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SMPViewModelWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpViewModelWrapper());
      }
    }
  }
}
