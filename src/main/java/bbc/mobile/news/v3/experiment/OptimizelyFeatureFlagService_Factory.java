/*
 * Builds OptimizelyFeatureFlagService objects for dependency injection from two providers, one
 * giving a PreferencesProvider and one giving a Context. The instance method get asks each
 * provider for a value on every call and hands both to newInstance, which calls the service
 * constructor. The static create and newInstance let callers build the factory or the service
 * directly.
 */
package bbc.mobile.news.v3.experiment;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.PreferencesProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OptimizelyFeatureFlagService_Factory implements Factory<OptimizelyFeatureFlagService> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<Context> contextProvider;

  public OptimizelyFeatureFlagService_Factory(
      Provider<PreferencesProvider> sharedPreferencesProvider, Provider<Context> contextProvider) {
    this.preferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptimizelyFeatureFlagService get() {
    // A new service is built on each call, because this factory keeps no instance of its own.
    return newInstance(preferencesProvider.get(), contextProvider.get());
  }

  public static OptimizelyFeatureFlagService_Factory create(
      Provider<PreferencesProvider> sharedPreferencesProvider, Provider<Context> contextProvider) {
    return new OptimizelyFeatureFlagService_Factory(sharedPreferencesProvider, contextProvider);
  }

  public static OptimizelyFeatureFlagService newInstance(
      PreferencesProvider sharedPreferencesProvider, Context context) {
    return new OptimizelyFeatureFlagService(sharedPreferencesProvider, context);
  }
}
