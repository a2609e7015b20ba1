/*
 * Dagger factory that builds PolicyEndpointProvider from providers of its two constructor
 * arguments. On every call, get() pulls one value from each provider and passes them to
 * newInstance, which only invokes the constructor; create just wraps the providers. get() itself
 * constructs a new instance each time, and the singleton scope is recorded here only as annotation
 * metadata.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicyEndpointProvider_Factory implements Factory<PolicyEndpointProvider> {
  private final Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;

  private final Provider<ModelFetcher<PolicyModel>> policyFetcherProvider;

  public PolicyEndpointProvider_Factory(
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider,
      Provider<ModelFetcher<PolicyModel>> policyFetcherProvider) {
    this.baseEndpointsConfigurationProvider = baseEndpointsConfigurationProvider;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyEndpointProvider get() {
    // Provider order matches the constructor: the configuration first, then the fetcher.
    return newInstance(baseEndpointsConfigurationProvider.get(), policyFetcherProvider.get());
  }

  public static PolicyEndpointProvider_Factory create(
      Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider,
      Provider<ModelFetcher<PolicyModel>> policyFetcherProvider) {
    return new PolicyEndpointProvider_Factory(baseEndpointsConfigurationProvider, policyFetcherProvider);
  }

  // Static, so callers that already hold both values can build an instance without a factory.
  public static PolicyEndpointProvider newInstance(
      BaseEndpointsConfiguration baseEndpointsConfiguration, ModelFetcher<PolicyModel> policyFetcher) {
    return new PolicyEndpointProvider(baseEndpointsConfiguration, policyFetcher);
  }
}
