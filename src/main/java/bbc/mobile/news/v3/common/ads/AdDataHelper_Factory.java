/*
 * Dagger factory for AdDataHelper. Each get() asks both providers for their current values and
 * builds a new helper through newInstance, so any sharing of dependencies is decided by the
 * providers given to create().
 */
package bbc.mobile.news.v3.common.ads;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdDataHelper_Factory implements Factory<AdDataHelper> {
  private final Provider<AdUnitProvider> adUnitProvider;

  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;

  public AdDataHelper_Factory(Provider<AdUnitProvider> adUnitProvider,
      Provider<AdvertConfigurationProvider> advertConfigurationProvider) {
    this.adUnitProvider = adUnitProvider;
    this.advertConfigurationProvider = advertConfigurationProvider;
  }

  // Resolves the providers in constructor-argument order and never caches the helper it returns.
  @Override
  public AdDataHelper get() {
    return newInstance(adUnitProvider.get(), advertConfigurationProvider.get());
  }

  // Wraps providers for deferred resolution, whereas newInstance below takes already-resolved
  // dependencies, both for get() and for callers that already hold them.
  public static AdDataHelper_Factory create(Provider<AdUnitProvider> adUnitProvider,
      Provider<AdvertConfigurationProvider> advertConfigurationProvider) {
    return new AdDataHelper_Factory(adUnitProvider, advertConfigurationProvider);
  }

  public static AdDataHelper newInstance(AdUnitProvider adUnitProvider,
      AdvertConfigurationProvider advertConfigurationProvider) {
    return new AdDataHelper(adUnitProvider, advertConfigurationProvider);
  }
}
