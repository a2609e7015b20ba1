/*
 * Builds and holds the app-wide object graph. factory() returns a stateless Factory. Its create()
 * checks the arguments and constructs CoreComponentImpl, whose constructor runs initialize() to
 * wire one Provider field per binding that is scoped or used by more than one consumer. Creating
 * the component builds none of the bound objects. Later, each getter either calls get() on its
 * provider field or, for bindings without a field, calls a module method directly. Unscoped
 * providers build a new object on every get(), even when the objects they wrap are shared
 * singletons.
 */
package uk.co.quarator.chrysalis.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;
import com.optimizely.ab.android.sdk.OptimizelyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Map;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.push_notifications.analytics.Analytics;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository;
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppInitialiser;
import uk.co.quarator.chrysalis.core.AppInitialiser_Factory;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideAblConfigUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideAblLocalRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideAblRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideAppCoreCurrentTimeFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideAssetRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideDurationParserFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideFetchAppCoreContentUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideFetchBusinessResponseUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideFetchContentUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.ContentModule_ProvideFetchRubikContentUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideAVStatisticsProviderFactoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideAppConfigUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideAppFlavourFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideArticlePagerServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideChartBeatActionsFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideChartBeatFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideCheckCompatibilityUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideContentStatsFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideCookieServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideCurrentTimeFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideDatafileHandlerFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideDeepLinkResolverUrlProviderFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideEchoFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideFirebaseRemoteConfigFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideGetEndpointUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideImageLoaderFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideLauncherFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideMediaPlayerOptionFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideMonitoringServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideOptimizelyManagerFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideOptimizelyServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRatingPromptServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRxJavaSchedulerFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideSearchAuditFlagServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideSmpAgentConfigFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideSocialEmbedHeightCacheFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideStringResolverFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideTrackingServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideUriEncoderFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideUserInteractionStatisticsProviderFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideWorkConfigurationFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideWorkManagerFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideE2ETestNetworkInterceptorFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideNoCacheTelemetryEnabledClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvidePreferencesRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvideSharedPreferencesFactory;
import uk.co.quarator.chrysalis.core.di.modules.PushNotificationModule_ProvideChannelProviderFactory;
import uk.co.quarator.chrysalis.core.di.modules.PushNotificationModule_ProvideConfigurationStoreFactory;
import uk.co.quarator.chrysalis.core.di.modules.PushNotificationModule_ProvideCredentialsProviderFactory;
import uk.co.quarator.chrysalis.core.di.modules.PushNotificationModule_ProvidePushAnalyticsFactory;
import uk.co.quarator.chrysalis.core.di.modules.PushNotificationModule_ProvidePushServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase_Factory;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.network.E2ETestNetworkInterceptor;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyProjectProvider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyWrapper;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyWrapper_Factory;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.FirebaseAppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.FirebaseAppConfigUseCase_Factory;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase_Factory;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository_Factory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository_Factory;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper_Factory;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper_Factory;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory;
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory_Factory;
import uk.co.quarator.chrysalis.core.sync.PreferencesSyncConfig_Factory;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler_Factory;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.rubik.baseui.util.ContentStats;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Divider;
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel;
import uk.co.quarator.rubik.content.carousel.BlurredChildCarousel;
import uk.co.quarator.rubik.content.carousel.GridCarousel;
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.Image;
import uk.co.quarator.rubik.content.Markup;
import uk.co.quarator.rubik.content.MarkupList;
import uk.co.quarator.rubik.content.PostHeading;
import uk.co.quarator.rubik.content.Quote;
import uk.co.quarator.rubik.content.RelatedTopic;
import uk.co.quarator.rubik.content.SectionHeader;
import uk.co.quarator.rubik.content.SectionTitle;
import uk.co.quarator.rubik.content.SocialEmbed;
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel;
import uk.co.quarator.rubik.content.promo.GalleryPromoCard;
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard;
import uk.co.quarator.rubik.content.promo.LargePromoCard;
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard;
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard;
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard;
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin_Factory;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin_Factory;
import uk.co.quarator.rubik.divider.legacy.DividerCellPlugin_Factory;
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin_Factory;
import uk.co.quarator.rubik.headline.legacy.HeadlineCellPlugin_Factory;
import uk.co.quarator.rubik.image.legacy.ImageCellPlugin_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin_Factory;
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin_Factory;
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin_Factory;
import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder_Factory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBinderFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastObserverFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideInteractionObserverFactory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController_Factory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher_Factory;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver_Factory;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddExitFullScreenPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddResumeAtLastPositionPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel_Factory;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesSMPFactory;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.plugin.di.PluginBaseModule_ProvideDimenResolverFactory;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;
import uk.co.quarator.rubik.plugin.util.ImageTransformer_Factory;
import uk.co.quarator.rubik.postheading.legacy.PostHeadingCellPlugin_Factory;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin_Factory;
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicCellPlugin_Factory;
import uk.co.quarator.rubik.rubiktime.CurrentTime;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin_Factory;
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The app-wide graph of the Chrysalis screens. Each create() builds an independent graph: the
 * Singleton objects (preferences store, http clients, Echo and the tracking service, Optimizely,
 * Chartbeat, the article pager service, the player ...) are made once per component, on first
 * use, and every feature component built on this one shares them.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCoreComponent {
  // The class only carries factory(); it is never instantiated.
  private DaggerCoreComponent() {
  }

  // The only way in: callers use factory().create(...) to obtain a CoreComponent.
  public static CoreComponent.Factory factory() {
    // The Factory holds no state, so a new one per call costs nothing and keeping one changes
    // nothing.
    return new Factory();
  }

  // Implements the declared CoreComponent.Factory contract. It turns the create() arguments into a
  // fully wired CoreComponentImpl.
  private static final class Factory implements CoreComponent.Factory {
    @Override
    public CoreComponent create(Application app, Context appContext, Configuration configuration,
        AppInfo appInfo, OptimizelyProjectProvider envProvider, SignInProvider signInConfig,
        WebViewNavigator webViewNavigator) {
      // Every instance is checked before any provider is wired, so a null fails here and not
      // inside a later get().
      Preconditions.checkNotNull(app);
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(configuration);
      Preconditions.checkNotNull(appInfo);
      Preconditions.checkNotNull(envProvider);
      Preconditions.checkNotNull(signInConfig);
      Preconditions.checkNotNull(webViewNavigator);
      // The constructor wires every provider before it returns, so any getter can be called on the
      // result straight away.
      return new CoreComponentImpl(app, appContext, configuration, appInfo, envProvider, signInConfig, webViewNavigator);
    }
  }

  // Holds a Provider field for each binding that is scoped or reused by other providers. A binding
  // needed by only one getter and carrying no scope has no field: that getter calls the module
  // method itself, as getCookieService and getRefreshUseCase do.
  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;

    /**
     * These six wrap the objects passed to create(). Their get() returns that same object every
     * time, so they need no DoubleCheck.
     */
    private Provider<Application> appProvider;

    private Provider<Context> appContextProvider;

    private Provider<AppInfo> appInfoProvider;

    private Provider<OptimizelyProjectProvider> envProvider;

    private Provider<SignInProvider> signInConfigProvider;

    private Provider<WebViewNavigator> webViewNavigatorProvider;

    /**
     * One SharedPreferences per component. It is shared by the preferences repository, the push
     * configuration store and the rating prompt service.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

    /**
     * Unscoped, so each get() builds a new SharedPreferencesRepository. Every one of them reads
     * the same scoped SharedPreferences.
     */
    private Provider<PreferencesRepository> providePreferencesRepositoryProvider;

    private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

    private Provider<FirebaseAppConfigUseCase> firebaseAppConfigUseCaseProvider;

    private Provider<AppConfigUseCase> provideAppConfigUseCaseProvider;

    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private Provider<Echo> provideEchoProvider;

    private Provider<TrackingService> provideTrackingServiceProvider;

    private Provider<DefaultDatafileHandler> provideDatafileHandlerProvider;

    private Provider<OptimizelyManager> provideOptimizelyManagerProvider;

    private Provider<OptimizelyWrapper> optimizelyWrapperProvider;

    private Provider<OptimizelyService> provideOptimizelyServiceProvider;

    private Provider<ChartBeatActions> provideChartBeatActionsProvider;

    private Provider<ChartBeat> provideChartBeatProvider;

    private Provider<AppInitialiser> appInitialiserProvider;

    private Provider<E2ETestNetworkInterceptor> provideE2ETestNetworkInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient> provideNoCacheTelemetryEnabledClientProvider;

    private Provider<MonitoringService> provideMonitoringServiceProvider;

    /**
     * These five are kept as raw Provider because their bound types are never named in this class.
     * That makes the raw casts and unchecked conversions at their use points necessary.
     */
    private Provider provideResponseExtractorProvider;

    private Provider provideNetworkRepositoryProvider;

    private Provider provideAssetRepositoryProvider;

    private Provider provideDurationParserProvider;

    private Provider provideAppCoreCurrentTimeProvider;

    private Provider<RemoteRepository> provideAblRemoteRepositoryProvider;

    private Provider<LocalRepository> provideAblLocalRepositoryProvider;

    private Provider<ABLConfigUseCase> provideAblConfigUseCaseProvider;

    private Provider<FetchRubikContentUseCase> provideFetchRubikContentUseCaseProvider;

    private Provider<FetchAppCoreContentUseCase> provideFetchAppCoreContentUseCaseProvider;

    private Provider<FetchBusinessResponseUseCase> provideFetchBusinessResponseUseCaseProvider;

    private Provider<FetchContentUseCase> provideFetchContentUseCaseProvider;

    private Provider<RxJavaScheduler> provideRxJavaSchedulerProvider;

    private Provider<CurrentTime> provideCurrentTimeProvider;

    private Provider<ArticlePagerService> provideArticlePagerServiceProvider;

    private Provider<AppFlavour> provideAppFlavourProvider;

    private Provider<GetEndpointUseCase> provideGetEndpointUseCaseProvider;

    private Provider<CheckCompatibilityUseCase> provideCheckCompatibilityUseCaseProvider;

    private Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;

    private Provider<AppWorkerFactory> appWorkerFactoryProvider;

    /**
     * Named in full because android.content.res.Configuration is the imported Configuration in
     * this file.
     */
    private Provider<androidx.work.Configuration> provideWorkConfigurationProvider;

    private Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<ImageTransformer> imageTransformerProvider;

    private Provider<StringResolver> provideStringResolverProvider;

    private Provider<DimensionResolver> provideDimenResolverProvider;

    private Provider<SocialEmbedHeightCache> provideSocialEmbedHeightCacheProvider;

    private Provider<ContentCardCellPlugin> contentCardCellPluginProvider;

    /**
     * Named in full to keep it apart from the legacy carousel plugin, whose factory is imported
     * under the short name CarouselCellPlugin_Factory.
     */
    private Provider<uk.co.quarator.chrysalis.plugin.carousel.chrysalis.CarouselCellPlugin> carouselCellPluginProvider;

    private Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> mapOfClassOfAndProviderOfCellPluginProvider;

    private Provider<SmpAgentConfig> provideSmpAgentConfigProvider;

    private Provider<UserInteractionStatisticsProvider> provideUserInteractionStatisticsProvider;

    /**
     * The single player; see the SMP wiring in initialize().
     */
    private Provider<SMP> providesSMPProvider;

    private Provider<MediaNotification> provideBinderProvider;

    private Provider<MediaPlayerOption> provideMediaPlayerOptionProvider;

    /**
     * Unscoped: each get() gives a new SMPViewModel with its own notification binder, all around
     * the same player.
     */
    private Provider<SMPViewModel> sMPViewModelProvider;

    private Provider<PushService> providePushServiceProvider;

    private Provider<Analytics> providePushAnalyticsProvider;

    private Provider<ScreenLauncherContract.Launcher> provideLauncherProvider;

    /**
     * The fields are assigned in initialize() rather than in the constructor body, which is why
     * they are not final. The constructor runs initialize() before anything can call a getter.
     */
    private CoreComponentImpl(Application appParam, Context appContextParam,
        Configuration configurationParam, AppInfo appInfoParam,
        OptimizelyProjectProvider envProviderParam, SignInProvider signInConfigParam,
        WebViewNavigator webViewNavigatorParam) {

      // The Configuration argument is not passed on to initialize().
      initialize(appParam, appContextParam, appInfoParam, envProviderParam, signInConfigParam, webViewNavigatorParam);

    }

    /**
     * Order matters: a factory keeps the providers it is created with, so every provider must be
     * assigned before a later statement hands it on. DoubleCheck keeps the first result of a
     * Singleton binding; SingleCheck that of the Reusable worker factory.
     */
    private void initialize(final Application appParam, final Context appContextParam,
        final AppInfo appInfoParam, final OptimizelyProjectProvider envProviderParam,
        final SignInProvider signInConfigParam, final WebViewNavigator webViewNavigatorParam) {
      this.appProvider = InstanceFactory.create(appParam);
      this.appContextProvider = InstanceFactory.create(appContextParam);
      this.appInfoProvider = InstanceFactory.create(appInfoParam);
      this.envProvider = InstanceFactory.create(envProviderParam);
      this.signInConfigProvider = InstanceFactory.create(signInConfigParam);
      this.webViewNavigatorProvider = InstanceFactory.create(webViewNavigatorParam);
      // Read from the application context and wrapped in DoubleCheck, so the first get() fixes the
      // instance for the component's life.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(PreferencesModule_ProvideSharedPreferencesFactory.create(appContextProvider));
      // The DarkModePreferenceMapper factory is created inline because no other binding uses it.
      // It is unscoped, so each new repository gets its own mapper.
      this.sharedPreferencesRepositoryProvider = SharedPreferencesRepository_Factory.create(appContextProvider, provideSharedPreferencesProvider, DarkModePreferenceMapper_Factory.create(appContextProvider), appInfoProvider);
      // CoreModule binds PreferencesRepository the same way; the preferences module's binding is
      // the one used.
      this.providePreferencesRepositoryProvider = PreferencesModule_ProvidePreferencesRepositoryFactory.create(sharedPreferencesRepositoryProvider);
      // A single FirebaseRemoteConfig. Both the app config use case and the remote config
      // repository read this same instance, so a fetch made through either one is visible to the
      // other.
      this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(CoreModule_ProvideFirebaseRemoteConfigFactory.create());
      this.firebaseAppConfigUseCaseProvider = FirebaseAppConfigUseCase_Factory.create(provideFirebaseRemoteConfigProvider);
      // AppConfigUseCase is satisfied by the Firebase-backed implementation. Nothing here is
      // scoped, so each get() builds a new FirebaseAppConfigUseCase around the shared remote
      // config.
      this.provideAppConfigUseCaseProvider = CoreModule_ProvideAppConfigUseCaseFactory.create(firebaseAppConfigUseCaseProvider);
      this.remoteConfigRepositoryProvider = RemoteConfigRepository_Factory.create(provideFirebaseRemoteConfigProvider);
      // One Echo per component, built from the Application, its context and the app info. The
      // tracking service, the Optimizely wrapper and the AV statistics factory all take this same
      // instance.
      this.provideEchoProvider = DoubleCheck.provider(CoreModule_ProvideEchoFactory.create(appProvider, appContextProvider, appInfoProvider));
      // The tracking service wraps the single Echo. The chrysalis carousel plugin and push
      // analytics also depend on it.
      this.provideTrackingServiceProvider = DoubleCheck.provider(CoreModule_ProvideTrackingServiceFactory.create(provideEchoProvider));
      // One datafile handler. Both the OptimizelyManager and the Optimizely wrapper receive it, so
      // they work from the same handler.
      this.provideDatafileHandlerProvider = DoubleCheck.provider(CoreModule_ProvideDatafileHandlerFactory.create());
      this.provideOptimizelyManagerProvider = DoubleCheck.provider(CoreModule_ProvideOptimizelyManagerFactory.create(appContextProvider, envProvider, provideDatafileHandlerProvider));
      // This provider is unscoped, but in this class only the scoped OptimizelyService provider
      // uses it. In practice, therefore, one wrapper is built per component.
      this.optimizelyWrapperProvider = OptimizelyWrapper_Factory.create(signInConfigProvider, providePreferencesRepositoryProvider, provideAppConfigUseCaseProvider, provideOptimizelyManagerProvider, envProvider, provideDatafileHandlerProvider, provideEchoProvider, appInfoProvider);
      this.provideOptimizelyServiceProvider = DoubleCheck.provider(CoreModule_ProvideOptimizelyServiceFactory.create(optimizelyWrapperProvider));
      // Not scoped: every get() calls the module method again, including each read of
      // getChartBeatActions.
      this.provideChartBeatActionsProvider = CoreModule_ProvideChartBeatActionsFactory.create();
      // Scoped, so the sign-in provider and the ChartBeatActions obtained on the first get() stay
      // with ChartBeat for the component's life.
      this.provideChartBeatProvider = DoubleCheck.provider(CoreModule_ProvideChartBeatFactory.create(signInConfigProvider, provideChartBeatActionsProvider));
      // The initialiser needs the Optimizely service and ChartBeat. Its first get() therefore
      // builds those chains too: Echo, the preferences repository, remote config and the
      // OptimizelyManager.
      this.appInitialiserProvider = DoubleCheck.provider(AppInitialiser_Factory.create(appContextProvider, provideOptimizelyServiceProvider, provideChartBeatProvider));
      this.provideE2ETestNetworkInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideE2ETestNetworkInterceptorFactory.create());
      // The interceptor is a singleton, so the object returned by getE2eTestNetworkInterceptor is
      // the one this client's factory receives.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(appContextProvider, provideE2ETestNetworkInterceptorProvider));
      // Derived from the main client's provider rather than built from scratch. It is scoped
      // separately, so the two clients are distinct objects.
      this.provideNoCacheTelemetryEnabledClientProvider = DoubleCheck.provider(NetworkModule_ProvideNoCacheTelemetryEnabledClientFactory.create(provideOkHttpClientProvider));
      // Monitoring uses the main client, not the no-cache telemetry client.
      this.provideMonitoringServiceProvider = DoubleCheck.provider(CoreModule_ProvideMonitoringServiceFactory.create(provideOkHttpClientProvider, appInfoProvider));
      // The network pages and the bundled pages are read with the same deserialiser.
      this.provideResponseExtractorProvider = RemoteResolverModule_ProvideResponseExtractorFactory.create();
      // Unscoped: each remote ABL repository gets its own network repository over the single
      // OkHttpClient.
      this.provideNetworkRepositoryProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(provideOkHttpClientProvider, provideResponseExtractorProvider);
      this.provideAssetRepositoryProvider = ContentModule_ProvideAssetRepositoryFactory.create(appContextProvider, provideResponseExtractorProvider);
      // The duration parser and this current-time provider are unscoped. Each remote and local
      // repository therefore gets fresh instances.
      this.provideDurationParserProvider = ContentModule_ProvideDurationParserFactory.create(appContextProvider);
      this.provideAppCoreCurrentTimeProvider = ContentModule_ProvideAppCoreCurrentTimeFactory.create();
      // The remote repository reports through the single monitoring service, which the local
      // repository does not receive.
      this.provideAblRemoteRepositoryProvider = ContentModule_ProvideAblRemoteRepositoryFactory.create(provideNetworkRepositoryProvider, appContextProvider, provideMonitoringServiceProvider, provideDurationParserProvider, provideAppCoreCurrentTimeProvider);
      this.provideAblLocalRepositoryProvider = ContentModule_ProvideAblLocalRepositoryFactory.create(provideAssetRepositoryProvider, appContextProvider, provideDurationParserProvider, provideAppCoreCurrentTimeProvider);
      // Takes no dependencies; a new config use case is built for each fetch use case.
      this.provideAblConfigUseCaseProvider = ContentModule_ProvideAblConfigUseCaseFactory.create();
      // The Rubik, app core and business response use cases share the same three inputs: remote
      // repository, local repository and config. Being unscoped, each get() builds a new use case
      // with new repositories.
      this.provideFetchRubikContentUseCaseProvider = ContentModule_ProvideFetchRubikContentUseCaseFactory.create(provideAblRemoteRepositoryProvider, provideAblLocalRepositoryProvider, provideAblConfigUseCaseProvider);
      this.provideFetchAppCoreContentUseCaseProvider = ContentModule_ProvideFetchAppCoreContentUseCaseFactory.create(provideAblRemoteRepositoryProvider, provideAblLocalRepositoryProvider, provideAblConfigUseCaseProvider);
      this.provideFetchBusinessResponseUseCaseProvider = ContentModule_ProvideFetchBusinessResponseUseCaseFactory.create(provideAblRemoteRepositoryProvider, provideAblLocalRepositoryProvider, provideAblConfigUseCaseProvider);
      // Wraps the Rubik fetch use case; each get() builds a new one of each.
      this.provideFetchContentUseCaseProvider = ContentModule_ProvideFetchContentUseCaseFactory.create(provideFetchRubikContentUseCaseProvider);
      this.provideRxJavaSchedulerProvider = CoreModule_ProvideRxJavaSchedulerFactory.create();
      this.provideCurrentTimeProvider = CoreModule_ProvideCurrentTimeFactory.create();
      // Built once. Its fetch use cases, scheduler and clock are taken from their unscoped
      // providers on that first get() and then kept for the component's life.
      this.provideArticlePagerServiceProvider = DoubleCheck.provider(CoreModule_ProvideArticlePagerServiceFactory.create(provideFetchRubikContentUseCaseProvider, provideFetchBusinessResponseUseCaseProvider, provideRxJavaSchedulerProvider, provideCurrentTimeProvider));
      this.provideAppFlavourProvider = CoreModule_ProvideAppFlavourFactory.create();
      // The endpoint comes from preferences, the app flavour and the remote config repository. The
      // compatibility check and feed URL builder below combine it with the sign-in provider.
      this.provideGetEndpointUseCaseProvider = CoreModule_ProvideGetEndpointUseCaseFactory.create(providePreferencesRepositoryProvider, provideAppFlavourProvider, remoteConfigRepositoryProvider);
      this.provideCheckCompatibilityUseCaseProvider = CoreModule_ProvideCheckCompatibilityUseCaseFactory.create(remoteConfigRepositoryProvider, appInfoProvider, providePreferencesRepositoryProvider);
      this.buildFeedUrlUseCaseProvider = BuildFeedUrlUseCase_Factory.create(signInConfigProvider, provideGetEndpointUseCaseProvider, providePreferencesRepositoryProvider, provideCheckCompatibilityUseCaseProvider);
      // The worker factory reaches WorkManager only through the scoped work configuration below.
      // The configuration is built once, with a single worker factory.
      this.appWorkerFactoryProvider = SingleCheck.provider(AppWorkerFactory_Factory.create(provideFetchRubikContentUseCaseProvider, buildFeedUrlUseCaseProvider, provideAppFlavourProvider));
      this.provideWorkConfigurationProvider = DoubleCheck.provider(CoreModule_ProvideWorkConfigurationFactory.create(appWorkerFactoryProvider));
      // The WorkManager factory is created inline and unscoped. The PreferencesSyncConfig provider
      // needs a raw cast because its bound type is not named in this class.
      this.offlineSyncJobSchedulerProvider = DoubleCheck.provider(OfflineSyncJobScheduler_Factory.create(CoreModule_ProvideWorkManagerFactory.create(appContextProvider), (Provider) PreferencesSyncConfig_Factory.create(providePreferencesRepositoryProvider)));
      // One image loader. It is shared by the image loader getter, the content card plugin and
      // both carousel plugins.
      this.provideImageLoaderProvider = DoubleCheck.provider(CoreModule_ProvideImageLoaderFactory.create(appContextProvider));
      // The image transformer, string resolver and dimension resolver are unscoped: each plugin or
      // binder built from them gets its own instance.
      this.imageTransformerProvider = ImageTransformer_Factory.create(appContextProvider);
      this.provideStringResolverProvider = CoreModule_ProvideStringResolverFactory.create(appContextProvider);
      this.provideDimenResolverProvider = PluginBaseModule_ProvideDimenResolverFactory.create(appContextProvider);
      // Every SocialEmbed plugin built from the map receives this same cache instance.
      this.provideSocialEmbedHeightCacheProvider = DoubleCheck.provider(CoreModule_ProvideSocialEmbedHeightCacheFactory.create());
      // One promo card plugin provider serves every kind of promo card; it is unscoped, so each
      // get() builds a new plugin.
      this.contentCardCellPluginProvider = ContentCardCellPlugin_Factory.create(imageTransformerProvider, provideImageLoaderProvider, provideStringResolverProvider);
      // The map holds providers, not plugins: no plugin is built until a screen asks its provider.
      this.carouselCellPluginProvider = uk.co.quarator.chrysalis.plugin.carousel.chrysalis.CarouselCellPlugin_Factory.create(provideImageLoaderProvider, provideDimenResolverProvider, provideCurrentTimeProvider, provideTrackingServiceProvider);
      // Lookups go by the exact Content class: a subclass of a key, or a class never put here,
      // gets null from get(). NoPaddingCarousel maps to the legacy carousel plugin. ScaledMotion,
      // ColourFromPalette, Grid and Blurred carousels share the chrysalis carousel plugin
      // provider, which is unscoped, so each get() still builds a new plugin.
      this.mapOfClassOfAndProviderOfCellPluginProvider = MapProviderFactory.<Class<? extends Content>, CellPlugin>builder(24)
          .put(Headline.class, (Provider) HeadlineCellPlugin_Factory.create())
          .put(Image.class, (Provider) ImageCellPlugin_Factory.create())
          .put(Markup.class, (Provider) MarkupCellPlugin_Factory.create())
          .put(MarkupList.class, (Provider) ContentListCellPlugin_Factory.create())
          .put(Copyright.class, (Provider) CopyrightCellPlugin_Factory.create())
          .put(Quote.class, (Provider) QuoteCellPlugin_Factory.create(provideDimenResolverProvider))
          .put(SocialEmbed.class, (Provider) SocialEmbedCellPlugin_Factory.create(appContextProvider, provideSocialEmbedHeightCacheProvider, provideDimenResolverProvider))
          .put(RelatedTopic.class, (Provider) RelatedTopicCellPlugin_Factory.create())
          .put(PostHeading.class, (Provider) PostHeadingCellPlugin_Factory.create())
          .put(SectionTitle.class, (Provider) HeadingCellPlugin_Factory.create(appContextProvider))
          .put(SectionHeader.class, (Provider) IndexSectionHeaderPlugin_Factory.create())
          .put(Divider.class, (Provider) DividerCellPlugin_Factory.create(provideDimenResolverProvider))
          .put(NoPaddingCarousel.class, (Provider) CarouselCellPlugin_Factory.create(provideImageLoaderProvider, imageTransformerProvider))
          .put(ScaledMotionCarousel.class, (Provider) carouselCellPluginProvider)
          .put(ColourFromPaletteCarousel.class, (Provider) carouselCellPluginProvider)
          .put(GridCarousel.class, (Provider) carouselCellPluginProvider)
          .put(BlurredChildCarousel.class, (Provider) carouselCellPluginProvider)
          .put(LargePromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(ImageLedPromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(SmallVerticalPromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(SmallHorizontalPromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(TextOnlyPromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(VideoPackagePromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(GalleryPromoCard.class, (Provider) contentCardCellPluginProvider)
          .put(uk.co.quarator.chrysalis.content.span.Text.class, (Provider) uk.co.quarator.chrysalis.plugin.cell.richtext.RichTextCellPlugin_Factory.create(provideDimenResolverProvider))
          .put(uk.co.quarator.chrysalis.content.cta.CallToActionBanner.class, (Provider) uk.co.quarator.chrysalis.cta.legacy.CtaCellPlugin_Factory.create(provideDimenResolverProvider))
          .put(uk.co.quarator.rubik.content.TopicButton.class, (Provider) uk.co.quarator.rubik.topicbutton.legacy.TopicButtonCellPlugin_Factory.create(provideDimenResolverProvider))
          .build();
      // The agent config and user interaction statistics providers are unscoped, but the scoped
      // player receives them only once, on its first get().
      this.provideSmpAgentConfigProvider = CoreModule_ProvideSmpAgentConfigFactory.create();
      this.provideUserInteractionStatisticsProvider = CoreModule_ProvideUserInteractionStatisticsProviderFactory.create();
      // One player for the whole app: the notification observer, the notification binder and
      // every SMPViewModel receive this same scoped provider.
      this.providesSMPProvider = DoubleCheck.provider(MediaPlayerModule_ProvidesSMPFactory.create(appContextProvider, provideSmpAgentConfigProvider, provideUserInteractionStatisticsProvider, SetFactory.<PlayoutWindow.PluginFactory>builder(2, 0).addProvider(SMPPluginModule_AddExitFullScreenPluginFactory.create()).addProvider(SMPPluginModule_AddResumeAtLastPositionPluginFactory.create()).build()));
      // Unscoped: each get() builds a new binder, state observer, service controller and broadcast
      // observer. All of them wrap the single player, and the interaction observer holds that same
      // player too.
      this.provideBinderProvider = MediaNotificationModule_ProvideBinderFactory.create(MediaNotificationBinder_Factory.create(providesSMPProvider, SMPStateObserver_Factory.create(MediaNotificationServiceController_Factory.create(MediaNotificationServiceLauncher_Factory.create(appContextProvider), MediaNotificationModule_ProvideBroadcastFactory.create(appContextProvider), MediaNotificationModule_ProvideBroadcastObserverFactory.create(MediaNotificationModule_ProvideInteractionObserverFactory.create(providesSMPProvider))), imageTransformerProvider)));
      // The media player option is read through a new preferences repository on each get().
      this.provideMediaPlayerOptionProvider = CoreModule_ProvideMediaPlayerOptionFactory.create(providePreferencesRepositoryProvider);
      // Each view model is built with the application context, the single player, a new
      // notification binder and a new media player option.
      this.sMPViewModelProvider = SMPViewModel_Factory.create(appContextProvider, providesSMPProvider, provideBinderProvider, provideMediaPlayerOptionProvider);
      // The push service is a singleton. Its configuration store is built with the same scoped
      // SharedPreferences as the preferences repository.
      this.providePushServiceProvider = DoubleCheck.provider(PushNotificationModule_ProvidePushServiceFactory.create(appContextProvider, PushNotificationModule_ProvideChannelProviderFactory.create(appContextProvider), PushNotificationModule_ProvideCredentialsProviderFactory.create(appContextProvider), PushNotificationModule_ProvideConfigurationStoreFactory.create(appContextProvider, provideSharedPreferencesProvider)));
      // Unscoped: each get() wraps the single tracking service in a new push Analytics.
      this.providePushAnalyticsProvider = PushNotificationModule_ProvidePushAnalyticsFactory.create(provideTrackingServiceProvider);
      // One launcher for the component's life.
      this.provideLauncherProvider = DoubleCheck.provider(CoreModule_ProvideLauncherFactory.create());
    }

    @Override
    public Context getContext() {
      // Returns the appContext passed to create(). The Application argument reaches only the Echo
      // binding.
      return appContextProvider.get();
    }

    @Override
    public AppInfo getAppInfo() {
      return appInfoProvider.get();
    }

    @Override
    public AppFlavour getAppFlavour() {
      // The flavour binding is unscoped, so each call goes back to the module method.
      return provideAppFlavourProvider.get();
    }

    @Override
    public AppInitialiser getAppInitialiser() {
      // The first call builds the initialiser and its dependencies; later calls return the same
      // object.
      return appInitialiserProvider.get();
    }

    @Override
    public androidx.work.Configuration getWorkConfiguration() {
      // The worker factory inside this configuration is built on the first call and is not
      // replaced later.
      return provideWorkConfigurationProvider.get();
    }

    @Override
    public PreferencesRepository getPreferences() {
      // A new repository on each call, but every one reads the same SharedPreferences.
      return providePreferencesRepositoryProvider.get();
    }

    @Override
    public TrackingService getTrackingService() {
      return provideTrackingServiceProvider.get();
    }

    @Override
    public MonitoringService getMonitoringService() {
      return provideMonitoringServiceProvider.get();
    }

    @Override
    public PushService getPushService() {
      return providePushServiceProvider.get();
    }

    @Override
    public Analytics getPushAnalytics() {
      // A new Analytics object on each call, all reporting to the single tracking service.
      return providePushAnalyticsProvider.get();
    }

    @Override
    public SignInProvider getSignInProvider() {
      // Returns the signInConfig passed to create(). ChartBeat, the Optimizely wrapper and the
      // feed URL builder hold this same object.
      return signInConfigProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
      // The same client the monitoring service and the network repositories use.
      return provideOkHttpClientProvider.get();
    }

    @Override
    public E2ETestNetworkInterceptor getE2eTestNetworkInterceptor() {
      return provideE2ETestNetworkInterceptorProvider.get();
    }

    @Override
    public OkHttpClient getNoCacheTelemetryEnabledClient() {
      // Scoped on its own, so repeated calls return one object, distinct from the main client.
      return provideNoCacheTelemetryEnabledClientProvider.get();
    }

    @Override
    public RxJavaScheduler getRxJavaScheduler() {
      // A new scheduler object on each call.
      return provideRxJavaSchedulerProvider.get();
    }

    @Override
    public OfflineSyncJobScheduler getScheduler() {
      // Scoped: the scheduler and the WorkManager it was built with are fixed on the first call.
      return offlineSyncJobSchedulerProvider.get();
    }

    @Override
    public CurrentTime getCurrentTime() {
      // Unscoped: a new CurrentTime on each call. The article pager service keeps the one it
      // received when it was built.
      return provideCurrentTimeProvider.get();
    }

    /**
     * dagger.internal.Provider extends javax.inject.Provider, so the map of internal providers is
     * handed out under the javax type that the interface names.
     */
    @Override
    public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> getPlugins() {
      return (Map) mapOfClassOfAndProviderOfCellPluginProvider.get();
    }

    @Override
    public FetchRubikContentUseCase getFetchRubikContentUseCase() {
      // Each call builds a new use case with new remote and local repositories.
      return provideFetchRubikContentUseCaseProvider.get();
    }

    @Override
    public FetchAppCoreContentUseCase getFetchAppCoreContentUseCase() {
      return provideFetchAppCoreContentUseCaseProvider.get();
    }

    @Override
    public FetchContentUseCase getFetchContentUseCase() {
      return provideFetchContentUseCaseProvider.get();
    }

    @Override
    public AppConfigUseCase getAppConfigUseCase() {
      // A new FirebaseAppConfigUseCase on each call, all reading the single FirebaseRemoteConfig.
      return provideAppConfigUseCaseProvider.get();
    }

    @Override
    public RefreshUseCase getRefreshUseCase() {
      // No provider field: newInstance() takes no dependencies, so each call returns a fresh
      // object.
      return RefreshUseCase_Factory.newInstance();
    }

    @Override
    public RemoteConfigRepository getRemoteConfigRepository() {
      // Unscoped over the single FirebaseRemoteConfig, so each call returns a new repository
      // reading the same config.
      return remoteConfigRepositoryProvider.get();
    }

    @Override
    public OptimizelyService getOptimizelyService() {
      // Returns the scoped service. The first call builds the wrapper, the OptimizelyManager and
      // the datafile handler.
      return provideOptimizelyServiceProvider.get();
    }

    @Override
    public DeepLinkResolverUrlProvider getDeepLinkResolverUrlProvider() {
      // Built on each call from a newly built preferences repository; the component keeps none.
      return CoreModule_ProvideDeepLinkResolverUrlProviderFactory.provideDeepLinkResolverUrlProvider(providePreferencesRepositoryProvider.get());
    }

    @Override
    public ChartBeat getChartBeat() {
      return provideChartBeatProvider.get();
    }

    @Override
    public ChartBeatActions getChartBeatActions() {
      // Calls the module method again on each call, because this binding has no scope.
      return provideChartBeatActionsProvider.get();
    }

    @Override
    public CookieService getCookieService() {
      // Built on each call from the app info; no other binding depends on the cookie service.
      return CoreModule_ProvideCookieServiceFactory.provideCookieService(appInfoProvider.get());
    }

    @Override
    public RatingPromptService getRatingPromptService() {
      // A new rating prompt service per call. Each one is built with the shared SharedPreferences
      // and a newly built AppConfigUseCase.
      return CoreModule_ProvideRatingPromptServiceFactory.provideRatingPromptService(provideSharedPreferencesProvider.get(), provideAppConfigUseCaseProvider.get());
    }

    @Override
    public SearchAuditFlagService getSearchAuditFlagService() {
      // A new flag service on each call, each wrapping the single OptimizelyService.
      return CoreModule_ProvideSearchAuditFlagServiceFactory.provideSearchAuditFlagService(provideOptimizelyServiceProvider.get());
    }

    @Override
    public ArticlePagerService getArticlePagerService() {
      // Returns the one pager service. Every caller sees the same use cases and any state it
      // holds.
      return provideArticlePagerServiceProvider.get();
    }

    @Override
    public WebViewNavigator getWebViewNavigator() {
      // Returns the webViewNavigator passed to create().
      return webViewNavigatorProvider.get();
    }

    @Override
    public URIEncoder getUriEncoder() {
      // The module method takes no arguments and is called on each request.
      return CoreModule_ProvideUriEncoderFactory.provideUriEncoder();
    }

    @Override
    public ImageLoader getImageLoader() {
      return provideImageLoaderProvider.get();
    }

    @Override
    public ScreenLauncherContract.Launcher getLauncher() {
      // Scoped, so every screen that launches through it uses the same launcher.
      return provideLauncherProvider.get();
    }

    @Override
    public ContentStats getContentStats() {
      // Built by a no-argument module call each time.
      return CoreModule_ProvideContentStatsFactory.provideContentStats();
    }

    @Override
    public SMPViewModel getSmpViewModel() {
      // Each call builds a new view model, but all of them drive the same player.
      return sMPViewModelProvider.get();
    }

    @Override
    public SMPViewModelWrapper getSmpViewModelWrapper() {
      // Each call wraps a newly built SMPViewModel, so two wrappers never share a view model.
      return SMPViewModelWrapper_Factory.newInstance(sMPViewModelProvider.get());
    }

    @Override
    public SmpAgentConfig getSmpAgentConfig() {
      // Unscoped: a new config on each call. The player keeps the one it was built with.
      return provideSmpAgentConfigProvider.get();
    }

    @Override
    public AVStatisticsProviderFactory getAvStaticsFactory() {
      // A new statistics provider factory on each call, each built around the single Echo.
      return CoreModule_ProvideAVStatisticsProviderFactoryFactory.provideAVStatisticsProviderFactory(provideEchoProvider.get());
    }

    @Override
    public UserInteractionStatisticsProvider getUserInteractionStatisticsProvider() {
      // Unscoped: a new provider on each call. The player keeps the one it was built with.
      return provideUserInteractionStatisticsProvider.get();
    }
  }
}
