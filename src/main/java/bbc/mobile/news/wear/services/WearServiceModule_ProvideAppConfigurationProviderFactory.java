/*
 * Resolves an AppConfigurationProvider by asking the held WearServiceModule each time get is
 * called. Both get and the static provideAppConfigurationProvider call the module's provide
 * method. They pass the result through Preconditions.checkNotNullFromProvides, which throws if the
 * module returns null rather than letting null into the graph.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WearServiceModule_ProvideAppConfigurationProviderFactory implements Factory<AppConfigurationProvider> {
  private final WearServiceModule module;

  public WearServiceModule_ProvideAppConfigurationProviderFactory(WearServiceModule module) {
    this.module = module;
  }

  @Override
  public AppConfigurationProvider get() {
    return provideAppConfigurationProvider(module);
  }

  public static WearServiceModule_ProvideAppConfigurationProviderFactory create(WearServiceModule module) {
    return new WearServiceModule_ProvideAppConfigurationProviderFactory(module);
  }

  public static AppConfigurationProvider provideAppConfigurationProvider(WearServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationProvider());
  }
}
