/*
 * Factory for the accessor binding: it takes the Context from its provider and returns the
 * module's AsyncInitialiser over the default SharedPreferences. The scope metadata marks the
 * binding as singleton. get() itself still builds a new AsyncInitialiser on every call, so a
 * single shared instance depends on the component caching this factory's result.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import android.content.Context;

import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory implements Factory<AsyncInitialiser<SharedPreferencesAccessor>> {
  private final Provider<Context> contextProvider;

  public PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory(
      Provider<Context> contextProvider) {
    // Only the Context provider is stored; the Context is fetched at get() time, not when the
    // factory is built.
    this.contextProvider = contextProvider;
  }

  @Override
  public AsyncInitialiser<SharedPreferencesAccessor> get() {
    return provideSharedPreferencesAccessor(contextProvider.get());
  }

  public static PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory create(
      Provider<Context> contextProvider) {
    return new PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory(contextProvider);
  }

  public static AsyncInitialiser<SharedPreferencesAccessor> provideSharedPreferencesAccessor(
      Context context) {
    // Throws a NullPointerException if the module method returns null instead of an initialiser.
    return Preconditions.checkNotNullFromProvides(PreferencesProviderModule.createSharedPreferencesAccessor(context));
  }
}
