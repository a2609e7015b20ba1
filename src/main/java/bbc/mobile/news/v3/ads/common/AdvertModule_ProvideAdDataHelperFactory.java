/*
 * Dagger factory that builds an AdDataHelper from two injected providers by delegating to
 * AdvertModule.provideAdDataHelper. Unlike the no-argument factories beside it, it keeps
 * per-instance provider fields, so each instance is made through create or the constructor rather
 * than a shared holder.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class AdvertModule_ProvideAdDataHelperFactory implements Factory<AdDataHelper> {
  private final Provider<AdUnitProvider> adUnitProvider;

  private final Provider<AdvertConfigurationProvider> advertConfigurationProvider;

  public AdvertModule_ProvideAdDataHelperFactory(Provider<AdUnitProvider> adUnitProvider,
      Provider<AdvertConfigurationProvider> advertConfigurationProvider) {
    this.adUnitProvider = adUnitProvider;
    this.advertConfigurationProvider = advertConfigurationProvider;
  }

  @Override
  public AdDataHelper get() {
    // Both providers are asked again on every get, and a new helper is built each time. Nothing is
    // cached here, so repeated injections get distinct helpers.
    return provideAdDataHelper(adUnitProvider.get(), advertConfigurationProvider.get());
  }

  // Returns a new factory on each call, because the providers differ per component.
  public static AdvertModule_ProvideAdDataHelperFactory create(
      Provider<AdUnitProvider> adUnitProvider,
      Provider<AdvertConfigurationProvider> advertConfigurationProvider) {
    return new AdvertModule_ProvideAdDataHelperFactory(adUnitProvider, advertConfigurationProvider);
  }

  public static AdDataHelper provideAdDataHelper(AdUnitProvider adUnitProvider,
      AdvertConfigurationProvider advertConfigurationProvider) {
    // checkNotNullFromProvides throws if the module method returns null, turning a null binding
    // into an immediate failure instead of a later one. It is static so generated code can call it
    // without a factory instance.
    return Preconditions.checkNotNullFromProvides(AdvertModule.provideAdDataHelper(adUnitProvider, advertConfigurationProvider));
  }
}
