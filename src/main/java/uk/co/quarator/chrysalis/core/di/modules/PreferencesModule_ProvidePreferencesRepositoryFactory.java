/*
 * Wires PreferencesModule's PreferencesRepository binding into dependency injection: the
 * constructor stores a provider of SharedPreferencesRepository, and get() draws one repository
 * from it. It then passes that repository to the static providePreferencesRepository, which calls
 * the module and rejects a null result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;

/**
 * Supplies PreferencesRepository by passing the SharedPreferencesRepository from its provider to
 * PreferencesModule. Each get() calls the module again, so any sharing has to come from a caller's
 * scoping.
 */
public final class PreferencesModule_ProvidePreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  /**
   * Read again on every get() and not cached here.
   */
  public final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  public PreferencesModule_ProvidePreferencesRepositoryFactory(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
  }

  @Override
  public PreferencesRepository get() {
    return providePreferencesRepository(sharedPreferencesRepositoryProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesRepositoryFactory create(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider) {
    return new PreferencesModule_ProvidePreferencesRepositoryFactory(sharedPreferencesRepositoryProvider);
  }

  /**
   * Callable without a factory instance when the caller already holds the
   * SharedPreferencesRepository.
   */
  public static PreferencesRepository providePreferencesRepository(
      SharedPreferencesRepository sharedPreferencesRepository) {
    // Enforces at runtime that the module gives a non-null value; a null throws with this message
    // instead of reaching the injected class.
    return Preconditions.checkNotNull(PreferencesModule.INSTANCE.providePreferencesRepository(sharedPreferencesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
