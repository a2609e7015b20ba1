/*
 * Supplies the Policy network repository, keyed by String and fetched with FetchOptions, by
 * passing an OkHttpClientFactory and a Policy deserialiser to
 * RemoteConfigModule.provideNetworkRepository. Unlike the layout network repository, it takes no
 * RemoteConfigInteractor. That lets it feed the remote config interactor without depending on it.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import com.quarator.news.remoteconfiguration.model.Policy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteConfigModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, Policy>> {
  private final RemoteConfigModule module;

  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  /**
   * This deserialiser has the same type as the one the providePolicyExtractor binding of
   * RemoteConfigModule supplies.
   */
  private final Provider<Repository.Deserialiser<Policy>> deserialiserProvider;

  public RemoteConfigModule_ProvideNetworkRepositoryFactory(RemoteConfigModule module,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<Policy>> deserialiserProvider) {
    this.module = module;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, Policy> get() {
    // Both inputs are resolved again on each call, so every get builds a separate repository.
    return provideNetworkRepository(module, httpClientFactoryProvider.get(), deserialiserProvider.get());
  }

  public static RemoteConfigModule_ProvideNetworkRepositoryFactory create(RemoteConfigModule module,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<Policy>> deserialiserProvider) {
    return new RemoteConfigModule_ProvideNetworkRepositoryFactory(module, httpClientFactoryProvider, deserialiserProvider);
  }

  /** Proxies {@link RemoteConfigModule#provideNetworkRepository(OkHttpClientFactory, Repository.Deserialiser)}. */
  public static Repository<String, FetchOptions, Policy> provideNetworkRepository(
      RemoteConfigModule instance,
      OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<Policy> deserialiser) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkRepository(httpClientFactory, deserialiser));
  }
}
