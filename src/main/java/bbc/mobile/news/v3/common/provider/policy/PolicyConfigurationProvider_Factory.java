/*
 * Dagger factory that builds PolicyConfigurationProvider from a PolicyFetcher. It can use the
 * package-private constructor because it shares the package. The Singleton scope is recorded as
 * metadata only. Nothing is cached here, so every get builds a new provider.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PolicyConfigurationProvider_Factory implements Factory<PolicyConfigurationProvider> {
  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyConfigurationProvider_Factory(Provider<PolicyFetcher> policyFetcherProvider) {
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyConfigurationProvider get() {
    return newInstance(policyFetcherProvider.get());
  }

  public static PolicyConfigurationProvider_Factory create(
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyConfigurationProvider_Factory(policyFetcherProvider);
  }

  public static PolicyConfigurationProvider newInstance(PolicyFetcher policyFetcher) {
    // Builds directly from a fetcher already in hand, skipping the Provider lookup.
    return new PolicyConfigurationProvider(policyFetcher);
  }
}
