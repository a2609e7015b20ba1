/*
 * Builds the search feature's object graph on top of a CoreComponent and uses it to fill a
 * SearchActivity's fragment factory. The Factory checks both inputs and hands them to
 * SearchComponentImpl, whose initialize wires every provider once, in dependency order. Core
 * services arrive through small adapters that call one CoreComponent getter on each get. Module
 * factories combine them into the search repository, use case, view model, view-model factory and
 * fragment. Providers only build objects when get is called, so nothing beyond the provider chain
 * exists until inject asks for the fragment factory; a few providers memoize their result, the
 * rest call through every time.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule_ProvideBBCHttpClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider_Factory;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.chrysalis.search.ui.SearchActivity;
import uk.co.quarator.chrysalis.search.ui.SearchActivity_MembersInjector;
import uk.co.quarator.chrysalis.search.ui.SearchFragment;
import uk.co.quarator.chrysalis.search.ui.SearchFragment_Factory;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel_Factory;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSearchComponent {
  // Private so that instances come only through factory(); the class itself holds no state.
  private DaggerSearchComponent() {
  }

  // Each call returns a new Factory, and each create call builds an independent graph, so memoized
  // values such as the tablet flag are never shared between two components.
  public static SearchComponent.Factory factory() {
    return new Factory();
  }

  // Both arguments must be non-null: Preconditions.checkNotNull throws NullPointerException before
  // any provider is wired, so a half-built component is never returned.
  private static final class Factory implements SearchComponent.Factory {
    @Override
    public SearchComponent create(CoreComponent coreComponent, BottomNavContext bottomNavContext) {
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new SearchComponentImpl(coreComponent, bottomNavContext);
    }
  }

  // Holds the provider graph as fields that are assigned only inside initialize, so every field is
  // null until the constructor has finished.
  private static final class SearchComponentImpl implements SearchComponent {
    private final SearchComponentImpl searchComponentImpl = this;

    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private Provider<Context> contextProvider;

    private Provider<SearchConfigUseCase> searchConfigUseCaseProvider;

    private Provider<OkHttpClient> noCacheTelemetryEnabledClientProvider;

    /**
     * Wrapped in DoubleCheck in initialize, so the tablet result is computed at most once per
     * component and the same object reaches both the search repository and the search fragment.
     */
    private Provider<SearchModule.SearchIsTablet> searchIsTabletProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    /**
     * Memoized with DoubleCheck: after the first get reads preferences, later gets return the same
     * Boolean for the life of this component.
     */
    private Provider<Boolean> isTeamEndpointProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProvider;

    private Provider<Repository<String, FetchOptions, BaseResponse>> provideResponseExtractorProvider;

    private Provider<RemoteRepository> provideRemoteRepositoryProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    /**
     * Despite the name, this holds the search network repository built from the no-cache telemetry
     * client plus the search deserialiser, not the bare deserialiser; it feeds
     * provideSearchRepositoryProvider.
     */
    private Provider<uk.co.quarator.colca.Repository<String, FetchOptions, RawSearchResponse>> provideExtractorProvider;

    private Provider<URIEncoder> uriEncoderProvider;

    private Provider<ArticleSearchUseCase> provideSearchInteractorProvider;

    private Provider<CurrentTime> currentTimeProvider;

    private Provider<BBCHttpClient> provideBBCHttpClientProvider;

    private Provider<AppConfigUseCase> appConfigUseCaseProvider;

    private Provider<SearchTopicsListProvider> provideSearchTopicsProvider;

    private Provider<MonitoringService> provideMonitoringServiceProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    /**
     * The same view-model factory re-typed as Provider<ViewModel> so it can be stored as a value
     * in the view-model map.
     */
    private Provider<ViewModel> searchViewModelProvider2;

    /**
     * Raw provider whose get yields a map from view-model class to view-model provider, with
     * SearchViewModel.class as its only key.
     */
    private Provider mapProvider;

    /**
     * Memoized with SingleCheck, so one ViewModelFactory is reused by every SearchFragment this
     * component creates.
     */
    private Provider<ViewModelFactory> providesSearchViewModelFactoryProvider;

    private Provider<TrackingService> provideTrackingServiceProvider;

    private Provider<SearchAuditFlagService> provideSearchAuditFlagServiceProvider;

    private Provider<SearchTrackingPresenter> provideTrackingPresenterProvider;

    private Provider<BottomNavContext> bottomNavContextProvider;

    private Provider<DirectionsMapper> provideDirectionMapperProvider;

    private Provider<SearchFragment> searchFragmentProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private SearchComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {

      initialize(coreComponentParam, bottomNavContextParam);

    }

    /**
     * Order matters because each factory keeps the provider references it is given at creation:
     * passing a field before it is assigned would capture null and fail only at the first get. For
     * example, the search network repository at the extractor line needs the no-cache client
     * adapter assigned just before it. The core adapters only store the component and make no
     * calls here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // Not memoized, so each get asks SearchModule again, with fresh RemoteConfigRepository and
      // Context lookups from the core component.
      this.searchConfigUseCaseProvider = SearchModule_ProvideSearchConfigUseCaseFactory.create(remoteConfigRepositoryProvider, contextProvider);
      this.noCacheTelemetryEnabledClientProvider = new NoCacheTelemetryEnabledClientProvider(coreComponentParam);
      // DoubleCheck locks on its first computation, so even concurrent first gets observe one
      // SearchIsTablet value.
      this.searchIsTabletProvider = DoubleCheck.provider(SearchModule_ProvidesIsTabletFactory.create(contextProvider));
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.isTeamEndpointProvider = DoubleCheck.provider(SearchModule_ProvidesIsTeamEndpointFactory.create(preferencesRepositoryProvider));
      // Pairs the no-cache telemetry client with the search deserialiser; the deserialiser factory
      // is a single shared instance, so no new factory object is made here.
      this.provideExtractorProvider = SearchModule_ProvideNetworkRepositoryFactory.create(noCacheTelemetryEnabledClientProvider, SearchModule_ProvideExtractorFactory.create());
      this.provideOkHttpClientProvider = new ProvideOkHttpClientProvider(coreComponentParam);
      this.deepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponentParam);
      // A separate repository over the general OkHttp client, used only by the core remote
      // resolver, so search and remote-resolver traffic go through different clients.
      this.provideResponseExtractorProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(provideOkHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      // RemoteRepository combines a URL builder, the remote-resolver repository, preferences and
      // the deep-link resolver URL provider.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideResponseExtractorProvider, preferencesRepositoryProvider, deepLinkResolverUrlProvider);
      // The repository receives the search network repository, the memoized team-endpoint Boolean,
      // the memoized tablet flag and the remote repository, in that order.
      this.provideSearchRepositoryProvider = SearchModule_ProvideSearchRepositoryFactory.create(provideExtractorProvider, isTeamEndpointProvider, searchIsTabletProvider, provideRemoteRepositoryProvider);
      this.uriEncoderProvider = new UriEncoderProvider(coreComponentParam);
      // Example: two gets on the view-model provider create two use cases and two search
      // repositories, yet both share the one team-endpoint Boolean and the one SearchIsTablet from
      // their DoubleCheck wrappers.
      this.provideSearchInteractorProvider = SearchModule_ProvideSearchInteractorFactory.create(searchConfigUseCaseProvider, provideSearchRepositoryProvider, uriEncoderProvider);
      this.currentTimeProvider = new CurrentTimeProvider(coreComponentParam);
      // Wraps the context and the general OkHttp client; here it feeds only the search topics
      // provider.
      this.provideBBCHttpClientProvider = AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(contextProvider, provideOkHttpClientProvider);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      this.provideSearchTopicsProvider = SearchModule_ProvideSearchTopicsProviderFactory.create(provideBBCHttpClientProvider, appConfigUseCaseProvider, contextProvider);
      this.provideMonitoringServiceProvider = new ProvideMonitoringServiceProvider(coreComponentParam);
      // The dispatcher and paging-config factories take no inputs, so they can be created inline
      // rather than held in fields.
      this.searchViewModelProvider = SearchViewModel_Factory.create(provideSearchInteractorProvider, DispatcherProvider_Factory.create(), SearchModule_ProvidePagingConfigFactory.create(), currentTimeProvider, provideSearchTopicsProvider, provideMonitoringServiceProvider, appConfigUseCaseProvider);
      this.searchViewModelProvider2 = ViewModelModule_BindSearchViewModelFactory.create(searchViewModelProvider);
      // builder(1) sizes the map for exactly one entry, and the single put registers
      // SearchViewModel.
      this.mapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SearchViewModel.class, searchViewModelProvider2).build();
      this.providesSearchViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesSearchViewModelFactoryFactory.create(mapProvider));
      this.provideTrackingServiceProvider = new ProvideTrackingServiceProvider(coreComponentParam);
      this.provideSearchAuditFlagServiceProvider = new ProvideSearchAuditFlagServiceProvider(coreComponentParam);
      this.provideTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(provideTrackingServiceProvider);
      // Wraps the caller's BottomNavContext, which create already checked for null; every get
      // returns that same object.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      this.provideDirectionMapperProvider = SearchNavigationModule_ProvideDirectionMapperFactory.create(bottomNavContextProvider);
      // Each get builds a new SearchFragment, but the ViewModelFactory and tablet flag it receives
      // are the memoized shared instances.
      this.searchFragmentProvider = SearchFragment_Factory.create(providesSearchViewModelFactoryProvider, provideTrackingServiceProvider, provideTrackingPresenterProvider, provideDirectionMapperProvider, searchIsTabletProvider, provideSearchAuditFlagServiceProvider, provideMonitoringServiceProvider, DispatcherProvider_Factory.create());
      // The raw cast lets the Provider<SearchFragment> field sit in a map whose values are
      // Provider<Fragment>. AppFragmentFactory is memoized with SingleCheck, so one instance
      // serves every injection.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(1).put(SearchFragment.class, (Provider) searchFragmentProvider).build()));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Sets only the fragment factory, so every SearchActivity injected by this component gets the
     * same AppFragmentFactory instance.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    /**
     * Like every adapter below, it stores the core component and calls its getter on each get with
     * no caching; a null result makes checkNotNullFromComponent throw NullPointerException.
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
     * The context feeds the config use case, the tablet check, the HTTP client and the topics
     * provider.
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
     * Reads a different getter from the general OkHttp client adapter; this client serves only the
     * search network repository.
     */
    private static final class NoCacheTelemetryEnabledClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      NoCacheTelemetryEnabledClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getNoCacheTelemetryEnabledClient());
      }
    }

    /**
     * Preferences feed both the team-endpoint flag and the remote repository.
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

    private static final class ProvideOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      ProvideOkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOkHttpClient());
      }
    }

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

    private static final class ProvideMonitoringServiceProvider implements Provider<MonitoringService> {
      private final CoreComponent coreComponent;

      ProvideMonitoringServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MonitoringService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getMonitoringService());
      }
    }

    /**
     * Tracking service feeds both the search fragment directly and the tracking presenter.
     */
    private static final class ProvideTrackingServiceProvider implements Provider<TrackingService> {
      private final CoreComponent coreComponent;

      ProvideTrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }

    private static final class ProvideSearchAuditFlagServiceProvider implements Provider<SearchAuditFlagService> {
      private final CoreComponent coreComponent;

      ProvideSearchAuditFlagServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SearchAuditFlagService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSearchAuditFlagService());
      }
    }
  }
}
