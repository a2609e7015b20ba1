/*
 * Assembles the My News dependency graph from a CoreComponent and a BottomNavContext and uses it
 * to inject EditMyNewsActivity. factory returns a Factory whose create rejects null arguments and
 * builds MyNewsComponentImpl. Its constructor assigns one Provider field per dependency, each
 * built from providers assigned before it. Objects owned by CoreComponent are reached through
 * small adapters that call its getter on every get, so nothing is read from the core until a
 * provider is used. Only four providers are wrapped in SingleCheck and reuse their first result;
 * no caching is added to the rest in this class.
 */
package uk.co.quarator.chrysalis.mynews.di;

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
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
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
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule_ProvideUASClientFactory;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel_Factory;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity_MembersInjector;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsFragment;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsFragment_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment_Factory;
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
public final class DaggerMyNewsComponent {
  // Cannot be instantiated; the graph is reached only through factory.
  private DaggerMyNewsComponent() {
  }

  // Returns a new Factory on each call; Factory keeps no state, so instances are interchangeable.
  public static MyNewsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MyNewsComponent.Factory {
    @Override
    public MyNewsComponent create(CoreComponent coreComponent, BottomNavContext bottomNavContext) {
      // Both checks throw NullPointerException before any provider is wired, so a component is
      // never built around a null core or navigation context.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new MyNewsComponentImpl(coreComponent, bottomNavContext);
    }
  }

  // Holds the wired providers for one component, and each create call builds a separate graph, so
  // objects cached by SingleCheck are shared only within one instance.
  private static final class MyNewsComponentImpl implements MyNewsComponent {
    /**
     * Kept for values read straight from the core at injection time, such as the app info set on
     * the activity.
     */
    private final CoreComponent coreComponent;

    private final MyNewsComponentImpl myNewsComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<BBCHttpClient> bBCHttpClientProvider;

    private Provider<NetworkService> provideNetworkServiceProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<FollowedTopicsContentProvider> provideFollowTopicsContentProvider;

    private Provider<MyNewsUseCase> provideMyNewsUseCaseProvider;

    private Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    private Provider<BottomNavContext> bottomNavContextProvider;

    private Provider<DirectionsMapper> providesDestinationMapperProvider;

    private Provider<TrackingService> trackingServiceProvider;

    private Provider<OptimizelyService> optimizelyServiceProvider;

    private Provider<EditMyTopicsFollowProvider> provideFollowProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

    private Provider<MyNewsViewModel> myNewsViewModelProvider;

    /**
     * A Provider<ViewModel> built from myNewsViewModelProvider by the view-model module, used as
     * the map entry for MyNewsViewModel.
     */
    private Provider<ViewModel> myNewsViewModelProvider2;

    private Provider<ViewModel> providesMyTopicsCarouselViewModelMapProvider;

    private Provider<UASClient> provideUASClientProvider;

    private Provider<FollowsManager> providesFollowManagerProvider;

    private Provider<UASService> provideUASServiceProvider;

    private Provider<SearchProvider> provideSearchProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<EditMyTopicsViewModel> editMyTopicsViewModelProvider;

    private Provider<ViewModel> providesEditMyTopicsViewModelMapProvider;

    private Provider<ViewModelFactory> editMyTopicsViewModelFactoryProvider;

    /**
     * Raw-typed; provides a Map from ViewModel class to Provider<ViewModel> with three entries,
     * built in initialize2.
     */
    private Provider viewModelMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Raw-typed provider of the map from content type to cell plugin, taken from CoreComponent.
     */
    private Provider pluginsProvider;

    private Provider<ContentCellPlugins> contentCellPluginsProvider;

    private Provider<MyNewsFragment> myNewsFragmentProvider;

    private Provider<EditMyNewsFragment> editMyNewsFragmentProvider;

    /**
     * Raw-typed; provides a Map from fragment class to fragment Provider with two entries.
     */
    private Provider fragmentMapProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private MyNewsComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      this.coreComponent = coreComponentParam;
      // initialize must run first, because initialize2 passes fields it assigns, such as
      // contextProvider, provideFollowProvider and trackingServiceProvider, into new factories; in
      // the other order those fields would still be null.
      initialize(coreComponentParam, bottomNavContextParam);
      initialize2(coreComponentParam, bottomNavContextParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // This one HTTP client provider, built from the core context and OkHttpClient, feeds the
      // network service, follow provider, UAS client and search provider below.
      this.bBCHttpClientProvider = AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(contextProvider, okHttpClientProvider);
      this.provideNetworkServiceProvider = MyNewsModule_ProvideNetworkServiceFactory.create(bBCHttpClientProvider);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      // Content chain: the HTTP client gives the network service, which with app config gives the
      // followed-topics content provider, which with context gives MyNewsUseCase.
      this.provideFollowTopicsContentProvider = MyNewsModule_ProvideFollowTopicsContentProviderFactory.create(provideNetworkServiceProvider, appConfigUseCaseProvider);
      this.provideMyNewsUseCaseProvider = MyNewsModule_ProvideMyNewsUseCaseFactory.create(provideFollowTopicsContentProvider, contextProvider);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      // InstanceFactory returns on every get the BottomNavContext passed to create, so the
      // destination mapper is always built from that one object.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      this.providesDestinationMapperProvider = MyNewsNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.provideFollowProvider = MyNewsModule_ProvideFollowProviderFactory.create(bBCHttpClientProvider, appConfigUseCaseProvider);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponentParam);
      // The loading-state service and carousel tracking factories are created inline with no
      // inputs and kept in no field, so only this view model's provider refers to them.
      this.myTopicsCarouselViewModelProvider = MyTopicsCarouselViewModel_Factory.create(provideFollowProvider, MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory.create(), providesDestinationMapperProvider, MyNewsModule_ProvideTopicsCarouselTrackingFactory.create(), preferencesRepositoryProvider, optimizelyServiceProvider);
      // myTopicsCarouselViewModelProvider is also mapped in initialize2 and has no caching added
      // here, so MyNewsViewModel and a lookup through the view-model map may get different
      // carousel instances.
      this.myNewsViewModelProvider = MyNewsViewModel_Factory.create(provideMyNewsUseCaseProvider, rxJavaSchedulerProvider, providesDestinationMapperProvider, trackingServiceProvider, myTopicsCarouselViewModelProvider);
      this.myNewsViewModelProvider2 = MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory.create(myNewsViewModelProvider);
      this.provideUASClientProvider = UASClientModule_ProvideUASClientFactory.create(bBCHttpClientProvider, appConfigUseCaseProvider);
      // Follows chain: app config and the UAS client give the FollowsManager, which alone backs
      // the UAS service passed to EditMyTopicsViewModel.
      this.providesFollowManagerProvider = FollowsManagerModule_ProvidesFollowManagerFactory.create(appConfigUseCaseProvider, provideUASClientProvider);
      this.provideUASServiceProvider = MyNewsModule_ProvideUASServiceFactory.create(providesFollowManagerProvider);
      this.provideSearchProvider = MyNewsModule_ProvideSearchProviderFactory.create(bBCHttpClientProvider, appConfigUseCaseProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      // Resources are derived from the core context provider and are used only by
      // EditMyTopicsViewModel.
      this.provideResourcesProvider = MyNewsModule_ProvideResourcesFactory.create(contextProvider);
      // Three of its seven inputs, the follows state manager, the combine-data-source service and
      // the pager fragment provider, are module factories created inline with no dependencies.
      this.editMyTopicsViewModelProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory.create(provideFollowProvider, provideUASServiceProvider, MyNewsModule_ProvideFollowsStateManagerFactory.create(), provideSearchProvider, MyNewsModule_ProvideCombineDataSourceServiceFactory.create(), MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory.create(), provideResourcesProvider);
      this.providesEditMyTopicsViewModelMapProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory.create(editMyTopicsViewModelProvider);
      this.providesMyTopicsCarouselViewModelMapProvider = MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory.create(myTopicsCarouselViewModelProvider);
      // Keys are the three ViewModel classes and builder(3) sizes the map to match; each value is
      // the map-typed provider rather than the view model's own provider.
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
          .put(MyNewsViewModel.class, myNewsViewModelProvider2)
          .put(EditMyTopicsViewModel.class, providesEditMyTopicsViewModelMapProvider)
          .put(MyTopicsCarouselViewModel.class, providesMyTopicsCarouselViewModelMapProvider)
          .build();
      // SingleCheck keeps the first ViewModelFactory it gets, without locking, so MyNewsFragment
      // is given one factory object per component.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
      this.pluginsProvider = new PluginsProvider(coreComponentParam);
      // Also kept after its first creation, so every MyNewsFragment from this component shares one
      // ContentCellPlugins.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(pluginsProvider));
      this.myNewsFragmentProvider = MyNewsFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider, optimizelyServiceProvider);
      // A second factory over the same map, cached separately, so EditMyNewsFragment gets a
      // different factory object from MyNewsFragment even though both resolve the same view
      // models.
      this.editMyTopicsViewModelFactoryProvider = SingleCheck.provider(MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory.create(viewModelMapProvider));
      this.editMyNewsFragmentProvider = EditMyNewsFragment_Factory.create(editMyTopicsViewModelFactoryProvider, trackingServiceProvider);
      // The raw casts let the typed fragment providers go into an untyped map keyed by fragment
      // class.
      this.fragmentMapProvider = MapProviderFactory.builder(2)
          .put(MyNewsFragment.class, (Provider) myNewsFragmentProvider)
          .put(EditMyNewsFragment.class, (Provider) editMyNewsFragmentProvider)
          .build();
      // Cached once per component, so repeated injections hand out the same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapProvider));
    }

    @Override
    public void inject(EditMyNewsActivity target) {
      injectEditMyNewsActivity(target);
    }

    private EditMyNewsActivity injectEditMyNewsActivity(EditMyNewsActivity instance) {
      // Both values are fetched at injection time: the fragment factory from its cached provider,
      // and the app info straight from CoreComponent, where a null result throws
      // NullPointerException.
      EditMyNewsActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      EditMyNewsActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * Each core adapter calls its CoreComponent getter on every get rather than storing the
     * result, and checkNotNullFromComponent turns a null return into a NullPointerException. This
     * one supplies the Context used for the HTTP client, the use case and the resources.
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
     * Supplies the OkHttpClient, which only the HTTP client factory consumes.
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
     * Supplies the app config read by the content, follow, UAS client, follows manager and search
     * factories.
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
     * Supplies the scheduler, which only MyNewsViewModel uses.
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
     * Supplies the tracking service shared by MyNewsViewModel and both fragments.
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
     * Feeds both the carousel view model and MyNewsFragment.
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
     * Adapts getPreferences, whose result MyTopicsCarouselViewModel receives as its
     * PreferencesRepository.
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
     * Supplies a map from Content subclass to a CellPlugin provider; ContentCellPlugins is built
     * from it.
     */
    private static final class PluginsProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      private final CoreComponent coreComponent;

      PluginsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }
  }
}
