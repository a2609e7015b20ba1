/*
 * Dagger factory that supplies the network policy repository. get() pulls an OkHttpClientFactory
 * and a PolicyModel deserialiser from its two providers and passes them through the static
 * provideNetworkRepository to PolicyFetcherModule.networkPolicyRepository. The result is checked
 * for null before it is returned. The static create is how the generated component builds this
 * factory. The factory keeps no instance, so every get() calls the module method again.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.model.app.PolicyModel;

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
public final class PolicyFetcherModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, PolicyModel>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<PolicyModel>> deserialiserProvider;

  public PolicyFetcherModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<PolicyModel>> deserialiserProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, PolicyModel> get() {
    // Both providers are resolved on every call, in the order the module method takes them.
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get());
  }

  public static PolicyFetcherModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<PolicyModel>> deserialiserProvider) {
    return new PolicyFetcherModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider);
  }

  public static Repository<String, FetchOptions, PolicyModel> provideNetworkRepository(OkHttpClientFactory httpClientFactory, Repository.Deserialiser<PolicyModel> deserialiser) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here rather than at some later use.
    return Preconditions.checkNotNullFromProvides(PolicyFetcherModule.networkPolicyRepository(httpClientFactory, deserialiser));
  }
}
