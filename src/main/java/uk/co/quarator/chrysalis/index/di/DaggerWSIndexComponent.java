/*
 * Builds the dependency graph that injects IndexActivity for a second variant of the index screen,
 * from a CoreComponent and a BottomNavContext given at creation. It follows the same steps as the
 * UK component, factory(), then create(), then inject(IndexActivity). Its view-model map holds
 * only IndexViewModel, and the view model's follows manager comes from a factory that takes no
 * inputs, not from one built from app config and an HTTP client. No HTTP, search or topic-editing
 * providers are wired here, so the graph needs fewer core objects.
 */
package uk.co.quarator.chrysalis.index.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule_ProvidesFollowManagerFactory;
import uk.co.quarator.chrysalis.index.ui.IndexActivity;
import uk.co.quarator.chrysalis.index.ui.IndexActivity_MembersInjector;
import uk.co.quarator.chrysalis.index.ui.IndexFragment;
import uk.co.quarator.chrysalis.index.ui.IndexFragment_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWSIndexComponent {
  // Private; factory() is the only way in.
  private DaggerWSIndexComponent() {
  }

  // A new factory per call; it holds no state.
  public static WSIndexComponent.Factory factory() {
    return new WSIndexComponentFactory();
  }

  private static final class WSIndexComponentFactory implements WSIndexComponent.Factory {
    @Override
    public WSIndexComponent create(CoreComponent coreComponent, BottomNavContext context) {
      // These null checks make a missing input fail at creation with a NullPointerException, not
      // later on first use.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(context);
      return new WSIndexComponentImpl(coreComponent, context);
    }
  }

  // Providers belong to each instance, so the cached plugins, view-model factory and fragment
  // factory are shared only by injections through this instance.
  private static final class WSIndexComponentImpl implements WSIndexComponent {
    /**
     * Kept for the app-info lookup made on every injection.
     */
    private final CoreComponent coreComponent;

    private final WSIndexComponentImpl self = this;

    private Provider cellPluginsMapProvider;

    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    private Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    /**
     * Named contextProvider here but holds the BottomNavContext; this graph has no Android Context
     * provider.
     */
    private Provider<BottomNavContext> contextProvider;

    private Provider<DirectionsMapper> providesDestinationMapperProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<IndexViewModel> indexViewModelProvider;

    /**
     * Raw provider of the one-entry map from view-model class to view-model provider.
     */
    private Provider viewModelMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<ChartBeat> chartBeatProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<AppFlavour> appFlavourProvider;

    private Provider<IndexFragment> indexFragmentProvider;

    private Provider fragmentMapProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private WSIndexComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext contextParam) {

      this.coreComponent = coreComponentParam;
      // Must run before inject, because all provider fields stay null until initialize assigns
      // them.
      initialize(coreComponentParam, contextParam);

    }

    private void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext contextParam) {
      // Fields are assigned in dependency order because each create() captures the provider values
      // at that moment; reordering could pass a null provider that fails only when get() runs.
      this.cellPluginsMapProvider = new CellPluginsMapProvider(coreComponentParam);
      // SingleCheck keeps the first ContentCellPlugins and returns it on later calls.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(cellPluginsMapProvider));
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      // Mapper for the index screen, built through the index navigation module from the wrapped
      // BottomNavContext.
      this.providesDestinationMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(contextProvider);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      // The fifth argument is created inline and not kept in a field, since nothing else in this
      // graph needs a follows manager.
      this.indexViewModelProvider = IndexViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, providesDestinationMapperProvider, trackingServiceProvider, NoOpFollowsManagerModule_ProvidesFollowManagerFactory.create());
      // Only IndexViewModel is registered; its Provider<IndexViewModel> is cast to a raw Provider
      // to fit the map's ViewModel value type.
      this.viewModelMapProvider = MapProviderFactory.builder(1)
        .put(IndexViewModel.class, (Provider) indexViewModelProvider)
        .build();
      // One ViewModelFactory per component, reused by every IndexFragment built here.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
      this.chartBeatProvider = new ChartBeatProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.appFlavourProvider = new AppFlavourProvider(coreComponentParam);
      // Same five inputs as in the UK graph; each get() builds a new IndexFragment.
      this.indexFragmentProvider = IndexFragment_Factory.create(contentCellPluginsProvider, viewModelFactoryProvider, chartBeatProvider, preferencesRepositoryProvider, appFlavourProvider);
      this.fragmentMapProvider = MapProviderFactory.builder(1)
        .put(IndexFragment.class, (Provider) indexFragmentProvider)
        .build();
      // Cached, so repeated injections through this component receive the same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapProvider));
    }

    private IndexActivity injectIndexActivity(IndexActivity instance) {
      // The fragment factory is set first, then the app info from the core component, which throws
      // a NullPointerException if the core returns null.
      IndexActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      IndexActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    @Override
    public void inject(IndexActivity indexActivity) {
      // Runs the member injection; the returned instance is not used.
      injectIndexActivity(indexActivity);
    }

    /**
     * Like the other nested providers here, it calls its core getter on every get() and rejects a
     * null result; nothing is cached.
     */
    private static final class CellPluginsMapProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      private final CoreComponent coreComponent;

      CellPluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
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
