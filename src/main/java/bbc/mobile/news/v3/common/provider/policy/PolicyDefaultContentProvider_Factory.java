/*
 * Dagger factory that builds PolicyDefaultContentProvider from a PolicyFetcher through its
 * package-private constructor. The Singleton scope is recorded as metadata only, and no instance
 * is cached here. Each get therefore resolves the fetcher provider and builds a new provider.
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
public final class PolicyDefaultContentProvider_Factory implements Factory<PolicyDefaultContentProvider> {
  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyDefaultContentProvider_Factory(Provider<PolicyFetcher> policyFetcherProvider) {
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyDefaultContentProvider get() {
    return newInstance(policyFetcherProvider.get());
  }

  public static PolicyDefaultContentProvider_Factory create(
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyDefaultContentProvider_Factory(policyFetcherProvider);
  }

  public static PolicyDefaultContentProvider newInstance(PolicyFetcher policyFetcher) {
    // Builds directly from a fetcher already in hand, without going through a Provider.
    return new PolicyDefaultContentProvider(policyFetcher);
  }
}
