/*
 * Dagger factory that creates PolicyFeatureSetProvider from a provider of PolicyFetcher. That
 * class's constructor is package-private, and this factory sits in the same package, which lets
 * newInstance call it.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;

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
public final class PolicyFeatureSetProvider_Factory implements Factory<PolicyFeatureSetProvider> {
  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyFeatureSetProvider_Factory(Provider<PolicyFetcher> policyFetcherProvider) {
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyFeatureSetProvider get() {
    // Each call takes a fetcher from the provider and builds a new instance.
    return newInstance(policyFetcherProvider.get());
  }

  // Only wraps the provider; no fetcher is requested until get() is called.
  public static PolicyFeatureSetProvider_Factory create(
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyFeatureSetProvider_Factory(policyFetcherProvider);
  }

  public static PolicyFeatureSetProvider newInstance(PolicyFetcher policyFetcher) {
    return new PolicyFeatureSetProvider(policyFetcher);
  }
}
