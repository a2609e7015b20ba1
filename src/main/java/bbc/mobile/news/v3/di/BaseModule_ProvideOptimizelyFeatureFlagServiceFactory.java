/*
 * Supplies the feature flag service to the graph: get() resolves a Context and a
 * PreferencesProvider, passes them to BaseModule.provideOptimizelyFeatureFlagService and rejects a
 * null result. create() is the entry point that wires in the two providers, while the static
 * provide method lets a caller build the service from values it already holds.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded for the component; this factory still constructs a new service
 * on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideOptimizelyFeatureFlagServiceFactory implements Factory<OptimizelyFeatureFlagService> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public BaseModule_ProvideOptimizelyFeatureFlagServiceFactory(
      Provider<Context> contextProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OptimizelyFeatureFlagService get() {
    // The Context is resolved before the preferences, which matches the module method's parameter
    // order rather than the order of the service constructor.
    return provideOptimizelyFeatureFlagService(contextProvider.get(), preferencesProvider.get());
  }

  public static BaseModule_ProvideOptimizelyFeatureFlagServiceFactory create(
      Provider<Context> contextProvider, Provider<PreferencesProvider> preferencesProvider) {
    return new BaseModule_ProvideOptimizelyFeatureFlagServiceFactory(contextProvider, preferencesProvider);
  }

  public static OptimizelyFeatureFlagService provideOptimizelyFeatureFlagService(Context context,
      PreferencesProvider preferencesProvider) {
    return Preconditions.checkNotNullFromProvides(BaseModule.provideOptimizelyFeatureFlagService(context, preferencesProvider));
  }
}
