/*
 * Dagger factory for PolicyImageConfigurationProvider, built from a provider of a ModelFetcher of
 * PolicyModel. get() asks the provider for a fetcher and passes it to newInstance, so each call
 * constructs a new object. The singleton scope appears here only as annotation metadata.
 */
package bbc.mobile.news.v3.common.provider.policy;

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
public final class PolicyImageConfigurationProvider_Factory implements Factory<PolicyImageConfigurationProvider> {
  private final Provider<ModelFetcher<PolicyModel>> modelFetcherProvider;

  public PolicyImageConfigurationProvider_Factory(
      Provider<ModelFetcher<PolicyModel>> modelFetcherProvider) {
    this.modelFetcherProvider = modelFetcherProvider;
  }

  @Override
  public PolicyImageConfigurationProvider get() {
    return newInstance(modelFetcherProvider.get());
  }

  // Stores the provider only; no fetcher is requested until get() is called.
  public static PolicyImageConfigurationProvider_Factory create(
      Provider<ModelFetcher<PolicyModel>> modelFetcherProvider) {
    return new PolicyImageConfigurationProvider_Factory(modelFetcherProvider);
  }

  // Usable when a fetcher is already at hand, without a Provider.
  public static PolicyImageConfigurationProvider newInstance(ModelFetcher<PolicyModel> modelFetcher) {
    return new PolicyImageConfigurationProvider(modelFetcher);
  }
}
