/*
 * Supplies the RemoteConfigInteractor by giving RemoteConfigModule.provideEndPointInteractor two
 * Policy repositories, one read with NoOptions and one fetched with FetchOptions, plus the
 * BaseEndpointsConfiguration. Those three inputs come from the asset repository, network
 * repository and base endpoints factories of the same module. The layout network repository
 * factory in turn takes the interactor built here as an input.
 */
package bbc.mobile.news.v3.di;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration;
import com.quarator.news.remoteconfiguration.model.Policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * This class only records the Singleton scope; get itself builds a new interactor on each call.
 * Whether one instance is shared depends on how the graph wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteConfigModule_ProvideEndPointInteractorFactory
    implements Factory<RemoteConfigInteractor> {
  private final RemoteConfigModule module;

  private final Provider<Repository<String, NoOptions, Policy>> assetRepositoryProvider;

  /**
   * Both repositories hold String-keyed Policy values. They differ only in their options type:
   * NoOptions for the asset source and FetchOptions here.
   */
  private final Provider<Repository<String, FetchOptions, Policy>> networkRepositoryProvider;

  private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

  public RemoteConfigModule_ProvideEndPointInteractorFactory(
      RemoteConfigModule module,
      Provider<Repository<String, NoOptions, Policy>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, Policy>> networkRepositoryProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    this.module = module;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
  }

  @Override
  public RemoteConfigInteractor get() {
    // Inputs are resolved in the order asset, network, endpoints. Building the network repository
    // in turn resolves its HTTP client factory and deserialiser.
    return provideEndPointInteractor(
        module,
        assetRepositoryProvider.get(),
        networkRepositoryProvider.get(),
        baseEndpointsConfigurationProvider.get());
  }

  public static RemoteConfigModule_ProvideEndPointInteractorFactory create(
      RemoteConfigModule module,
      Provider<Repository<String, NoOptions, Policy>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, Policy>> networkRepositoryProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    return new RemoteConfigModule_ProvideEndPointInteractorFactory(
        module,
        assetRepositoryProvider,
        networkRepositoryProvider,
        baseEndpointsConfigurationProvider);
  }

  /**
   * Proxies {@link RemoteConfigModule#provideEndPointInteractor(Repository, Repository,
   * BaseEndpointsConfiguration)}.
   */
  public static RemoteConfigInteractor provideEndPointInteractor(
      RemoteConfigModule instance,
      Repository<String, NoOptions, Policy> assetRepository,
      Repository<String, FetchOptions, Policy> networkRepository,
      BaseEndpointsConfiguration baseEndpointsConfiguration) {
    // A null interactor from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEndPointInteractor(
        assetRepository, networkRepository, baseEndpointsConfiguration));
  }
}
