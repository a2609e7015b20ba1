/*
 * Dagger factory for SharedPreferencesConfigurationStore. It keeps a provider of
 * AsyncInitialiser<SharedPreferencesAccessor>; get asks that provider for the initialiser and
 * hands it to newInstance, which runs the store's constructor, so every get builds a new store.
 */
package bbc.mobile.news.v3.push;

import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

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
public final class SharedPreferencesConfigurationStore_Factory implements Factory<SharedPreferencesConfigurationStore> {
  private final Provider<AsyncInitialiser<SharedPreferencesAccessor>> accessorProvider;

  public SharedPreferencesConfigurationStore_Factory(
      Provider<AsyncInitialiser<SharedPreferencesAccessor>> accessorProvider) {
    this.accessorProvider = accessorProvider;
  }

  @Override
  public SharedPreferencesConfigurationStore get() {
    // The store receives the initialiser wrapper itself, not an accessor, so this factory never
    // waits on or triggers initialisation.
    return newInstance(accessorProvider.get());
  }

  public static SharedPreferencesConfigurationStore_Factory create(
      Provider<AsyncInitialiser<SharedPreferencesAccessor>> accessorProvider) {
    return new SharedPreferencesConfigurationStore_Factory(accessorProvider);
  }

  public static SharedPreferencesConfigurationStore newInstance(
      AsyncInitialiser<SharedPreferencesAccessor> accessor) {
    return new SharedPreferencesConfigurationStore(accessor);
  }
}
