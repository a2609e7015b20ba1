/*
 * Resolves a FeatureConfigurationProvider from the held WearServiceModule on each get. Nothing is
 * cached, so every call reaches the module and, through it, the application's injector. The static
 * provideFeatureConfigurationProvider lets callers use a module directly. It wraps the result in
 * Preconditions.checkNotNullFromProvides, so a null from the module throws instead of being
 * injected.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WearServiceModule_ProvideFeatureConfigurationProviderFactory implements Factory<FeatureConfigurationProvider> {
  private final WearServiceModule module;

  public WearServiceModule_ProvideFeatureConfigurationProviderFactory(WearServiceModule module) {
    this.module = module;
  }

  @Override
  public FeatureConfigurationProvider get() {
    return provideFeatureConfigurationProvider(module);
  }

  public static WearServiceModule_ProvideFeatureConfigurationProviderFactory create(WearServiceModule module) {
    return new WearServiceModule_ProvideFeatureConfigurationProviderFactory(module);
  }

  public static FeatureConfigurationProvider provideFeatureConfigurationProvider(WearServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfigurationProvider());
  }
}
