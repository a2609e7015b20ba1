/*
 * Builds a WearContentProvider through the module, passing it an AppConfigurationProvider fetched
 * from a Provider. get resolves the configuration first and then asks the module, which constructs
 * a new content provider every time, since the empty scope metadata marks the binding unscoped.
 * The static provideWearContentProvider accepts the configuration as a value for callers that
 * already hold one. checkNotNullFromProvides throws if the module returns null.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.wear.content.WearContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WearServiceModule_ProvideWearContentProviderFactory implements Factory<WearContentProvider> {
  private final WearServiceModule module;

  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  public WearServiceModule_ProvideWearContentProviderFactory(WearServiceModule module,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public WearContentProvider get() {
    return provideWearContentProvider(module, appConfigurationProvider.get());
  }

  public static WearServiceModule_ProvideWearContentProviderFactory create(WearServiceModule module,
      Provider<AppConfigurationProvider> appConfigurationProvider) {
    return new WearServiceModule_ProvideWearContentProviderFactory(module, appConfigurationProvider);
  }

  public static WearContentProvider provideWearContentProvider(WearServiceModule instance,
      AppConfigurationProvider appConfigurationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideWearContentProvider(appConfigurationProvider));
  }
}
