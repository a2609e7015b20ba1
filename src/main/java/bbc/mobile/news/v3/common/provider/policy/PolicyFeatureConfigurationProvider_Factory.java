/*
 * Dagger factory for PolicyFeatureConfigurationProvider. It holds providers of a Context and a
 * PolicyFetcher; get() draws one of each on every call and hands them to newInstance, which calls
 * the constructor.
 */
package bbc.mobile.news.v3.common.provider.policy;

import android.content.Context;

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
public final class PolicyFeatureConfigurationProvider_Factory implements Factory<PolicyFeatureConfigurationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<PolicyFetcher> policyFetcherProvider;

  public PolicyFeatureConfigurationProvider_Factory(Provider<Context> contextProvider,
      Provider<PolicyFetcher> policyFetcherProvider) {
    this.contextProvider = contextProvider;
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyFeatureConfigurationProvider get() {
    // A new instance is built on each call, and the singleton scope is only recorded as metadata
    // here.
    return newInstance(contextProvider.get(), policyFetcherProvider.get());
  }

  // create only stores the providers; nothing is built until get() is called.
  public static PolicyFeatureConfigurationProvider_Factory create(Provider<Context> contextProvider,
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new PolicyFeatureConfigurationProvider_Factory(contextProvider, policyFetcherProvider);
  }

  // Builds the provider directly from values, skipping the Provider indirection.
  public static PolicyFeatureConfigurationProvider newInstance(Context context,
      PolicyFetcher policyFetcher) {
    return new PolicyFeatureConfigurationProvider(context, policyFetcher);
  }
}
