/*
 * Builds the dependency graph that injects IndexActivity for one variant of the index screen, from
 * objects taken from a CoreComponent and a BottomNavContext given at creation. Callers get a
 * factory from factory(), pass both inputs to create(), and then call inject(IndexActivity). The
 * component's initialize method wires every provider once, in dependency order, so that later
 * factories capture providers that are already assigned; objects are then built lazily on get().
 * Besides IndexViewModel, the view-model map also holds the news, topic-editing and
 * topics-carousel view models, which pull in HTTP, follows and search services built from core
 * objects.
 */
package uk.co.quarator.chrysalis.index.di;

import android.content.Context;
import android.content.res.Resources;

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
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule_ProvideBBCHttpClientFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexActivity;
import uk.co.quarator.chrysalis.index.ui.IndexActivity_MembersInjector;
import uk.co.quarator.chrysalis.index.ui.IndexFragment;
import uk.co.quarator.chrysalis.index.ui.IndexFragment_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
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
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel_Factory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.uas.UASClient;
import uk.co.quarator.uas.follows.FollowsManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUKIndexComponent {
  // Private, so the class is used only through the static factory() entry point.
  private DaggerUKIndexComponent() {
  }

  // Returns a fresh, stateless factory on each call; all state lives in the component that
  // create() returns.
  public static UKIndexComponent.Factory factory() {
    return new UKIndexComponentFactory();
  }

  private static final class UKIndexComponentFactory implements UKIndexComponent.Factory {
    @Override
    public UKIndexComponent create(CoreComponent coreComponent, BottomNavContext context) {
      // A null for either input is rejected here with a NullPointerException, so the component and
      // the InstanceFactory that wraps the context never receive null.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(context);
      return new UKIndexComponentImpl(coreComponent, context);
    }
  }

  // Each instance owns its own providers, so the cached ContentCellPlugins, ViewModelFactory and
  // AppFragmentFactory are shared only by injections made through the same component.
  private static final class UKIndexComponentImpl implements UKIndexComponent {
    /**
     * Kept after construction because injectIndexActivity reads the app info straight from it on
     * every injection, not through a provider field.
     */
    private final CoreComponent coreComponent;

    private final UKIndexComponentImpl self = this;

    /**
     * Raw type for the provider of the map from content class to cell-plugin provider; it is the
     * only input of ContentCellPlugins.
     */
    private Provider cellPluginsMapProvider;

    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    /**
     * Android Context from the core component, used by the HTTP client, the news use case and
     * Resources; not to be confused with contextProvider2.
     */
    private Provider<Context> contextProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<BBCHttpClient> provideBBCHttpClientProvider;

    private Provider<NetworkService> provideNetworkServiceProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<FollowedTopicsContentProvider> followedTopicsContentProvider;

    private Provider<MyNewsUseCase> myNewsUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    /**
     * Wraps the BottomNavContext passed to create(); every get() returns that same instance.
     */
    private Provider<BottomNavContext> contextProvider2;

    /**
     * Destination mapper for the news and topics-carousel view models; IndexViewModel gets its own
     * mapper from providesDestinationMapperProvider, though both are built from the same
     * BottomNavContext.
     */
    private Provider<DirectionsMapper> myNewsNavigationModuleProvidesDestinationMapperProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<EditMyTopicsFollowProvider> editMyTopicsFollowProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<OptimizelyService> optimizelyServiceProvider;

    private Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

    private Provider<MyNewsViewModel> myNewsViewModelProvider;

    private Provider<ViewModel> myNewsViewModelMapProvider;

    private Provider<UASClient> uASClientProvider;

    private Provider<FollowsManager> followsManagerProvider;

    private Provider<UASService> uASServiceProvider;

    private Provider<SearchProvider> searchProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<EditMyTopicsViewModel> editMyTopicsViewModelProvider;

    private Provider<ViewModel> editMyTopicsViewModelMapProvider;

    private Provider<ViewModel> myTopicsCarouselViewModelMapProvider;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<DirectionsMapper> providesDestinationMapperProvider;

    private Provider<IndexViewModel> indexViewModelProvider;

    /**
     * Raw provider of the map from view-model class to view-model provider that ViewModelFactory
     * is built from.
     */
    private Provider viewModelMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ChartBeat> chartBeatProvider;

    private Provider<AppFlavour> appFlavourProvider;

    private Provider<IndexFragment> indexFragmentProvider;

    /**
     * Raw provider of a one-entry map from fragment class to fragment provider, consumed by
     * AppFragmentFactory.
     */
    private Provider fragmentMapProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private UKIndexComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext contextParam) {

      this.coreComponent = coreComponentParam;
      // initialize must run here, before any inject call, because every provider field is null
      // until it does.
      initialize(coreComponentParam, contextParam);

    }

    private void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext contextParam) {
      // Order matters throughout: each create() call captures the field values current at that
      // moment, so a provider must be assigned above every line that passes it on; moving a line
      // above its inputs would hand a null provider to a factory and fail only when get() is first
      // called.
      this.cellPluginsMapProvider = new CellPluginsMapProvider(coreComponentParam);
      // SingleCheck keeps the first ContentCellPlugins it builds and returns that one afterwards,
      // so the core plugin map is read only when that first instance is created.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(cellPluginsMapProvider));
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // This single HTTP client provider, built from the Android Context and the core
      // OkHttpClient, feeds the network service, the follow provider, the UAS client and the
      // search provider; it is not wrapped in SingleCheck, so any reuse of a client is up to the
      // module.
      this.provideBBCHttpClientProvider = AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(contextProvider, okHttpClientProvider);
      this.provideNetworkServiceProvider = MyNewsModule_ProvideNetworkServiceFactory.create(provideBBCHttpClientProvider);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      this.followedTopicsContentProvider = MyNewsModule_ProvideFollowTopicsContentProviderFactory.create(provideNetworkServiceProvider, appConfigUseCaseProvider);
      this.myNewsUseCaseProvider = MyNewsModule_ProvideMyNewsUseCaseFactory.create(followedTopicsContentProvider, contextProvider);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      // InstanceFactory lets the constructor argument be passed wherever a provider is expected.
      this.contextProvider2 = InstanceFactory.create(contextParam);
      this.myNewsNavigationModuleProvidesDestinationMapperProvider = MyNewsNavigationModule_ProvidesDestinationMapperFactory.create(contextProvider2);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.editMyTopicsFollowProvider = MyNewsModule_ProvideFollowProviderFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponentParam);
      // Built before the news view model because MyNewsViewModel_Factory takes it as an input; the
      // loading-state and tracking factories created inline take no inputs.
      this.myTopicsCarouselViewModelProvider = MyTopicsCarouselViewModel_Factory.create(editMyTopicsFollowProvider, MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory.create(), myNewsNavigationModuleProvidesDestinationMapperProvider, MyNewsModule_ProvideTopicsCarouselTrackingFactory.create(), preferencesRepositoryProvider, optimizelyServiceProvider);
      this.myNewsViewModelProvider = MyNewsViewModel_Factory.create(myNewsUseCaseProvider, rxJavaSchedulerProvider, myNewsNavigationModuleProvidesDestinationMapperProvider, trackingServiceProvider, myTopicsCarouselViewModelProvider);
      // Adapts the news view model provider to a Provider<ViewModel> for the view-model map.
      this.myNewsViewModelMapProvider = MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory.create(myNewsViewModelProvider);
      this.uASClientProvider = UASClientModule_ProvideUASClientFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider);
      // The follows manager is built from app config and the UAS client; this one provider feeds
      // both the UAS service and IndexViewModel, and since it is not wrapped in SingleCheck,
      // whether they share an instance depends on the module.
      this.followsManagerProvider = FollowsManagerModule_ProvidesFollowManagerFactory.create(appConfigUseCaseProvider, uASClientProvider);
      this.uASServiceProvider = MyNewsModule_ProvideUASServiceFactory.create(followsManagerProvider);
      this.searchProvider = MyNewsModule_ProvideSearchProviderFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider);
      this.resourcesProvider = MyNewsModule_ProvideResourcesFactory.create(contextProvider);
      // The topic-editing view model combines the follow provider, UAS service, search provider
      // and Resources with three module factories that take no inputs.
      this.editMyTopicsViewModelProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory.create(editMyTopicsFollowProvider, uASServiceProvider, MyNewsModule_ProvideFollowsStateManagerFactory.create(), searchProvider, MyNewsModule_ProvideCombineDataSourceServiceFactory.create(), MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory.create(), resourcesProvider);
      this.editMyTopicsViewModelMapProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory.create(editMyTopicsViewModelProvider);
      this.myTopicsCarouselViewModelMapProvider = MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory.create(myTopicsCarouselViewModelProvider);
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.providesDestinationMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(contextProvider2);
      // IndexViewModel uses the index-specific destination mapper and the same follows manager
      // provider as the UAS service.
      this.indexViewModelProvider = IndexViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, providesDestinationMapperProvider, trackingServiceProvider, followsManagerProvider);
      // The builder is sized for these four entries: three come through module map factories
      // already typed as Provider<ViewModel>, while IndexViewModel's provider is added with a raw
      // cast because it is typed Provider<IndexViewModel>; adding a view model means raising the
      // size and adding an entry.
      this.viewModelMapProvider = MapProviderFactory.<Class<?>, ViewModel>builder(4)
        .put(MyNewsViewModel.class, myNewsViewModelMapProvider)
        .put(EditMyTopicsViewModel.class, editMyTopicsViewModelMapProvider)
        .put(MyTopicsCarouselViewModel.class, myTopicsCarouselViewModelMapProvider)
        .put(IndexViewModel.class, (Provider) indexViewModelProvider)
        .build();
      // Cached, so every IndexFragment built by this component shares one ViewModelFactory and
      // thus one view-model map.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
      this.chartBeatProvider = new ChartBeatProvider(coreComponentParam);
      this.appFlavourProvider = new AppFlavourProvider(coreComponentParam);
      // IndexFragment is not cached: each get() builds a new fragment from the cached plugins and
      // view-model factory and fresh core lookups for the other three inputs.
      this.indexFragmentProvider = IndexFragment_Factory.create(contentCellPluginsProvider, viewModelFactoryProvider, chartBeatProvider, preferencesRepositoryProvider, appFlavourProvider);
      this.fragmentMapProvider = MapProviderFactory.builder(1)
        .put(IndexFragment.class, (Provider) indexFragmentProvider)
        .build();
      // Cached, so repeated injections through this component give the activity the same
      // AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapProvider));
    }

    /**
     * Sets the fragment factory and then the app info on the given activity and returns it; the
     * app info is read from the core component on every call, and a null result raises a
     * NullPointerException.
     */
    private IndexActivity injectIndexActivity(IndexActivity instance) {
      IndexActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      IndexActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    @Override
    public void inject(IndexActivity indexActivity) {
      // Delegates to injectIndexActivity and drops the returned instance.
      injectIndexActivity(indexActivity);
    }

    /**
     * Each core-backed provider class from here down holds only the CoreComponent and, on every
     * get(), calls the matching getter and throws a NullPointerException if it returns null; none
     * of them caches.
     */
    private static final class CellPluginsMapProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      private final CoreComponent coreComponent;

      CellPluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        // Returns the core component's map from content class to cell-plugin provider.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    /**
     * Supplies the Android Context that the HTTP client, news use case and Resources providers
     * use.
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
     * Supplies the OkHttpClient that the HTTP client provider combines with the Context.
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
     * App config reaches five consumers: the followed-topics content provider, the follow
     * provider, the UAS client, the follows manager and the search provider.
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
     * The scheduler is shared by the news and index view model factories.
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
     * The tracking service goes to the news and index view model factories.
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
     * Preferences go to the topics-carousel view model and IndexFragment.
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
     * Used only by the topics-carousel view model.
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
     * Content use case used only by IndexViewModel.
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
     * Used only by IndexFragment.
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
     * Used only by IndexFragment.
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
  }
}
