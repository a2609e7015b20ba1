/*
 * Dagger factory for AdvertConfigurationProvider with no fields. get and the static
 * provideAdvertConfiguration both go through AdvertModule with a null check, so every request
 * creates a new provider, while the factory itself is one shared instance.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertModule_ProvideAdvertConfigurationFactory implements Factory<AdvertConfigurationProvider> {
  @Override
  public AdvertConfigurationProvider get() {
    return provideAdvertConfiguration();
  }

  public static AdvertModule_ProvideAdvertConfigurationFactory create() {
    // The holder class is loaded only on first use, so the singleton factory is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static AdvertConfigurationProvider provideAdvertConfiguration() {
    // Throws if the module returns null, which the anonymous provider in AdvertModule never does.
    return Preconditions.checkNotNullFromProvides(AdvertModule.provideAdvertConfiguration());
  }

  private static final class InstanceHolder {
    private static final AdvertModule_ProvideAdvertConfigurationFactory INSTANCE = new AdvertModule_ProvideAdvertConfigurationFactory();
  }
}
