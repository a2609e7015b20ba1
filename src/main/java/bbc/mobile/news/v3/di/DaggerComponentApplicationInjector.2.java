package bbc.mobile.news.v3.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;

import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase;
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;
import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase;
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor;
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse;
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;
import bbc.mobile.news.trevorvideowallinteractor.GetVideoWall;
import bbc.mobile.news.trevorvideowallinteractor.GetVideoWall_Factory;
import bbc.mobile.news.trevorvideowallinteractor.VideoWallConfigUseCase;
import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse;
import bbc.mobile.news.trevorvideowallinteractor.model.mapper.VideoWallResponseMapper_Factory;
import bbc.mobile.news.trevorvideowallinteractor.util.SchedulerProvider_Factory;
import bbc.mobile.news.v3.attribution.ConversionListenerAdapter;
import bbc.mobile.news.v3.attribution.UpdateReferralReceiver;
import bbc.mobile.news.v3.common.database.room.AppDatabase;
import bbc.mobile.news.v3.common.database.room.RoomModule;
import bbc.mobile.news.v3.common.database.room.RoomModule_ProvideAppDatabaseFactory;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideAssetRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemResolverFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideLocatorFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideLocatorRegionFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideNetworkRepositoryFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsCacheFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsRegionBrokerFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsStateFactory;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule_ProvideCachedLocationRepositoryFactory;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule_ProvideLocationCacheFactory;
import bbc.mobile.news.v3.common.local.location.LocationRepositoryModule_ProvideLocationProcesssorFactory;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuActionProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyEndpointProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyFeatureSetProvider;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideMenuStateProviderFactory;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughModule_ProvideWalkThroughManagerFactory;
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.managers.MetricsModule_ProvideMetricsManagerFactory;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor;
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyArticleConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper;
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper_Factory;
import bbc.mobile.news.v3.util.policy.mappers.PolicyVideoWallMapper_Factory;
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase;
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;
import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.attribution.AttributionProvider;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvideSharedPreferencesFactory;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.news.endpoint.SearchEndpointProvider;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase;
import uk.co.quarator.rubik.legacybridgeinteractor.IndexBridgeUseCase;
import uk.co.quarator.rubik.legacybridgeinteractor.IndexBridgeUseCase_Factory;
import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder_Factory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBinderFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastObserverFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideInteractionObserverFactory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController_Factory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher_Factory;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddExitFullScreenPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddResumeAtLastPositionPluginFactory;
import uk.co.quarator.rubik.mediaplayer.di.MediaPlayerModule_ProvidesSMPFactory;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;
import uk.co.quarator.rubik.plugin.util.ImageTransformer_Factory;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Dagger component for the application graph. Every binding is held as a javax.inject.Provider, so
 * nothing is built while the graph is wired up. Objects are created only when get() is first
 * called on a provider.
 */
@DaggerGenerated
public final class DaggerComponentApplicationInjector {

  /**
   * Holds one Provider field per binding. A factory's create() keeps the provider references it is
   * handed at that moment, not the fields. So a field has to be assigned before any create() call
   * that takes it as an argument. If it is still null at that point, the factory keeps that null,
   * and the failure only shows when get() is called.
   */
  private static final class ComponentApplicationInjectorImpl
      implements ComponentApplicationInjector {
    /**
     * Fields read in initializeProviders without being assigned there must already hold their
     * providers when it runs. These include context, gson, okHttpClientFactory,
     * policyEndpointProvider, remoteConfigUseCases, baseEndpointsConfiguration,
     * sharedPreferencesAccessorInitialiser, echo and trackingService.
     */
    private Provider<PolicyConfigurationProvider> policyConfigurationProvider;
    private Provider<Repository<String, FetchOptions, VideoWallResponse>> videoWallNetworkRepository;
    private Provider<VideoWallConfigUseCase> videoWallConfigUseCase;
    private Provider<GetVideoWall> getVideoWall;
    private Provider<VideoWallUseCase> videoWallUseCase;
    private Provider<Repository<String, FetchOptions, TrevorIndexResponse>> trevorIndexNetworkRepository;
    private Provider<Repository<String, NoOptions, TrevorIndexResponse>> trevorIndexAssetRepository;
    private Provider<Repository.Deserialiser<LayoutResponse>> layoutExtractor;
    private Provider<Repository<String, NoOptions, LayoutResponse>> layoutAssetRepository;
    private Provider<Repository<String, FetchOptions, LayoutResponse>> layoutNetworkRepository;
    private Provider<LayoutInteractor> layoutInteractor;
    private Provider<IndexConfigUseCase> indexConfigUseCase;
    private Provider<PolicyFeatureSetProvider> policyFeatureSetProvider;
    private Provider<IndexUseCase> indexUseCase;
    private Provider<IndexBridgeUseCase> indexBridgeUseCase;
    private Provider<FetchContentUseCase> indexFetchContentUseCase;
    private Provider<PolicyChangeNotifier> policyChangeNotifier;
    private Provider<OptimizelyFeatureFlagService> optimizelyFeatureFlagService;
    private Provider<PushService> pushService;
    private Provider<SearchEndpointProvider> searchEndpointProvider;
    private Provider<Repository.Deserialiser<ItemContent>> itemExtractor;
    private Provider<Repository.OptionModifier<FetchOptions>> endpointFlagpoleModifier;
    private Provider<Repository<String, FetchOptions, ItemContent>> itemNetworkRepositoryWithCache;
    private Provider<Repository<String, NoOptions, Policy>> policyAssetRepository;
    private Provider<AppDatabase> appDatabase;
    private Provider<Repository<String, FetchOptions, Policy>> policyNetworkRepository;
    private Provider<MetricsManager> metricsManager;
    private Provider<BaseEndpointsConfiguration> baseEndpointsConfiguration;
    private Provider<ConversionListenerAdapter> conversionListenerAdapter;
    private Provider<RemoteConfigUseCases> remoteConfigUseCases;
    private Provider<AttributionProvider> attributionProvider;
    private Provider<Repository<String, FetchOptions, TrevorArticleResponse>> trevorArticleNetworkRepository;
    private Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;
    private Provider<Repository<String, NoOptions, TrevorArticleResponse>> trevorArticleAssetRepository;
    private Provider<UpdateReferralReceiver> updateReferralReceiver;
    private Provider<Context> context;
    private Provider<Boolean> ablConfigFlag;
    private Provider<SharedPreferences> sharedPreferences;
    private Provider<CommonNetworkUtil> commonNetworkUtil;
    private Provider<PolicyIndexConfigMapper> policyIndexConfigMapper;
    private Provider<WalkThroughManager> walkThroughManager;
    private Provider<OkHttpClientFactory> okHttpClientFactory;
    private Provider<Boolean> isFormFactorTablet;
    private Provider<MenuActionProvider> menuActionProvider;
    private Provider<PolicySearchConfigMapper> policySearchConfigMapper;
    private Provider<Repository.Cache<Empty, Location>> locationCache;
    private Provider<Gson> gson;
    private Provider<PolicyAblConfigMapper> policyAblConfigMapper;
    private Provider<Broker<Empty, FetchOptions, Location>> locationProcessor;
    private Provider<PolicyConfigInteractor> policyConfigInteractor;
    private Provider<Repository<Empty, FetchOptions, Location>> cachedLocationRepository;
    private Provider<ArticleConfigUseCase> articleConfigUseCase;
    private Provider<Repository.Cache<Location, List<LocalNewsModel>>> localNewsCache;
    private Provider<ArticleUseCase> articleUseCase;
    private Provider<Repository.Deserialiser<LocationResults>> locatorExtractor;
    private Provider<PolicyFetcher> policyFetcher;
    private Provider<FetchContentUseCase> articleFetchContentUseCase;
    private Provider<Repository<String, FetchOptions, LocationResults>> locatorNetworkRepository;
    private Provider<PolicyEndpointProvider> policyEndpointProvider;
    private Provider<Set<PlayoutWindow.PluginFactory>> pluginFactories;
    private Provider<Fetcher<Location, LocationResults>> locatorFetcher;
    private Provider<SMP> smp;
    private Provider<Fetcher<String, LocationResults>> locatorRegionFetcher;
    private Provider<MediaNotificationServiceLauncher> mediaNotificationServiceLauncher;
    private Provider<Broker<Location, FetchOptions, List<LocalNewsModel>>> localNewsRegionBroker;
    private Provider<NotificationSystemImpl.BroadcastInterface> broadcastInterface;
    private Provider<Repository<Location, FetchOptions, List<LocalNewsModel>>> localNewsCachedRepository;
    private Provider<NotificationObserver> notificationObserver;
    private Provider<Repository<String, FetchOptions, ItemContent>> itemNetworkRepository;
    private Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> broadcastObserver;
    private Provider<Repository<String, NoOptions, ItemContent>> itemAssetRepository;
    private Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorInitialiser;
    private Provider<MediaNotificationServiceController> mediaNotificationServiceController;
    private Provider<ItemFetcher<ItemContent>> itemFetcher;
    private Provider<ImageTransformer> imageTransformer;
    private Provider<Fetcher<Empty, LocalNewsState>> localNewsStateFetcher;
    private Provider<SMPStateObserver> smpStateObserver;
    private Provider<ABLConfigUseCase> ablConfigUseCase;
    private Provider<MediaNotificationBinder> mediaNotificationBinder;
    private Provider<Echo> echo;
    private Provider<MediaNotification> mediaNotification;
    private Provider<TrackingService> trackingService;
    private Provider<PreferencesProvider> preferencesProvider;

    // Builds the policy, article, media, index, attribution and local news provider graph.
    private void initializeProviders(
        final RoomModule roomModuleParam,
        final RemoteConfigModule remoteConfigModuleParam,
        final ScreenLauncherModule screenLauncherModuleParam,
        final LayoutInteractorModule layoutInteractorModuleParam,
        final Application applicationParam,
        final Context applicationContextParam,
        final Configuration configurationParam,
        final AppInfo appInfoParam) {
      // The assignment inside the argument stores isFormFactorTablet in its field and passes the
      // same provider to the mapper in one step. It reads context, so context must be set before
      // this line.
      this.policySearchConfigMapper =
          PolicySearchConfigMapper_Factory.create(
              this.isFormFactorTablet =
                  LayoutInteractorModule_ProvideIsFormFactorTabletFactory.create(
                      layoutInteractorModuleParam, context));
      this.policyAblConfigMapper =
          PolicyAblConfigMapper_Factory.create(ablConfigFlag);
      // policyConfigInteractor is first assigned here, inside the argument. The video wall, index
      // and ABL config use cases read it further down, so this statement must stay above them. The
      // interactor provider itself is unscoped, so each get() builds a new interactor. The
      // SingleCheck wrapper keeps one ArticleConfigUseCase per component. Under a race it may
      // build more than one before caching.
      this.articleConfigUseCase =
          SingleCheck.provider(
              TrevorArticleInteractorModule_ProvideArticleConfigUseCaseFactory.create(
                  this.policyConfigInteractor =
                      PolicyConfigInteractor_Factory.create(
                          remoteConfigUseCases,
                          TrevorIndexInteractorModule_ProvideLocalConfigUseCasesFactory
                              .create(),
                          PolicyVideoWallMapper_Factory.create(),
                          policyIndexConfigMapper,
                          PolicyArticleConfigMapper_Factory.create(),
                          policySearchConfigMapper,
                          policyAblConfigMapper,
                          baseEndpointsConfiguration)));
      // articleUseCase is assigned inline and is unscoped. Each get() on
      // articleFetchContentUseCase can therefore build a fresh ArticleUseCase over the same
      // repository providers.
      this.articleFetchContentUseCase =
          ArticleUseCaseModule_ProvideIndexFetchContentUseCaseFactory.create(
              this.articleUseCase =
                  ArticleUseCaseModule_ProvideArticleUseCaseFactory.create(
                      trevorArticleNetworkRepository, trevorArticleAssetRepository, this.articleConfigUseCase));
      // The builder(2, 0) sizes must match the calls below: two individual providers and no
      // collection providers. Adding or removing an addProvider call means changing the first
      // count. Each get() assembles a new set from the two plugin providers.
      this.pluginFactories =
          SetFactory.<PlayoutWindow.PluginFactory>builder(2, 0)
              .addProvider(SMPPluginModule_AddExitFullScreenPluginFactory.create())
              .addProvider(SMPPluginModule_AddResumeAtLastPositionPluginFactory.create())
              .build();
      // DoubleCheck gives one SMP per component, created lazily and safely across threads. The
      // notification observer and the notification binder below both receive this same scoped
      // provider, so they share one player.
      this.smp =
          DoubleCheck.provider(
              MediaPlayerModule_ProvidesSMPFactory.create(
                  context,
                  BaseModule_ProvideSmpAgentConfigFactory.create(),
                  BaseModule_ProvideUserInteractionStatisticsProviderFactory.create(),
                  this.pluginFactories));
      this.mediaNotificationServiceLauncher = MediaNotificationServiceLauncher_Factory.create(context);
      this.broadcastInterface = MediaNotificationModule_ProvideBroadcastFactory.create(context);
      // notificationObserver is assigned inline from the scoped smp. It exists in the graph only
      // as an input to the broadcast observer.
      this.broadcastObserver =
          MediaNotificationModule_ProvideBroadcastObserverFactory.create(
              this.notificationObserver = MediaNotificationModule_ProvideInteractionObserverFactory.create(this.smp));
      this.mediaNotificationServiceController =
          MediaNotificationServiceController_Factory.create(this.mediaNotificationServiceLauncher, this.broadcastInterface, this.broadcastObserver);
      this.imageTransformer = ImageTransformer_Factory.create(context);
      this.smpStateObserver = SMPStateObserver_Factory.create(this.mediaNotificationServiceController, this.imageTransformer);
      // mediaNotificationBinder is scoped with DoubleCheck, so one binder is tied to the shared
      // SMP. mediaNotification is unscoped, but every instance it provides is built from that
      // single binder provider.
      this.mediaNotification =
          MediaNotificationModule_ProvideBinderFactory.create(
              this.mediaNotificationBinder =
                  DoubleCheck.provider(
                      MediaNotificationBinder_Factory.create(
                          this.smp,
                          this.smpStateObserver)));
      // preferencesProvider is first assigned here. optimizelyFeatureFlagService reads it later,
      // so this statement must come first.
      this.mediaPlayerOption =
          ArticleUiModule_ProvideAutoPlayOptionsFactory.create(
              this.preferencesProvider = PreferencesProviderModule_ProvideMenuStateProviderFactory.create(sharedPreferencesAccessorInitialiser, commonNetworkUtil));
      this.stringResolver = BaseModule_ProvideStringResolverFactory.create(context);
      this.avStatisticsProviderFactory = ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory.create(echo);
      // The raw (Provider) casts turn off generic type checks. Whatever the policy providers
      // actually yield must match what the launcher factory expects. A mismatch surfaces only as a
      // ClassCastException when a value is used.
      this.screenLauncher =
          ScreenLauncherModule_ProvideLauncherFactory.create(
              screenLauncherModuleParam, (Provider) policyFeatureSetProvider, (Provider) policyFeatureConfigurationProvider, trackingService, pushService, policyFetcher);
      // remoteConfigInteractor is scoped and shared. The video wall, index and layout network
      // repositories and the search endpoint provider all take it, so this line must precede them.
      this.remoteConfigInteractor =
          DoubleCheck.provider(
              RemoteConfigModule_ProvideEndPointInteractorFactory.create(
                  remoteConfigModuleParam, policyAssetRepository, policyNetworkRepository, baseEndpointsConfiguration));
      // videoWallNetworkRepository and videoWallConfigUseCase must be assigned before getVideoWall
      // below captures them.
      this.videoWallNetworkRepository =
          TrevorVideoWallInteractorModule_ProvideNetworkRepositoryFactory.create(
              okHttpClientFactory, TrevorVideoWallInteractorModule_ProvideResponseExtractorFactory.create(), remoteConfigInteractor);
      this.videoWallConfigUseCase =
          SingleCheck.provider(
              TrevorVideoWallInteractorModule_ProvideVideoWallConfigUseCaseFactory.create(policyConfigInteractor));
      this.videoWallUseCase =
          TrevorVideoWallInteractorModule_ProvideVideoWallUseCaseFactory.create(
              this.getVideoWall =
                  GetVideoWall_Factory.create(
                      videoWallNetworkRepository,
                      videoWallConfigUseCase,
                      VideoWallResponseMapper_Factory.create(),
                      SchedulerProvider_Factory.create()));
      // Each call to ProvideExtractorFactory.create() yields its own factory. The network and
      // asset index repositories therefore do not share one extractor provider.
      this.trevorIndexNetworkRepository =
          TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory.create(
              okHttpClientFactory, TrevorIndexInteractorModule_ProvideExtractorFactory.create(), remoteConfigInteractor);
      this.trevorIndexAssetRepository =
          TrevorIndexInteractorModule_ProvideAssetRepositoryFactory.create(
              context, TrevorIndexInteractorModule_ProvideExtractorFactory.create());
      // layoutExtractor is assigned inline here and reused by the asset repository in the next
      // statement. Moving this statement below that one would hand a null extractor provider to
      // the asset repository.
      this.layoutNetworkRepository =
          LayoutInteractorModule_ProvideNetworkRepositoryFactory.create(
              layoutInteractorModuleParam,
              okHttpClientFactory,
              this.layoutExtractor =
                  LayoutInteractorModule_ProvideLayoutExtractorFactory.create(
                      layoutInteractorModuleParam),
              remoteConfigInteractor);
      this.layoutInteractor =
          LayoutInteractorModule_ProvideLayoutInteractorFactory.create(
              layoutInteractorModuleParam,
              this.layoutAssetRepository =
                  LayoutInteractorModule_ProvideAssetRepositoryFactory.create(
                      layoutInteractorModuleParam, context, layoutExtractor),
              layoutNetworkRepository,
              context);
      // indexUseCase and indexConfigUseCase are assigned inline. Only indexConfigUseCase is
      // SingleCheck-scoped. Each get() of indexUseCase builds a new use case around the cached
      // config use case.
      this.indexBridgeUseCase =
          IndexBridgeUseCase_Factory.create(
              this.indexUseCase =
                  IndexUseCaseModule_ProvideIndexUseCaseFactory.create(
                      context,
                      trevorIndexNetworkRepository,
                      trevorIndexAssetRepository,
                      layoutInteractor,
                      this.indexConfigUseCase =
                          SingleCheck.provider(
                              TrevorIndexInteractorModule_ProvideIndexConfigUseCaseFactory.create(
                                  policyConfigInteractor))));
      this.indexFetchContentUseCase =
          IndexUseCaseModule_ProvideIndexFetchContentUseCaseFactory.create(
              indexBridgeUseCase);
      // Scoped so that one notifier is built over policyFetcher and shared by everyone who injects
      // it.
      this.policyChangeNotifier = DoubleCheck.provider(BaseModule_ProvidePolicyChangeNotifierFactory.create(policyFetcher));
      this.optimizelyFeatureFlagService =
          DoubleCheck.provider(
              BaseModule_ProvideOptimizelyFeatureFlagServiceFactory.create(context, preferencesProvider));
      this.searchEndpointProvider =
          DoubleCheck.provider(BaseModule_ProvideSearchEndpointProviderFactory.create(remoteConfigInteractor));
      this.itemExtractor = ItemFetcherModule_ProvideExtractorFactory.create(gson);
      // endpointFlagpoleModifier is assigned inline here. The unscoped itemNetworkRepository
      // further down reuses it, so this statement must stay above that one. The cached variant is
      // DoubleCheck-scoped, so its cache lives as long as the component.
      this.itemNetworkRepositoryWithCache =
          DoubleCheck.provider(
              ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory.create(
                  okHttpClientFactory,
                  itemExtractor,
                  endpointFlagpoleModifier =
                      ItemFetcherModule_ProvideEndpointFlagpoleModifierFactory.create(
                          (Provider) policyEndpointProvider)));
      // appDatabase is assigned inline as an unscoped provider. Wrapping the metrics manager in
      // DoubleCheck means the database provider is asked only once on its behalf.
      this.metricsManager =
          DoubleCheck.provider(
              MetricsModule_ProvideMetricsManagerFactory.create(
                  appDatabase = RoomModule_ProvideAppDatabaseFactory.create(roomModuleParam, context)));
      // One conversion listener is shared by attributionProvider and updateReferralReceiver. Both
      // must receive the same scoped provider, so this line comes first.
      this.conversionListenerAdapter = DoubleCheck.provider(AttributionModule_ProvideConversionListenerFactory.create());
      this.attributionProvider =
          DoubleCheck.provider(
              AttributionModule_ProvidesAttributionProviderFactory.create(context, conversionListenerAdapter));
      // analyticsConfigurationProvider is assigned inline and is unscoped, so each get() builds a
      // new one from the accessor initialiser.
      this.updateReferralReceiver =
          DoubleCheck.provider(
              AttributionModule_ProvideAppsFlyerReferralReceiverFactory.create(
                  attributionProvider, conversionListenerAdapter, analyticsConfigurationProvider = PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory
                      .create(sharedPreferencesAccessorInitialiser)));
      this.sharedPreferences = DoubleCheck.provider(PreferencesModule_ProvideSharedPreferencesFactory.create(context));
      this.walkThroughManager = DoubleCheck.provider(WalkThroughModule_ProvideWalkThroughManagerFactory.create());
      this.menuActionProvider = DoubleCheck.provider(IndexUseCaseModule_ProviderVariantMenuActionProviderFactory.create());
      // The location and local news caches are scoped. Cached entries then survive across every
      // repository and broker that injects them.
      this.locationCache = DoubleCheck.provider(LocationRepositoryModule_ProvideLocationCacheFactory.create());
      this.locationProcessor = DoubleCheck.provider(LocationRepositoryModule_ProvideLocationProcesssorFactory.create(context));
      // Built from the two scoped providers above, so the cache and processor must be assigned
      // first.
      this.cachedLocationRepository = DoubleCheck.provider(LocationRepositoryModule_ProvideCachedLocationRepositoryFactory.create(locationCache, locationProcessor));
      this.localNewsCache = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsCacheFactory.create(context, (Provider) policyConfigurationProvider));
      this.locatorExtractor = DoubleCheck.provider(LocatorFetcherModule_ProvideExtractorFactory.create(gson));
      // The locator fetchers below share this one scoped network repository and its extractor.
      this.locatorNetworkRepository = DoubleCheck.provider(LocatorFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactory, locatorExtractor));
      this.locatorFetcher = DoubleCheck.provider(LocatorFetcherModule_ProvideLocatorFetcherFactory.create(locatorNetworkRepository, (Provider) policyEndpointProvider));
      this.locatorRegionFetcher = DoubleCheck.provider(LocatorFetcherModule_ProvideLocatorRegionFetcherFactory.create(locatorNetworkRepository, (Provider) policyEndpointProvider));
      // Takes both locator fetchers, so it must follow their assignments. The cached repository in
      // the next line in turn needs this broker.
      this.localNewsRegionBroker = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsRegionBrokerFactory.create(locatorFetcher, locatorRegionFetcher));
      this.localNewsCachedRepository = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory.create(localNewsCache, localNewsRegionBroker));
      // This is the uncached counterpart of itemNetworkRepositoryWithCache. It is unscoped, so
      // each get() yields a new repository.
      this.itemNetworkRepository = ItemFetcherModule_ProvideNetworkRepositoryFactory.create(okHttpClientFactory, itemExtractor, endpointFlagpoleModifier);
      this.itemAssetRepository = ItemFetcherModule_ProvideAssetRepositoryFactory.create(context, itemExtractor);
      // itemFetcher is unscoped and receives the endpoint provider through a raw cast. Its type is
      // not checked at compile time.
      this.itemFetcher = ItemFetcherModule_ProvideItemResolverFactory.create((Provider) policyEndpointProvider, itemNetworkRepository, itemAssetRepository);
      // Brings together the cached location, local news and item sources. All three must be
      // assigned above this point.
      this.localNewsStateFetcher =
          DoubleCheck.provider(
              LocalNewsModule_ProvideLocalNewsStateFactory.create(
                  context, cachedLocationRepository, localNewsCachedRepository, itemFetcher));
      // Reuses the unscoped policyConfigInteractor assigned in the article config statement.
      // SingleCheck keeps one ABLConfigUseCase once it has been built.
      this.ablConfigUseCase =
          SingleCheck.provider(
              AblInteractorModule_ProvideAblConfigUseCaseFactory.create(
                  this.policyConfigInteractor));
    }
  }
}
