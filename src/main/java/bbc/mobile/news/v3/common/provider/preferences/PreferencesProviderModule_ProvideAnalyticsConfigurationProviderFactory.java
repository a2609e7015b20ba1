/*
 * Factory that supplies AnalyticsConfigurationProvider instances. On each get() it pulls the
 * accessor from its provider and passes it to the module's static creation method. The static
 * helper can be called directly, and create() wraps a provider so the graph can build this
 * factory. No scope applies to this binding, so each get() yields a new
 * PreferencesAnalyticsProvider around the same injected accessor.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory implements Factory<AnalyticsConfigurationProvider> {
  /**
   * Held as a Provider rather than an instance, so the accessor is resolved at each get() call and
   * not when the factory is built.
   */
  private final Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider;

  public PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory(
      Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider) {
    this.sharedPreferencesAccessorProvider = sharedPreferencesAccessorProvider;
  }

  @Override
  public AnalyticsConfigurationProvider get() {
    return provideAnalyticsConfigurationProvider(sharedPreferencesAccessorProvider.get());
  }

  public static PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory create(
      Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider) {
    return new PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory(sharedPreferencesAccessorProvider);
  }

  public static AnalyticsConfigurationProvider provideAnalyticsConfigurationProvider(
      AsyncInitialiser<SharedPreferencesAccessor> sharedPreferencesAccessor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(PreferencesProviderModule.createAnalyticsConfigurationProvider(sharedPreferencesAccessor));
  }
}
