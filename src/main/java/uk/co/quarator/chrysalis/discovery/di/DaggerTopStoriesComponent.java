/*
 * Builds the top-stories dependency graph on top of a CoreComponent and a BottomNavContext, and
 * uses it to inject DiscoveryActivity. factory().create validates both inputs and constructs
 * TopStoriesComponentImpl, whose constructor wires every provider field in two phases.
 * initializeDiscovery adapts core services and builds the feed-URL and view-model providers.
 * initializeFragments then builds the index view model, the shared view-model factory and the
 * fragment factory on top of them, so it must run second because it reads fields the first phase
 * assigns. Core dependencies are fetched lazily through small adapter providers, and the
 * view-model and fragment factories are cached after their first get.
 */
package uk.co.quarator.chrysalis.discovery.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase_Factory;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule_ProvideGetEndpointUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity_MembersInjector;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel_Factory;
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragment;
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragment_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter_Factory;
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule_ProvidesDestinationMapperFactory;
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule_ProvidesFollowManagerFactory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.ListenFragment;
import uk.co.quarator.chrysalis.listenscreen.ListenFragment_Factory;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.di.modules.ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.popularsscreen.PopularFragment;
import uk.co.quarator.chrysalis.popularsscreen.PopularFragment_Factory;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel_Factory;
import uk.co.quarator.chrysalis.popularsscreen.di.PopularNavigationModule_ProvidesPopularDestinationMapperFactory;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragment;
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragment_Factory;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel_Factory;
import uk.co.quarator.chrysalis.topicsscreen.di.TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory;
import uk.co.quarator.chrysalis.videosscreen.VideosFragment;
import uk.co.quarator.chrysalis.videosscreen.VideosFragment_Factory;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel_Factory;
import uk.co.quarator.chrysalis.videosscreen.di.VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * Holds no state of its own; factory() is the only way in, since the constructor is private.
 */
@DaggerGenerated
public final class DaggerTopStoriesComponent {
  private DaggerTopStoriesComponent() {
  }

  /**
   * Returns a new stateless Factory on each call; each component it creates holds its own provider
   * fields, so two components never share a cached ViewModelFactory, AppFragmentFactory or
   * ContentCellPlugins.
   */
  public static TopStoriesComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements TopStoriesComponent.Factory {
    @Override
    public TopStoriesComponent create(CoreComponent component,
        BottomNavContext bottomNavContext) {
      // Both arguments are checked before any provider is wired, so a null core component or
      // context fails at creation with an exception rather than later inside some get call.
      Preconditions.checkNotNull(component);
      Preconditions.checkNotNull(bottomNavContext);
      return new TopStoriesComponentImpl(component, bottomNavContext);
    }
  }

  /**
   * Provider fields are not final because they are assigned in the two initialize methods called
   * from the constructor, not in the constructor body itself.
   */
  private static final class TopStoriesComponentImpl implements TopStoriesComponent {
    private final TopStoriesComponentImpl topStoriesComponentImpl = this;

    /**
     * Cached after the first get, so every fragment this component builds receives the same
     * ContentCellPlugins instance.
     */
    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<SignInProvider> signInProvider;

    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private Provider<AppFlavour> appFlavourProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<AppInfo> appInfoProvider;

    private Provider<OptimizelyService> optimizelyServiceProvider;

    private Provider<OfflineSyncJobScheduler> schedulerProvider;

    private Provider<CurrentTime> currentTimeProvider;

    private Provider<RefreshUseCase> refreshUseCaseProvider;

    private Provider<RatingPromptService> ratingPromptServiceProvider;

    private Provider<IndexViewModel> indexViewModelProvider;

    /**
     * Despite its name, this cached ViewModelFactory maps all six view models below and is handed
     * to all five fragments.
     */
    private Provider<ViewModelFactory> providesVideosFragmentViewModelFactoryProvider;

    private Provider<AppConfigUseCase> getAppConfigUseCaseProvider;

    private Provider<ProfileRouter> profileRouterProvider;

    private Provider<TopStoriesFragment> topStoriesFragmentProvider;

    private Provider<ListenFragment> listenFragmentProvider;

    private Provider<SMPViewModel> getSMPViewModelProvider;

    private Provider<VideosFragment> videosFragmentProvider;

    private Provider<TopicsFragment> topicsFragmentProvider;

    private Provider<PopularFragment> popularFragmentProvider;

    /**
     * Cached AppFragmentFactory keyed by the five fragment classes; this is the object injected
     * into DiscoveryActivity.
     */
    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private Provider<PopularViewModel> popularViewModelProvider;

    private Provider<TopicsViewModel> topicsViewModelProvider;

    private Provider<VideosViewModel> videosViewModelProvider;

    private Provider<ListenViewModel> listenViewModelProvider;

    private Provider<DiscoveryViewModel> discoveryViewModelProvider;

    /**
     * Always returns the BottomNavContext passed to create; the index destination mapper is the
     * only consumer.
     */
    private Provider<BottomNavContext> bottomNavContextProvider;

    /**
     * Kept for inject, which reads AppInfo and SignInProvider straight from the core instead of
     * going through the adapter providers.
     */
    private final CoreComponent coreComponent;

    private TopStoriesComponentImpl(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {
      this.coreComponent = coreComponent;

      // Order matters: initializeFragments reads bottomNavContextProvider, the five feed
      // view-model providers, contentCellPluginsProvider, appFlavourProvider,
      // trackingServiceProvider and others assigned in initializeDiscovery, so swapping these
      // calls would hand null providers to the factories it builds.
      initializeDiscovery(coreComponent,bottomNavContext);
      initializeFragments(coreComponent,bottomNavContext);
    }

    /**
     * Within this method each factory is created only after the providers it takes have been
     * assigned, because a factory keeps the provider references it is given at create time.
     */
    private void initializeDiscovery(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {

      // The plugin map is requested from the core only when ContentCellPlugins is first built;
      // SingleCheck then keeps that instance for later gets.
      this.contentCellPluginsProvider = SingleCheck.provider((Provider) ContentCellPlugins_Factory.create(new PluginsMapProvider(coreComponent)));

      // Creating these adapters calls nothing on the core yet; the first core getter runs only
      // when some dependent object is actually constructed.
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponent);

      this.fetchAppCoreContentUseCaseProvider = new FetchAppCoreContentUseCaseProvider(coreComponent);

      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponent);

      this.trackingServiceProvider = new TrackingServiceProvider(coreComponent);

      this.signInProvider = new SignInProviderProvider(coreComponent);

      this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(coreComponent);

      this.appFlavourProvider = new AppFlavourProvider(coreComponent);

      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponent);

      // GetEndpointUseCase and CheckCompatibilityUseCase stay local because only
      // BuildFeedUrlUseCase takes them; they are unscoped, so each get runs the module's provides
      // method again.
      Provider<GetEndpointUseCase> provideGetEndpointUseCaseProvider = TopStoriesModule_ProvideGetEndpointUseCaseFactory.create(remoteConfigRepositoryProvider, appFlavourProvider, preferencesRepositoryProvider);

      this.appInfoProvider = new AppInfoProvider(coreComponent);

      Provider<CheckCompatibilityUseCase> provideCheckCompatibilityUseCaseProvider = TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory.create(remoteConfigRepositoryProvider, appInfoProvider, preferencesRepositoryProvider);

      // This one unscoped provider feeds all five feed view models, so each view model built gets
      // its own BuildFeedUrlUseCase assembled from the sign-in, endpoint, preferences and
      // compatibility providers.
      Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider = BuildFeedUrlUseCase_Factory.create(signInProvider, provideGetEndpointUseCaseProvider, preferencesRepositoryProvider, provideCheckCompatibilityUseCaseProvider);

      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponent);

      this.schedulerProvider = new SchedulerProvider(coreComponent);

      this.currentTimeProvider = new CurrentTimeProvider(coreComponent);

      this.refreshUseCaseProvider = new RefreshUseCaseProvider(coreComponent);

      this.ratingPromptServiceProvider = new RatingPromptServiceProvider(coreComponent);

      // Unscoped: each get constructs a new DiscoveryViewModel from twelve providers, the widest
      // set of any view model here; its destination mapper factory takes no inputs.
      this.discoveryViewModelProvider = DiscoveryViewModel_Factory.create(fetchRubikContentUseCaseProvider, fetchAppCoreContentUseCaseProvider, rxJavaSchedulerProvider, TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory.create(), trackingServiceProvider, (javax.inject.Provider) buildFeedUrlUseCaseProvider, optimizelyServiceProvider, schedulerProvider, currentTimeProvider, refreshUseCaseProvider, ratingPromptServiceProvider, preferencesRepositoryProvider);

      // ListenViewModel takes five providers and, unlike Discovery, no app-core content, clock or
      // refresh use case.
      this.listenViewModelProvider = ListenViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, (javax.inject.Provider) buildFeedUrlUseCaseProvider, ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory.create(), trackingServiceProvider);

      // The videos, topics and popular view models take the same seven kinds of dependency, though
      // the factory argument order differs between them.
      this.videosViewModelProvider = VideosViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, (javax.inject.Provider) buildFeedUrlUseCaseProvider, VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory.create(), trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);

      this.topicsViewModelProvider = TopicsViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory.create(), (javax.inject.Provider) buildFeedUrlUseCaseProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);

      this.popularViewModelProvider = PopularViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, PopularNavigationModule_ProvidesPopularDestinationMapperFactory.create(), (javax.inject.Provider) buildFeedUrlUseCaseProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);

      // Assigned last in this phase but read first in the next, where the index destination mapper
      // depends on it.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContext);
    }

    /**
     * Everything built here is keyed by class: six view models into one ViewModelFactory and five
     * fragments into one AppFragmentFactory.
     */
    private void initializeFragments(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {
      // Unlike the other screens' mappers, the index mapper takes the bottom-nav context, so it
      // can only be built once bottomNavContextProvider has been assigned.
      Provider<DirectionsMapper> providesDestinationMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);

      // The index view model gets its follows manager from NoOpFollowsManagerModule and, unlike
      // the other five, takes no feed URL builder.
      this.indexViewModelProvider = IndexViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, providesDestinationMapperProvider, trackingServiceProvider, NoOpFollowsManagerModule_ProvidesFollowManagerFactory.create());

      // The capacity of 6 matches the six puts below. The map stores providers rather than
      // instances, so a view model is constructed only when one is requested for its class, while
      // SingleCheck keeps a single ViewModelFactory for this component.
      this.providesVideosFragmentViewModelFactoryProvider = SingleCheck.provider((Provider) ViewModelFactory_Factory.create((Provider) MapProviderFactory.builder(6)
          .put(DiscoveryViewModel.class, (Provider) discoveryViewModelProvider)
          .put(ListenViewModel.class, (Provider) listenViewModelProvider)
          .put(VideosViewModel.class, (Provider) videosViewModelProvider)
          .put(TopicsViewModel.class, (Provider) topicsViewModelProvider)
          .put(PopularViewModel.class, (Provider) popularViewModelProvider)
          .put(IndexViewModel.class, (Provider) indexViewModelProvider)
          .build()));

      this.getAppConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponent);

      // Unscoped, so each new TopStoriesFragment gets its own ProfileRouter built from the core's
      // AppConfigUseCase.
      this.profileRouterProvider = ProfileRouter_Factory.create(getAppConfigUseCaseProvider);

      // Only the top-stories fragment also takes the profile router and preferences; all five
      // fragments share the cached ViewModelFactory and ContentCellPlugins.
      this.topStoriesFragmentProvider = TopStoriesFragment_Factory.create(contentCellPluginsProvider, providesVideosFragmentViewModelFactoryProvider, profileRouterProvider, preferencesRepositoryProvider, trackingServiceProvider);

      this.listenFragmentProvider = ListenFragment_Factory.create(providesVideosFragmentViewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);

      // Used only by VideosFragment below, which is also the only fragment that takes the app
      // flavour.
      this.getSMPViewModelProvider = new SMPViewModelProvider(coreComponent);

      this.videosFragmentProvider = VideosFragment_Factory.create(providesVideosFragmentViewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider, getSMPViewModelProvider, appFlavourProvider);

      this.topicsFragmentProvider = TopicsFragment_Factory.create(providesVideosFragmentViewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);

      this.popularFragmentProvider = PopularFragment_Factory.create(providesVideosFragmentViewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);

      // The capacity of 5 matches the five fragment classes. Each fragment provider constructs a
      // new fragment per get, while SingleCheck keeps one AppFragmentFactory for this component.
      this.appFragmentFactoryProvider = SingleCheck.provider((Provider) AppFragmentFactory_Factory.create((Provider) MapProviderFactory.builder(5)
          .put(TopStoriesFragment.class, (Provider) topStoriesFragmentProvider)
          .put(ListenFragment.class, (Provider) listenFragmentProvider)
          .put(VideosFragment.class, (Provider) videosFragmentProvider)
          .put(TopicsFragment.class, (Provider) topicsFragmentProvider)
          .put(PopularFragment.class, (Provider) popularFragmentProvider)
          .build()));
    }

    @Override
    public void inject(DiscoveryActivity discoveryActivity) {
      injectDiscoveryActivity(discoveryActivity);
    }

    /**
     * Returns the same instance it was given; because the fragment factory comes from the cached
     * provider, repeated injections share one AppFragmentFactory.
     */
    private DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      DiscoveryActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      // AppInfo and SignInProvider are read from the core on every injection, and
      // checkNotNullFromComponent throws if the core returns null, so a core missing these fails
      // here rather than inside the activity.
      DiscoveryActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      DiscoveryActivity_MembersInjector.injectSignInProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()));
      return instance;
    }

    // Providers below read their dependency from the CoreComponent on each call.
    private static final class PluginsMapProvider
        implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      /**
       * Each adapter keeps only the core reference and resolves nothing until get is called.
       */
      private final CoreComponent coreComponent;

      PluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        // The map values are providers, so individual cell plugins are still built lazily per
        // content class; a null map from the core throws here.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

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
     * Named SchedulerProvider, but it supplies the OfflineSyncJobScheduler from getScheduler, not
     * the RxJavaScheduler supplied above.
     */
    private static final class SchedulerProvider implements Provider<OfflineSyncJobScheduler> {
      private final CoreComponent coreComponent;

      SchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OfflineSyncJobScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getScheduler());
      }
    }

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

    private static final class SMPViewModelProvider implements Provider<SMPViewModel> {
      private final CoreComponent coreComponent;

      SMPViewModelProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SMPViewModel get() {
        // Read on each get, so each VideosFragment constructed receives whatever SMPViewModel the
        // core returns at that moment.
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpViewModel());
      }
    }
  }
}
