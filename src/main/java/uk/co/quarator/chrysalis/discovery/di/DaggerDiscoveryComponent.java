/*
 * Wires the Dagger object graph for the discovery screens. A static factory takes a CoreComponent
 * and a BottomNavContext and builds one component. The component keeps a provider for each view
 * model, fragment and service those screens need. Objects owned by the core component are reached
 * through small bridge providers that call one of its getters on every request. Local bindings
 * come from factory classes, which build on each get unless wrapped in SingleCheck or DoubleCheck.
 * Five initialize steps run in order, because each step reads provider fields set by earlier ones,
 * and the resulting fragment map backs the AppFragmentFactory that inject() hands to
 * DiscoveryActivity.
 */
package uk.co.quarator.chrysalis.discovery.di;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleLoaderViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticlePagerViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesWebViewViewModelMapFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory_Factory;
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
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule_ProvideBBCHttpClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResolveLinkUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase_Factory;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryModule_ProvideGetEndpointUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity_MembersInjector;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragment;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragment_Factory;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfilePresenter;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfilePresenter_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter_Factory;
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule_ProvidesDestinationMapperFactory;
import uk.co.quarator.chrysalis.index.ui.IndexFragment;
import uk.co.quarator.chrysalis.index.ui.IndexFragment_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.di.modules.ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule_ProvidesFollowManagerFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideCombineDataSourceServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideFollowProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideFollowTopicsContentProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideFollowsStateManagerFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideMyNewsUseCaseFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideNetworkServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideResourcesFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideSearchProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideTopicsCarouselTrackingFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideUASServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsNavigationModule_ProvidesDestinationMapperFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule_ProvideUASClientFactory;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel_Factory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel_Factory;
import uk.co.quarator.chrysalis.popularsscreen.di.PopularNavigationModule_ProvidesPopularDestinationMapperFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideExtractorFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvidePagingConfigFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchConfigUseCaseFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchInteractorFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchRepositoryFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchTopicsProviderFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvidesIsTabletFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvidesIsTeamEndpointFactory;
import uk.co.quarator.chrysalis.search.di.SearchNavigationModule_ProvideDirectionMapperFactory;
import uk.co.quarator.chrysalis.search.di.ViewModelModule_BindSearchViewModelFactory;
import uk.co.quarator.chrysalis.search.di.ViewModelModule_ProvidesSearchViewModelFactoryFactory;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.chrysalis.search.ui.SearchFragment;
import uk.co.quarator.chrysalis.search.ui.SearchFragment_Factory;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel_Factory;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel_Factory;
import uk.co.quarator.chrysalis.topicsscreen.di.TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel_Factory;
import uk.co.quarator.chrysalis.videosscreen.di.VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesViewModelMapFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesWebViewViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment_Factory;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.rubiktime.CurrentTime;
import uk.co.quarator.uas.UASClient;
import uk.co.quarator.uas.follows.FollowsManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDiscoveryComponent {
  // Private, so the class is never instantiated and callers can only reach the graph through the
  // static factory() method.
  private DaggerDiscoveryComponent() {
  }

  // Returns a new stateless Factory on every call. Each create() on it builds a separate
  // component, so two components never share their SingleCheck or DoubleCheck instances.
  public static DiscoveryComponent.Factory factory() {
    return new Factory();
  }

  // The only implementation of DiscoveryComponent.Factory handed out by this class. It holds no
  // fields, so one instance can create any number of independent components.
  private static final class Factory implements DiscoveryComponent.Factory {
    @Override
    public DiscoveryComponent create(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {
      // Both arguments are required. Preconditions.checkNotNull throws NullPointerException here,
      // before any provider exists, rather than later on the first get that would read the core
      // component or the bottom navigation context.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new DiscoveryComponentImpl(coreComponent, bottomNavContext);
    }
  }

  // Each binding is held as a provider field, so a consumer that needs several objects receives
  // providers rather than built values. Every field is assigned exactly once, during construction,
  // and never reassigned afterwards.
  private static final class DiscoveryComponentImpl implements DiscoveryComponent {
    /**
     * Kept so injectDiscoveryActivity can read AppInfo and SignInProvider straight from the core
     * component. The bridge providers each hold their own reference to the same object.
     */
    private final CoreComponent coreComponent;

    private final DiscoveryComponentImpl discoveryComponentImpl = this;

    /**
     * Raw-typed provider of the core plugin map, which is keyed by content class with a
     * javax.inject.Provider of CellPlugin per key. It is read only through
     * ContentCellPlugins_Factory.
     */
    private Provider pluginsProvider;

    /**
     * SingleCheck-wrapped, so the ContentCellPlugins built on the first get is handed to the
     * Discovery, My News, native article and Index fragments alike.
     */
    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    private Provider<Context> contextProvider;

    /**
     * Standard client from the core component. It backs BBCHttpClient and the deep-link resolver
     * repository, while search uses the separate no-cache client further down.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<BBCHttpClient> provideBBCHttpClientProvider;

    private Provider<NetworkService> provideNetworkServiceProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<FollowedTopicsContentProvider> provideFollowTopicsContentProvider;

    private Provider<MyNewsUseCase> provideMyNewsUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    /**
     * Wraps the BottomNavContext instance passed to create(). Every destination mapper that
     * depends on it receives that one object.
     */
    private Provider<BottomNavContext> bottomNavContextProvider;

    private Provider<DirectionsMapper> provideMyNewsDestinationMapperProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<EditMyTopicsFollowProvider> provideFollowProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<OptimizelyService> provideOptimizelyServiceProvider;

    private Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

    private Provider<MyNewsViewModel> myNewsViewModelProvider;

    private Provider<ViewModel> providesMyNewsViewModelMapProvider;

    private Provider<UASClient> uASClientProvider;

    private Provider<FollowsManager> provideFollowsManagerProvider;

    private Provider<UASService> provideUASServiceProvider;

    private Provider<SearchProvider> provideSearchProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<EditMyTopicsViewModel> editMyTopicsViewModelProvider;

    private Provider<ViewModel> providesEditMyTopicsViewModelMapProvider;

    private Provider<ViewModel> providesMyTopicsCarouselViewModelMapProvider;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider;

    private Provider<DirectionsMapper> provideDiscoveryDestinationMapperProvider;

    private Provider<SignInProvider> signInProviderProvider;

    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private Provider<AppFlavour> appFlavourProvider;

    private Provider<GetEndpointUseCase> getEndpointUseCaseProvider;

    private Provider<AppInfo> appInfoProvider;

    private Provider<CheckCompatibilityUseCase> provideCheckCompatibilityUseCaseProvider;

    private Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;

    private Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

    private Provider<CurrentTime> provideTimeProvider;

    private Provider<RefreshUseCase> refreshUseCaseProvider;

    private Provider<RatingPromptService> ratingPromptServiceProvider;

    private Provider<DiscoveryViewModel> discoveryViewModelProvider;

    private Provider<ListenViewModel> listenViewModelProvider;

    private Provider<VideosViewModel> videosViewModelProvider;

    private Provider<TopicsViewModel> topicsViewModelProvider;

    private Provider<PopularViewModel> popularViewModelProvider;

    private Provider<DirectionsMapper> provideIndexDestinationMapperProvider;

    private Provider<IndexViewModel> indexViewModelProvider;

    /**
     * Raw-typed provider of the nine-entry map from view model class to view model provider. It
     * feeds provideViewModelFactoryProvider, the factory used by the Discovery, My News and Index
     * fragments.
     */
    private Provider viewModelMapOfClassOfAndViewModelProvider;

    /**
     * SingleCheck-wrapped, so the Discovery, My News and Index fragments share one
     * ViewModelFactory for the life of this component.
     */
    private Provider<ViewModelFactory> provideViewModelFactoryProvider;

    private Provider<DiscoveryFragment> discoveryFragmentProvider;

    private Provider<SearchConfigUseCase> provideSearchConfigUseCaseProvider;

    private Provider<OkHttpClient> noCacheOkHttpClientProvider;

    private Provider<Repository<String, FetchOptions, RawSearchResponse>> provideNetworkRepositoryProvider;

    /**
     * DoubleCheck-cached, so the team-endpoint flag is read from preferences once. A later change
     * to that preference is not seen by this component.
     */
    private Provider<Boolean> providesIsTeamEndpointProvider;

    /**
     * DoubleCheck-cached tablet flag, shared by SearchRepository and SearchFragment so both see
     * the same value.
     */
    private Provider<SearchModule.SearchIsTablet> providesIsTabletProvider;

    /**
     * Second network repository, typed for BaseResponse instead of RawSearchResponse. It is built
     * on the standard client and used by the remote resolver; the other one serves search.
     */
    private Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider2;

    private Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProvider;

    private Provider<RemoteRepository> provideRemoteRepositoryProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    private Provider<URIEncoder> provideUriEncoderProvider;

    private Provider<ArticleSearchUseCase> provideSearchInteractorProvider;

    private Provider<SearchTopicsListProvider> provideSearchTopicsProvider;

    private Provider<MonitoringService> monitoringServiceProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ViewModel> searchViewModelProvider2;

    /**
     * Single-entry map holding only SearchViewModel. It stays apart from the discovery map, so
     * each view model factory only ever sees its own entries.
     */
    private Provider viewModelMapOfClassOfAndViewModelProvider2;

    private Provider<ViewModelFactory> provideSearchViewModelFactoryProvider;

    private Provider<SearchTrackingPresenter> providesTrackingPresenterProvider;

    private Provider<DirectionsMapper> provideDirectionMapperProvider;

    private Provider<SearchAuditFlagService> searchAuditFlagServiceProvider;

    private Provider<SearchFragment> searchFragmentProvider;

    private Provider<ProfilePresenter> profilePresenterProvider;

    private Provider<ProfileRouter> profileRouterProvider;

    private Provider<CookieService> cookieServiceProvider;

    private Provider<ProfileFragment> profileFragmentProvider;

    private Provider<MyNewsFragment> myNewsFragmentProvider;

    private Provider<ArticlePagerService> articlePagerServiceProvider;

    private Provider<NativeArticleViewModel> nativeArticleViewModelProvider;

    private Provider<ViewModel> providesArticleViewModelMapProvider;

    private Provider<ChartBeat> chartBeatProvider;

    private Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider;

    private Provider<ViewModel> providesAppCoreArticleViewModelMapProvider;

    private Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private Provider<ViewModel> providesWebViewViewModelMapProvider;

    private Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider;

    private Provider<ViewModel> providesArticleLoaderViewModelMapProvider;

    private Provider<ArticlePagerViewModel> articlePagerViewModelProvider;

    private Provider<ViewModel> providesArticlePagerViewModelMapProvider;

    /**
     * Five-entry map for the article screens. It backs providesArticleViewModelFactoryProvider,
     * which the article fragments share.
     */
    private Provider viewModelMapOfClassOfAndViewModelProvider3;

    private Provider<ViewModelFactory> providesArticleViewModelFactoryProvider;

    private Provider<ArticlePagerFragment> articlePagerFragmentProvider;

    private Provider<SMPViewModelWrapper> smpViewModelWrapperProvider;

    private Provider<NativeArticlePageFragment> nativeArticlePageFragmentProvider;

    private Provider<AppCoreArticleFragment> appCoreArticleFragmentProvider;

    private Provider<IndexFragment> indexFragmentProvider;

    private Provider<ViewModel> providesViewModelMapProvider;

    /**
     * Single-entry map for the web browser screen. It reuses webViewViewModelProvider through a
     * different module wrapper than the article map.
     */
    private Provider viewModelMapOfClassOfAndViewModelProvider4;

    private Provider<ViewModelFactory> providesArticleViewModelFactoryProvider2;

    private Provider<WebViewNavigator> provideWebViewNavigatorProvider;

    private Provider<WebBrowserFragment> webBrowserFragmentProvider;

    private Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

    private Provider<ArticleNativeOrWebFragment> articleNativeOrWebFragmentProvider;

    /**
     * Raw-typed provider of the ten-entry map from fragment class to fragment provider.
     * AppFragmentFactory is built from it.
     */
    private Provider fragmentMapOfClassOfAndFragmentProvider;

    /**
     * SingleCheck-wrapped AppFragmentFactory, which is the fragment factory injected into
     * DiscoveryActivity.
     */
    private Provider<AppFragmentFactory> bindArticleViewModelFactoryProvider;

    private DiscoveryComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      this.coreComponent = coreComponentParam;
      // The five steps must run in this order. Later steps read fields set by earlier ones; for
      // example, initialize3 passes provideViewModelFactoryProvider from initialize2 into
      // DiscoveryFragment_Factory, and a reordered call would pass null. The split into five
      // methods only shortens each method and does not change the wiring.
      initialize(coreComponentParam, bottomNavContextParam);
      initialize2(coreComponentParam, bottomNavContextParam);
      initialize3(coreComponentParam, bottomNavContextParam);
      initialize4(coreComponentParam, bottomNavContextParam);
      initialize5(coreComponentParam, bottomNavContextParam);
    }

    /**
     * Sets up the My News part of the graph: HTTP clients, follow and topic services, and the
     * MyNews, MyTopicsCarousel and EditMyTopics view models. These create calls only store
     * providers, so no core getter or module method runs until something calls get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.pluginsProvider = new PluginsProvider(coreComponentParam);
      // On the first get, ContentCellPlugins_Factory reads the core plugin map through
      // pluginsProvider and builds one ContentCellPlugins. Every later get from any fragment
      // returns that same object.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(pluginsProvider));
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // Not cached at this level, so the module method runs on each get. A request here reads the
      // core Context and the standard OkHttpClient through their bridge providers every time.
      this.provideBBCHttpClientProvider = AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(contextProvider, okHttpClientProvider);
      // Everything from NetworkService onward is built on top of the authenticated BBCHttpClient
      // rather than on a raw OkHttpClient.
      this.provideNetworkServiceProvider = MyNewsModule_ProvideNetworkServiceFactory.create(provideBBCHttpClientProvider);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      // Chain for My News content: MyNewsUseCase needs FollowedTopicsContentProvider, which needs
      // NetworkService and AppConfigUseCase, and NetworkService needs BBCHttpClient. One
      // MyNewsUseCase get therefore walks the whole chain down to the core Context and
      // OkHttpClient.
      this.provideFollowTopicsContentProvider = MyNewsModule_ProvideFollowTopicsContentProviderFactory.create(provideNetworkServiceProvider, appConfigUseCaseProvider);
      this.provideMyNewsUseCaseProvider = MyNewsModule_ProvideMyNewsUseCaseFactory.create(provideFollowTopicsContentProvider, contextProvider);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      // InstanceFactory returns the same stored object on every get. Five destination mappers take
      // it as input: My News, Discovery, Index, Search, and the article directions mapper factory.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      this.provideMyNewsDestinationMapperProvider = MyNewsNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      // The follow provider is reused by both MyTopicsCarouselViewModel and EditMyTopicsViewModel.
      // It is unscoped, so each of them gets its own instance.
      this.provideFollowProvider = MyNewsModule_ProvideFollowProviderFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.provideOptimizelyServiceProvider = new ProvideOptimizelyServiceProvider(coreComponentParam);
      // The data-loading-state service and carousel tracking come from no-argument module
      // factories. They take nothing from the core component and are built anew per request.
      this.myTopicsCarouselViewModelProvider = MyTopicsCarouselViewModel_Factory.create(provideFollowProvider, MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory.create(), provideMyNewsDestinationMapperProvider, MyNewsModule_ProvideTopicsCarouselTrackingFactory.create(), preferencesRepositoryProvider, provideOptimizelyServiceProvider);
      // MyNewsViewModel takes myTopicsCarouselViewModelProvider, the same unscoped provider behind
      // the carousel map entry. Whatever it obtains from it is not shared with a carousel
      // requested through the map.
      this.myNewsViewModelProvider = MyNewsViewModel_Factory.create(provideMyNewsUseCaseProvider, rxJavaSchedulerProvider, provideMyNewsDestinationMapperProvider, trackingServiceProvider, myTopicsCarouselViewModelProvider);
      // Gives the MyNews view model provider the Provider of ViewModel type that the class-keyed
      // map in initialize2 expects. The later puts for other screens need raw casts instead.
      this.providesMyNewsViewModelMapProvider = MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory.create(myNewsViewModelProvider);
      // UASClient feeds FollowsManager, and FollowsManager feeds UASService. The same follows
      // manager provider is later passed to IndexViewModel, but with no caching each consumer
      // builds its own chain.
      this.uASClientProvider = UASClientModule_ProvideUASClientFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider);
      this.provideFollowsManagerProvider = FollowsManagerModule_ProvidesFollowManagerFactory.create(appConfigUseCaseProvider, uASClientProvider);
      this.provideUASServiceProvider = MyNewsModule_ProvideUASServiceFactory.create(provideFollowsManagerProvider);
      this.provideSearchProvider = MyNewsModule_ProvideSearchProviderFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider);
      // Resources are taken from the core Context on each request, so they follow whatever Context
      // the core component returns.
      this.provideResourcesProvider = MyNewsModule_ProvideResourcesFactory.create(contextProvider);
      // Three of the seven inputs come from no-argument module factories: follows state manager,
      // combine data source service and pager fragment provider. The rest reuse providers set
      // above in this method.
      this.editMyTopicsViewModelProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory.create(provideFollowProvider, provideUASServiceProvider, MyNewsModule_ProvideFollowsStateManagerFactory.create(), provideSearchProvider, MyNewsModule_ProvideCombineDataSourceServiceFactory.create(), MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory.create(), provideResourcesProvider);
    }

    /**
     * Sets up the feed screens. It builds the endpoint and compatibility use cases, the shared
     * feed URL use case, six screen view models, the nine-entry view model map and its
     * ViewModelFactory.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      // These two wrappers complete the three My News entries for the map below; the MyNews one
      // was made in initialize.
      this.providesEditMyTopicsViewModelMapProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory.create(editMyTopicsViewModelProvider);
      this.providesMyTopicsCarouselViewModelMapProvider = MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory.create(myTopicsCarouselViewModelProvider);
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.fetchAppCoreContentUseCaseProvider = new FetchAppCoreContentUseCaseProvider(coreComponentParam);
      // The Discovery mapper is built from the bottom navigation context, like the My News one in
      // initialize.
      this.provideDiscoveryDestinationMapperProvider = DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory.create(bottomNavContextProvider);
      this.signInProviderProvider = new SignInProviderProvider(coreComponentParam);
      this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(coreComponentParam);
      this.appFlavourProvider = new AppFlavourProvider(coreComponentParam);
      // The endpoint is chosen from remote config, the app flavour and stored preferences. All
      // three come from the core component through bridge providers.
      this.getEndpointUseCaseProvider = DiscoveryModule_ProvideGetEndpointUseCaseFactory.create(remoteConfigRepositoryProvider, appFlavourProvider, preferencesRepositoryProvider);
      this.appInfoProvider = new AppInfoProvider(coreComponentParam);
      // The compatibility check reads remote config, AppInfo and preferences. Its result feeds
      // only BuildFeedUrlUseCase below.
      this.provideCheckCompatibilityUseCaseProvider = DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory.create(remoteConfigRepositoryProvider, appInfoProvider, preferencesRepositoryProvider);
      // Combines sign-in, endpoint, preferences and compatibility into the feed URL use case. Five
      // view models receive this provider: Discovery, Listen, Videos, Topics and Popular.
      this.buildFeedUrlUseCaseProvider = BuildFeedUrlUseCase_Factory.create(signInProviderProvider, getEndpointUseCaseProvider, preferencesRepositoryProvider, provideCheckCompatibilityUseCaseProvider);
      this.offlineSyncJobSchedulerProvider = new OfflineSyncJobSchedulerProvider(coreComponentParam);
      this.provideTimeProvider = new ProvideTimeProvider(coreComponentParam);
      this.refreshUseCaseProvider = new RefreshUseCaseProvider(coreComponentParam);
      this.ratingPromptServiceProvider = new RatingPromptServiceProvider(coreComponentParam);
      // The feed URL use case is passed as a plain javax.inject.Provider to the screen view models
      this.discoveryViewModelProvider = DiscoveryViewModel_Factory.create(fetchRubikContentUseCaseProvider, fetchAppCoreContentUseCaseProvider, rxJavaSchedulerProvider, provideDiscoveryDestinationMapperProvider, trackingServiceProvider, (javax.inject.Provider) buildFeedUrlUseCaseProvider, provideOptimizelyServiceProvider, offlineSyncJobSchedulerProvider, provideTimeProvider, refreshUseCaseProvider, ratingPromptServiceProvider, preferencesRepositoryProvider);
      // Unlike Discovery and Index, the Listen mapper comes from a no-argument factory and never
      // sees the bottom navigation context. The same holds for the Videos, Topics and Popular
      // mappers below.
      this.listenViewModelProvider = ListenViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, (javax.inject.Provider) buildFeedUrlUseCaseProvider, ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory.create(), trackingServiceProvider);
      // Videos, Topics and Popular take the same seven kinds of input, in differing order. Listen
      // lacks the time and refresh use cases.
      this.videosViewModelProvider = VideosViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, (javax.inject.Provider) buildFeedUrlUseCaseProvider, VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory.create(), trackingServiceProvider, provideTimeProvider, refreshUseCaseProvider);
      this.topicsViewModelProvider = TopicsViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory.create(), (javax.inject.Provider) buildFeedUrlUseCaseProvider, trackingServiceProvider, provideTimeProvider, refreshUseCaseProvider);
      this.popularViewModelProvider = PopularViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, PopularNavigationModule_ProvidesPopularDestinationMapperFactory.create(), (javax.inject.Provider) buildFeedUrlUseCaseProvider, trackingServiceProvider, provideTimeProvider, refreshUseCaseProvider);
      this.provideIndexDestinationMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);
      // Index is the one screen view model here without the feed URL use case. It takes a follows
      // manager, and its own mapper built from the bottom navigation context.
      this.indexViewModelProvider = IndexViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, provideIndexDestinationMapperProvider, trackingServiceProvider, provideFollowsManagerProvider);
      // builder(9) matches the nine puts. The concrete view model providers need the raw Provider
      // cast because the map's value type is ViewModel.
      this.viewModelMapOfClassOfAndViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9)
          .put(MyNewsViewModel.class, providesMyNewsViewModelMapProvider)
          .put(EditMyTopicsViewModel.class, providesEditMyTopicsViewModelMapProvider)
          .put(MyTopicsCarouselViewModel.class, providesMyTopicsCarouselViewModelMapProvider)
          .put(DiscoveryViewModel.class, (Provider) discoveryViewModelProvider)
          .put(ListenViewModel.class, (Provider) listenViewModelProvider)
          .put(VideosViewModel.class, (Provider) videosViewModelProvider)
          .put(TopicsViewModel.class, (Provider) topicsViewModelProvider)
          .put(PopularViewModel.class, (Provider) popularViewModelProvider)
          .put(IndexViewModel.class, (Provider) indexViewModelProvider)
          .build();
      // A ViewModelFactory is built from the map on the first get and then kept. Individual view
      // models stay unscoped, so each lookup through the map builds a new one.
      this.provideViewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(viewModelMapOfClassOfAndViewModelProvider));
    }

    /**
     * Sets up search and profile. It covers the search network and resolver repositories,
     * SearchViewModel with its own one-entry map and factory, SearchFragment, and the profile
     * presenter, router and cookie service.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      // DiscoveryFragment joins the shared ContentCellPlugins and ViewModelFactory with core
      // tracking, experiment and sign-in services. Both shared objects were set in earlier steps.
      this.discoveryFragmentProvider = DiscoveryFragment_Factory.create(contentCellPluginsProvider, provideViewModelFactoryProvider, trackingServiceProvider, provideOptimizelyServiceProvider, signInProviderProvider);
      // The search config use case reads remote config and the Context. It feeds only the search
      // interactor.
      this.provideSearchConfigUseCaseProvider = SearchModule_ProvideSearchConfigUseCaseFactory.create(remoteConfigRepositoryProvider, contextProvider);
      this.noCacheOkHttpClientProvider = new NoCacheOkHttpClientProvider(coreComponentParam);
      // Search fetches through the no-cache client, unlike the resolver repository below, so
      // search responses bypass whatever cache the standard client has.
      this.provideNetworkRepositoryProvider = SearchModule_ProvideNetworkRepositoryFactory.create(noCacheOkHttpClientProvider, SearchModule_ProvideExtractorFactory.create());
      // DoubleCheck locks on the first get, so the flag is computed from preferences exactly once
      // per component.
      this.providesIsTeamEndpointProvider = DoubleCheck.provider(SearchModule_ProvidesIsTeamEndpointFactory.create(preferencesRepositoryProvider));
      // Also DoubleCheck-cached, so SearchRepository and SearchFragment share one SearchIsTablet
      // for the component's life.
      this.providesIsTabletProvider = DoubleCheck.provider(SearchModule_ProvidesIsTabletFactory.create(contextProvider));
      // The resolver repository uses the standard OkHttpClient and a response extractor from a
      // no-argument factory.
      this.provideNetworkRepositoryProvider2 = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      this.deepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponentParam);
      // The remote repository combines a URL builder, the resolver network repository, preferences
      // and the deep-link resolver URL provider. It serves both search results and, in
      // initialize4, the link resolving use case.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideNetworkRepositoryProvider2, preferencesRepositoryProvider, deepLinkResolverUrlProvider);
      // The search repository gets both cached flags and the remote repository, so search can fall
      // back on remote resolving as the repository decides.
      this.provideSearchRepositoryProvider = SearchModule_ProvideSearchRepositoryFactory.create(provideNetworkRepositoryProvider, providesIsTeamEndpointProvider, providesIsTabletProvider, provideRemoteRepositoryProvider);
      this.provideUriEncoderProvider = new UriEncoderProvider(coreComponentParam);
      // Search interactor: config, repository and the core URI encoder.
      this.provideSearchInteractorProvider = SearchModule_ProvideSearchInteractorFactory.create(provideSearchConfigUseCaseProvider, provideSearchRepositoryProvider, provideUriEncoderProvider);
      // The topics list for search uses the authenticated client, app config and Context, like the
      // My News providers in initialize.
      this.provideSearchTopicsProvider = SearchModule_ProvideSearchTopicsProviderFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider, contextProvider);
      this.monitoringServiceProvider = new MonitoringServiceProvider(coreComponentParam);
      // Each DispatcherProvider_Factory.create() call site gets its own factory object; this one
      // belongs to SearchViewModel only. Paging config comes from a no-argument module factory.
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideSearchInteractorProvider, DispatcherProvider_Factory.create(), SearchModule_ProvidePagingConfigFactory.create(), provideTimeProvider, provideSearchTopicsProvider, monitoringServiceProvider, appConfigUseCaseProvider);
      this.searchViewModelProvider2 = ViewModelModule_BindSearchViewModelFactory.create(searchViewModelProvider);
      // builder(1) for exactly one entry. Keeping SearchViewModel out of the discovery map means
      // the discovery factory has no entry for it.
      this.viewModelMapOfClassOfAndViewModelProvider2 = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(SearchViewModel.class, searchViewModelProvider2)
          .build();
      // SingleCheck keeps one search ViewModelFactory per component, used only by SearchFragment.
      this.provideSearchViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesSearchViewModelFactoryFactory.create(viewModelMapOfClassOfAndViewModelProvider2));
      // One tracking presenter binding wraps the core tracking service. SearchFragment, the native
      // and app-core article view models and the web view view model all take it, each getting a
      // new instance.
      this.providesTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(trackingServiceProvider);
      // The search directions mapper also takes the shared bottom navigation context.
      this.provideDirectionMapperProvider = SearchNavigationModule_ProvideDirectionMapperFactory.create(bottomNavContextProvider);
      this.searchAuditFlagServiceProvider = new SearchAuditFlagServiceProvider(coreComponentParam);
      // SearchFragment gets the search-only ViewModelFactory, not the discovery one, plus the
      // cached tablet flag shared with the search repository.
      this.searchFragmentProvider = SearchFragment_Factory.create(provideSearchViewModelFactoryProvider, trackingServiceProvider, providesTrackingPresenterProvider, provideDirectionMapperProvider, providesIsTabletProvider, searchAuditFlagServiceProvider, monitoringServiceProvider, DispatcherProvider_Factory.create());
      // The profile presenter and router depend only on sign-in and app config respectively.
      this.profilePresenterProvider = ProfilePresenter_Factory.create(signInProviderProvider);
      this.profileRouterProvider = ProfileRouter_Factory.create(appConfigUseCaseProvider);
      this.cookieServiceProvider = new CookieServiceProvider(coreComponentParam);
    }

    /**
     * Sets up the article and index screens. It covers five article view models in one map with a
     * shared factory, the article fragments, IndexFragment and a separate one-entry factory for
     * the web browser screen.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      // ProfileFragment combines the presenter, router, sign-in provider and cookie service set in
      // initialize3.
      this.profileFragmentProvider = ProfileFragment_Factory.create(profilePresenterProvider, profileRouterProvider, signInProviderProvider, cookieServiceProvider);
      // MyNewsFragment reuses the discovery ViewModelFactory and shared plugins, so
      // MyNewsViewModel, EditMyTopicsViewModel and the carousel view model are reached through
      // that factory.
      this.myNewsFragmentProvider = MyNewsFragment_Factory.create(provideViewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider, provideOptimizelyServiceProvider);
      this.articlePagerServiceProvider = new ArticlePagerServiceProvider(coreComponentParam);
      // The article pager service comes from the core component and is passed to four article view
      // models: native, app-core, loader and pager.
      this.nativeArticleViewModelProvider = NativeArticleViewModel_Factory.create(articlePagerServiceProvider, trackingServiceProvider, provideOptimizelyServiceProvider, refreshUseCaseProvider, providesTrackingPresenterProvider);
      this.providesArticleViewModelMapProvider = ViewModelModule_ProvidesArticleViewModelMapFactory.create(nativeArticleViewModelProvider);
      this.chartBeatProvider = new ChartBeatProvider(coreComponentParam);
      // The app-core article view model has the widest wiring here: ten inputs, including its own
      // DispatcherProvider factory.
      this.appCoreArticleViewModelProvider = AppCoreArticleViewModel_Factory.create(articlePagerServiceProvider, chartBeatProvider, preferencesRepositoryProvider, provideOptimizelyServiceProvider, trackingServiceProvider, providesTrackingPresenterProvider, searchAuditFlagServiceProvider, monitoringServiceProvider, DispatcherProvider_Factory.create(), refreshUseCaseProvider);
      this.providesAppCoreArticleViewModelMapProvider = ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory.create(appCoreArticleViewModelProvider);
      // Link resolving wraps the remote repository set in initialize3, so article web views
      // resolve links through the same resolver chain as search.
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      // WebViewViewModel combines cookies, link resolving, rating prompts and the tracking
      // presenter. Its provider is wrapped twice below, once for the article map and once for the
      // web browser map.
      this.webViewViewModelProvider = ViewModelModule_ProvidesWebViewViewModelFactory.create(cookieServiceProvider, provideResolveLinkUseCaseProvider, ratingPromptServiceProvider, providesTrackingPresenterProvider);
      this.providesWebViewViewModelMapProvider = ViewModelModule_ProvidesWebViewViewModelMapFactory.create(webViewViewModelProvider);
      // The loader view model uses the pager service, preferences, rating prompt, time, monitoring
      // and a dispatcher factory.
      this.articleLoaderViewModelProvider = ArticleLoaderViewModel_Factory.create(articlePagerServiceProvider, preferencesRepositoryProvider, ratingPromptServiceProvider, provideTimeProvider, monitoringServiceProvider, DispatcherProvider_Factory.create());
      this.providesArticleLoaderViewModelMapProvider = ViewModelModule_ProvidesArticleLoaderViewModelMapFactory.create(articleLoaderViewModelProvider);
      this.articlePagerViewModelProvider = ArticlePagerViewModel_Factory.create(articlePagerServiceProvider, trackingServiceProvider);
      this.providesArticlePagerViewModelMapProvider = ViewModelModule_ProvidesArticlePagerViewModelMapFactory.create(articlePagerViewModelProvider);
      // builder(5) matches the five puts. The values are already Provider of ViewModel through the
      // module wrappers, so no casts are needed.
      this.viewModelMapOfClassOfAndViewModelProvider3 = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
          .put(NativeArticleViewModel.class, providesArticleViewModelMapProvider)
          .put(AppCoreArticleViewModel.class, providesAppCoreArticleViewModelMapProvider)
          .put(WebViewViewModel.class, providesWebViewViewModelMapProvider)
          .put(ArticleLoaderViewModel.class, providesArticleLoaderViewModelMapProvider)
          .put(ArticlePagerViewModel.class, providesArticlePagerViewModelMapProvider)
          .build();
      // One article ViewModelFactory per component, shared by four fragments: ArticlePager,
      // NativeArticlePage, AppCoreArticle and ArticleNativeOrWeb.
      this.providesArticleViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(viewModelMapOfClassOfAndViewModelProvider3));
      this.articlePagerFragmentProvider = ArticlePagerFragment_Factory.create(providesArticleViewModelFactoryProvider);
      this.smpViewModelWrapperProvider = new SmpViewModelWrapperProvider(coreComponentParam);
      // The native article page needs the shared article factory, plugins, ChartBeat, experiments,
      // preferences, the SMP wrapper and search audit flags.
      this.nativeArticlePageFragmentProvider = NativeArticlePageFragment_Factory.create(providesArticleViewModelFactoryProvider, contentCellPluginsProvider, chartBeatProvider, provideOptimizelyServiceProvider, preferencesRepositoryProvider, smpViewModelWrapperProvider, searchAuditFlagServiceProvider);
      this.appCoreArticleFragmentProvider = AppCoreArticleFragment_Factory.create(providesArticleViewModelFactoryProvider);
      // IndexFragment uses the discovery ViewModelFactory, where IndexViewModel was registered in
      // initialize2, not the article one.
      this.indexFragmentProvider = IndexFragment_Factory.create(contentCellPluginsProvider, provideViewModelFactoryProvider, chartBeatProvider, preferencesRepositoryProvider, appFlavourProvider);
      // A second wrapper around the same webViewViewModelProvider, from the web browser module
      // this time.
      this.providesViewModelMapProvider = ViewModelModule_ProvidesViewModelMapFactory.create(webViewViewModelProvider);
      // Same WebViewViewModel key as the article map, but in its own map, so the two entries never
      // collide.
      this.viewModelMapOfClassOfAndViewModelProvider4 = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(WebViewViewModel.class, providesViewModelMapProvider)
          .build();
      // Written fully qualified because its simple name is the same as the article module's
      // imported factory class. It backs only WebBrowserFragment.
      this.providesArticleViewModelFactoryProvider2 = SingleCheck.provider(uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(viewModelMapOfClassOfAndViewModelProvider4));
    }

    /**
     * Final step: the web browser and native-or-web fragments, the ten-entry fragment map, and the
     * AppFragmentFactory that DiscoveryActivity receives.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.provideWebViewNavigatorProvider = new WebViewNavigatorProvider(coreComponentParam);
      // WebBrowserFragment gets the web-browser-only ViewModelFactory and the core web view
      // navigator.
      this.webBrowserFragmentProvider = WebBrowserFragment_Factory.create(providesArticleViewModelFactoryProvider2, provideWebViewNavigatorProvider);
      // The article directions mapper factory is the fifth consumer of the bottom navigation
      // context.
      this.articleDirectionsMapperFactoryProvider = ArticleDirectionsMapperFactory_Factory.create(bottomNavContextProvider);
      // ArticleNativeOrWebFragment shares the article ViewModelFactory from initialize4.
      this.articleNativeOrWebFragmentProvider = ArticleNativeOrWebFragment_Factory.create(providesArticleViewModelFactoryProvider, articleDirectionsMapperFactoryProvider);
      // builder(10) matches the ten puts, one per fragment class. The raw builder and casts let
      // providers of concrete fragment types sit under one key type.
      this.fragmentMapOfClassOfAndFragmentProvider = MapProviderFactory.builder(10)
          .put(DiscoveryFragment.class, (Provider) discoveryFragmentProvider)
          .put(SearchFragment.class, (Provider) searchFragmentProvider)
          .put(ProfileFragment.class, (Provider) profileFragmentProvider)
          .put(MyNewsFragment.class, (Provider) myNewsFragmentProvider)
          .put(ArticlePagerFragment.class, (Provider) articlePagerFragmentProvider)
          .put(NativeArticlePageFragment.class, (Provider) nativeArticlePageFragmentProvider)
          .put(AppCoreArticleFragment.class, (Provider) appCoreArticleFragmentProvider)
          .put(IndexFragment.class, (Provider) indexFragmentProvider)
          .put(WebBrowserFragment.class, (Provider) webBrowserFragmentProvider)
          .put(ArticleNativeOrWebFragment.class, (Provider) articleNativeOrWebFragmentProvider)
          .build();
      // Needs every fragment provider set above, which is why this line comes last. The fragment
      // providers themselves stay unscoped, so each fragment request builds a new fragment.
      this.bindArticleViewModelFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapOfClassOfAndFragmentProvider));
    }

    /**
     * Public injection point for DiscoveryActivity. It delegates to the private member injector
     * below.
     */
    @Override
    public void inject(DiscoveryActivity discoveryActivity) {
      injectDiscoveryActivity(discoveryActivity);
    }

    /**
     * Sets three members in order: fragment factory, AppInfo and sign-in provider. The fragment
     * factory is the component-wide cached instance, while AppInfo and SignInProvider are read
     * from the core component on each injection and fail with NullPointerException if it returns
     * null.
     */
    private DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      // get() on the SingleCheck provider builds the whole fragment graph on the first injection
      // and reuses it on later injections through this component.
      DiscoveryActivity_MembersInjector.injectFragmentFactory(instance, bindArticleViewModelFactoryProvider.get());
      DiscoveryActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      DiscoveryActivity_MembersInjector.injectSignInProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()));
      return instance;
    }

    /**
     * Bridge to the core plugin map. Preconditions.checkNotNullFromComponent turns a null from
     * getPlugins into a NullPointerException at the point of use.
     */
    private static final class PluginsProvider
        implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      private final CoreComponent coreComponent;

      PluginsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    /**
     * Bridge to the core Context. It feeds the authenticated client, resources, search config,
     * search topics and the tablet flag.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    /**
     * Bridge to the standard core client, used by BBCHttpClient and the resolver repository.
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
     * Bridge to core app config, read by the follows, search, topics, UAS, profile router and
     * search view model bindings.
     */
    private static final class AppConfigUseCaseProvider implements Provider<AppConfigUseCase> {
      private final CoreComponent coreComponent;

      AppConfigUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppConfigUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase());
      }
    }

    /**
     * Bridge to the core Rx scheduler, passed to the MyNews view model and the six feed screen
     * view models.
     */
    private static final class RxJavaSchedulerProvider implements Provider<RxJavaScheduler> {
      private final CoreComponent coreComponent;

      RxJavaSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RxJavaScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler());
      }
    }

    /**
     * Bridge to core tracking. Most view models and fragments here take it, and it also backs the
     * tracking presenter.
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
     * Reads getPreferences from the core component, not a getter named after the repository type.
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
     * Bridge to the core experiment service, used by the carousel, Discovery, native and app-core
     * article view models and several fragments.
     */
    private static final class ProvideOptimizelyServiceProvider implements Provider<OptimizelyService> {
      private final CoreComponent coreComponent;

      ProvideOptimizelyServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OptimizelyService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService());
      }
    }

    /**
     * Bridge to the core content use case that the six feed screen view models share.
     */
    private static final class FetchRubikContentUseCaseProvider implements Provider<FetchRubikContentUseCase> {
      private final CoreComponent coreComponent;

      FetchRubikContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchRubikContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchRubikContentUseCase());
      }
    }

    /**
     * Bridge used only by DiscoveryViewModel, the one screen that takes both content use cases.
     */
    private static final class FetchAppCoreContentUseCaseProvider implements Provider<FetchAppCoreContentUseCase> {
      private final CoreComponent coreComponent;

      FetchAppCoreContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchAppCoreContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchAppCoreContentUseCase());
      }
    }

    /**
     * Bridge to core sign-in, used by feed URL building, DiscoveryFragment and the profile
     * bindings. inject() reads the same getter directly.
     */
    private static final class SignInProviderProvider implements Provider<SignInProvider> {
      private final CoreComponent coreComponent;

      SignInProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SignInProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider());
      }
    }

    /**
     * Bridge to core remote config, read by the endpoint, compatibility and search config use
     * cases.
     */
    private static final class RemoteConfigRepositoryProvider implements Provider<RemoteConfigRepository> {
      private final CoreComponent coreComponent;

      RemoteConfigRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RemoteConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRemoteConfigRepository());
      }
    }

    /**
     * Bridge to the core app flavour, used by endpoint selection and IndexFragment.
     */
    private static final class AppFlavourProvider implements Provider<AppFlavour> {
      private final CoreComponent coreComponent;

      AppFlavourProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppFlavour get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppFlavour());
      }
    }

    /**
     * Bridge to core AppInfo, used only by the compatibility check. inject() reads getAppInfo
     * directly.
     */
    private static final class AppInfoProvider implements Provider<AppInfo> {
      private final CoreComponent coreComponent;

      AppInfoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppInfo get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo());
      }
    }

    /**
     * Reads getScheduler from the core component. Its only consumer here is DiscoveryViewModel.
     */
    private static final class OfflineSyncJobSchedulerProvider implements Provider<OfflineSyncJobScheduler> {
      private final CoreComponent coreComponent;

      OfflineSyncJobSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OfflineSyncJobScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getScheduler());
      }
    }

    /**
     * Reads getCurrentTime. The same time source goes to several screen, search and article loader
     * view models.
     */
    private static final class ProvideTimeProvider implements Provider<CurrentTime> {
      private final CoreComponent coreComponent;

      ProvideTimeProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CurrentTime get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCurrentTime());
      }
    }

    /**
     * Bridge to the core refresh use case, shared by Discovery, Videos, Topics, Popular and two
     * article view models.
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
     * Bridge to the core rating prompt service, used by Discovery, web view and article loader
     * view models.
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
     * Reads getNoCacheTelemetryEnabledClient, the client search uses instead of the standard one.
     */
    private static final class NoCacheOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      NoCacheOkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getNoCacheTelemetryEnabledClient());
      }
    }

    /**
     * Bridge used only by the remote repository, which needs the deep-link resolver URL.
     */
    private static final class DeepLinkResolverUrlProviderProvider implements Provider<DeepLinkResolverUrlProvider> {
      private final CoreComponent coreComponent;

      DeepLinkResolverUrlProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DeepLinkResolverUrlProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkResolverUrlProvider());
      }
    }

    /**
     * Bridge to the core URI encoder, used only by the search interactor.
     */
    private static final class UriEncoderProvider implements Provider<URIEncoder> {
      private final CoreComponent coreComponent;

      UriEncoderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public URIEncoder get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getUriEncoder());
      }
    }

    /**
     * Bridge to core monitoring, used by search, the app-core article and the article loader.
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
     * Bridge to core search audit flags, used by SearchFragment, the app-core article view model
     * and the native article page.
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
     * Bridge to core cookies, used by ProfileFragment and WebViewViewModel.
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
     * Bridge to the core article pager service shared by the four article view models.
     */
    private static final class ArticlePagerServiceProvider implements Provider<ArticlePagerService> {
      private final CoreComponent coreComponent;

      ArticlePagerServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ArticlePagerService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getArticlePagerService());
      }
    }

    /**
     * Bridge to core ChartBeat, used by the app-core article view model and the native article and
     * Index fragments.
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
     * Bridge to the core SMP wrapper, needed only by NativeArticlePageFragment.
     */
    private static final class SmpViewModelWrapperProvider implements Provider<SMPViewModelWrapper> {
      private final CoreComponent coreComponent;

      SmpViewModelWrapperProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SMPViewModelWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpViewModelWrapper());
      }
    }

    /**
     * Bridge to the core web view navigator, used only by WebBrowserFragment.
     */
    private static final class WebViewNavigatorProvider implements Provider<WebViewNavigator> {
      private final CoreComponent coreComponent;

      WebViewNavigatorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public WebViewNavigator get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getWebViewNavigator());
      }
    }
  }
}
