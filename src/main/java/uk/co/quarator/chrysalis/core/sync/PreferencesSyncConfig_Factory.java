/*
 * Creates a PreferencesSyncConfig from a PreferencesRepository taken from the injected provider on
 * each get(). newInstance() performs the same construction without a provider.
 */
package uk.co.quarator.chrysalis.core.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

public final class PreferencesSyncConfig_Factory implements Factory<PreferencesSyncConfig> {
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public PreferencesSyncConfig_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PreferencesSyncConfig get() {
    // Returns a new config on every call. Sharing one config requires a caching provider wrapped
    // around this factory.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static PreferencesSyncConfig_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new PreferencesSyncConfig_Factory(preferencesRepositoryProvider);
  }

  public static PreferencesSyncConfig newInstance(PreferencesRepository preferencesRepository) {
    return new PreferencesSyncConfig(preferencesRepository);
  }
}
