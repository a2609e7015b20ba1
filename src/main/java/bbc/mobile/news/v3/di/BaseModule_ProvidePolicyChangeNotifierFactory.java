/*
 * Supplies a PolicyChangeNotifier by resolving a PolicyFetcher and handing it to
 * BaseModule.providePolicyChangeNotifier, with a null check on the result.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded singleton scope means the component, not this factory, is expected to keep a single
 * notifier; get() here builds a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvidePolicyChangeNotifierFactory implements Factory<PolicyChangeNotifier> {
  private final Provider<PolicyFetcher> policyFetcherProvider;

  public BaseModule_ProvidePolicyChangeNotifierFactory(
      Provider<PolicyFetcher> policyFetcherProvider) {
    this.policyFetcherProvider = policyFetcherProvider;
  }

  @Override
  public PolicyChangeNotifier get() {
    // The fetcher is taken from its provider at call time, so the factory holds no fetcher between
    // calls.
    return providePolicyChangeNotifier(policyFetcherProvider.get());
  }

  public static BaseModule_ProvidePolicyChangeNotifierFactory create(
      Provider<PolicyFetcher> policyFetcherProvider) {
    return new BaseModule_ProvidePolicyChangeNotifierFactory(policyFetcherProvider);
  }

  public static PolicyChangeNotifier providePolicyChangeNotifier(PolicyFetcher policyFetcher) {
    return Preconditions.checkNotNullFromProvides(BaseModule.providePolicyChangeNotifier(policyFetcher));
  }
}
