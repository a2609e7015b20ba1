/*
 * Dagger factory that builds a PolicyFetcher from three dependencies: a PolicyModel repository
 * keyed with NoOptions, one keyed with FetchOptions, and a BaseEndpointsConfiguration. get()
 * resolves all three providers and hands them to PolicyFetcherModule.providePolicyFetcher through
 * the static providePolicyFetcher. The Singleton scope metadata only records the binding's scope
 * for the component. The factory itself caches nothing, so each direct get() runs the module
 * method again.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PolicyFetcherModule_ProvidePolicyFetcherFactory implements Factory<PolicyFetcher> {
  /**
   * Source of the repository typed with NoOptions, so it is read without per-request options.
   */
  private final Provider<Repository<String, NoOptions, PolicyModel>> assetRepositoryProvider;

  /**
   * Source of the repository typed with FetchOptions, the same type the network repository factory
   * produces.
   */
  private final Provider<Repository<String, FetchOptions, PolicyModel>> networkRepositoryProvider;

  private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

  public PolicyFetcherModule_ProvidePolicyFetcherFactory(
      Provider<Repository<String, NoOptions, PolicyModel>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, PolicyModel>> networkRepositoryProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
  }

  @Override
  public PolicyFetcher get() {
    // Each provider is resolved on every call, in the order of the module method's parameters.
    return providePolicyFetcher(assetRepositoryProvider.get(), networkRepositoryProvider.get(), baseEndpointsConfigurationProvider.get());
  }

  public static PolicyFetcherModule_ProvidePolicyFetcherFactory create(
      Provider<Repository<String, NoOptions, PolicyModel>> assetRepositoryProvider,
      Provider<Repository<String, FetchOptions, PolicyModel>> networkRepositoryProvider,
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider) {
    return new PolicyFetcherModule_ProvidePolicyFetcherFactory(assetRepositoryProvider, networkRepositoryProvider, baseEndpointsConfigurationProvider);
  }

  public static PolicyFetcher providePolicyFetcher(Repository<String, NoOptions, PolicyModel> assetRepository, Repository<String, FetchOptions, PolicyModel> networkRepository, BaseEndpointsConfiguration baseEndpointsConfiguration) {
    // Throws if the module method returns null, because a provided PolicyFetcher must be non-null.
    return Preconditions.checkNotNullFromProvides(PolicyFetcherModule.providePolicyFetcher(assetRepository, networkRepository, baseEndpointsConfiguration));
  }
}
