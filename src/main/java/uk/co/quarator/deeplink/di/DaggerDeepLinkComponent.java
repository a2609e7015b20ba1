/*
 * Builds the deep link object graph on top of a CoreComponent. factory returns a Factory whose
 * create rejects a null core component and constructs DeepLinkComponentImpl, whose initialize
 * wires each provider once, in dependency order. The core component supplies the HTTP client,
 * preferences, resolver URL source and scheduler. inject then gives DeepLinkActivity an
 * AppFragmentFactory built over a class-keyed map of the deep link fragment and two dialog
 * fragments. Two of those fragments share one ViewModelFactory built over a map holding the
 * DeepLinkViewModel provider. Both factories are cached per component, while the other providers
 * build on demand.
 */
package uk.co.quarator.deeplink.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResolveLinkUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.deeplink.di.modules.NavigationModule_ProvidesDirectionsMapperFactory;
import uk.co.quarator.deeplink.ui.DeepLinkActivity;
import uk.co.quarator.deeplink.ui.DeepLinkActivity_MembersInjector;
import uk.co.quarator.deeplink.ui.DeepLinkFragment;
import uk.co.quarator.deeplink.ui.DeepLinkFragment_Factory;
import uk.co.quarator.deeplink.ui.DeepLinkViewModel;
import uk.co.quarator.deeplink.ui.DeepLinkViewModel_Factory;
import uk.co.quarator.deeplink.ui.NetworkErrorDialogFragment;
import uk.co.quarator.deeplink.ui.NetworkErrorDialogFragment_Factory;
import uk.co.quarator.deeplink.ui.PushUnavailableDialogFragment;
import uk.co.quarator.deeplink.ui.PushUnavailableDialogFragment_Factory;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;

@DaggerGenerated
public final class DaggerDeepLinkComponent {
  private DaggerDeepLinkComponent() {
  }

  public static DeepLinkComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DeepLinkComponent.Factory {
    @Override
    public DeepLinkComponent create(CoreComponent coreComponent) {
      // This fails at once with a NullPointerException, rather than later when a provider first
      // reads from the core component.
      Preconditions.checkNotNull(coreComponent);
      return new DeepLinkComponentImpl(coreComponent);
    }
  }

  private static final class DeepLinkComponentImpl implements DeepLinkComponent {
    private final DeepLinkComponentImpl deepLinkComponentImpl = this;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider;

    private Provider<PreferencesRepository> getPreferencesProvider;

    private Provider<DeepLinkResolverUrlProvider> getDeepLinkResolverUrlProvider;

    private Provider<RemoteRepository> provideRemoteRepositoryProvider;

    private Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    private Provider<RxJavaScheduler> getRxJavaSchedulerProvider;

    private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

    /**
     * This is left as a raw Provider. The map it supplies holds providers cast to the raw type, so
     * its element types are not tracked here.
     */
    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<DeepLinkFragment> deepLinkFragmentProvider;

    private Provider<NetworkErrorDialogFragment> networkErrorDialogFragmentProvider;

    private Provider mapOfClassOfAndProviderOfFragmentProvider;

    private Provider<AppFragmentFactory> appFragmentFactoryProvider;

    private DeepLinkComponentImpl(CoreComponent coreComponentParam) {

      initialize(coreComponentParam);

    }

    /**
     * Order matters here: each create call captures the provider fields passed to it at that
     * moment. A field must therefore be assigned before any later line uses it, and moving a line
     * up would hand a null provider to a factory.
     */
    private void initialize(final CoreComponent coreComponentParam) {
      // These are adapters over CoreComponent getters. Each get call asks the core component
      // again, so any reuse comes from the core component itself.
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(coreComponentParam);
      this.provideNetworkRepositoryProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(getOkHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      this.getPreferencesProvider = new GetPreferencesProvider(coreComponentParam);
      this.getDeepLinkResolverUrlProvider = new GetDeepLinkResolverUrlProvider(coreComponentParam);
      // The remote repository combines a URL builder, the network repository, preferences and the
      // resolver URL source, and the resolve link use case is built from it.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideNetworkRepositoryProvider, getPreferencesProvider, getDeepLinkResolverUrlProvider);
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      this.getRxJavaSchedulerProvider = new GetRxJavaSchedulerProvider(coreComponentParam);
      // DeepLinkViewModel is not wrapped in SingleCheck, so each request through the view model
      // map creates a new one.
      this.deepLinkViewModelProvider = DeepLinkViewModel_Factory.create(provideResolveLinkUseCaseProvider, NavigationModule_ProvidesDirectionsMapperFactory.create(), getRxJavaSchedulerProvider);
      // Capacity 1 matches the one entry. The cast lets a DeepLinkViewModel provider sit in a map
      // of ViewModel providers.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(1).put(DeepLinkViewModel.class, (Provider) deepLinkViewModelProvider).build();
      // SingleCheck caches the first ViewModelFactory it gets, so the fragments below share one.
      // It does not lock, so concurrent first calls could each build one.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // The deep link fragment also takes preferences straight from the core component.
      this.deepLinkFragmentProvider = DeepLinkFragment_Factory.create(viewModelFactoryProvider, getPreferencesProvider);
      this.networkErrorDialogFragmentProvider = NetworkErrorDialogFragment_Factory.create(viewModelFactoryProvider);
      // Capacity 3 matches the three entries. PushUnavailableDialogFragment needs no dependencies,
      // so its factory takes none.
      this.mapOfClassOfAndProviderOfFragmentProvider = MapProviderFactory.builder(3).put(DeepLinkFragment.class, (Provider) deepLinkFragmentProvider).put(NetworkErrorDialogFragment.class, (Provider) networkErrorDialogFragmentProvider).put(PushUnavailableDialogFragment.class, (Provider) PushUnavailableDialogFragment_Factory.create()).build();
      // This is cached like the view model factory, so every inject on this component hands out
      // the same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    /**
     * Only the fragment factory is injected, and inject ignores the returned instance.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    /**
     * Each of these provider classes forwards to one CoreComponent getter and throws a
     * NullPointerException if that getter returns null. A missing core binding therefore fails on
     * first use, not when the component is created.
     */
    private static final class GetOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      GetOkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOkHttpClient());
      }
    }

    private static final class GetPreferencesProvider implements Provider<PreferencesRepository> {
      private final CoreComponent coreComponent;

      GetPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PreferencesRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    private static final class GetDeepLinkResolverUrlProvider implements Provider<DeepLinkResolverUrlProvider> {
      private final CoreComponent coreComponent;

      GetDeepLinkResolverUrlProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DeepLinkResolverUrlProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkResolverUrlProvider());
      }
    }

    private static final class GetRxJavaSchedulerProvider implements Provider<RxJavaScheduler> {
      private final CoreComponent coreComponent;

      GetRxJavaSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RxJavaScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler());
      }
    }
  }
}
