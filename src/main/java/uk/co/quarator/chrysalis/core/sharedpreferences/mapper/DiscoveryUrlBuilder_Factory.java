/*
 * Creates a DiscoveryUrlBuilder from a SignInProvider and a PreferencesRepository, each taken from
 * its own provider when get() runs. create() wraps the two providers, and newInstance() is the
 * plain constructor path that get() uses.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.signin.SignInProvider;

public final class DiscoveryUrlBuilder_Factory implements Factory<DiscoveryUrlBuilder> {
  public final Provider<SignInProvider> signInProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DiscoveryUrlBuilder_Factory(Provider<SignInProvider> signInProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.signInProvider = signInProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public DiscoveryUrlBuilder get() {
    // Each call resolves both providers, sign-in first, and constructs a fresh builder. The
    // factory keeps no builder between calls, so consumers that need one shared builder must cache
    // it themselves.
    return newInstance(signInProvider.get(), preferencesRepositoryProvider.get());
  }

  public static DiscoveryUrlBuilder_Factory create(Provider<SignInProvider> signInProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscoveryUrlBuilder_Factory(signInProvider, preferencesRepositoryProvider);
  }

  public static DiscoveryUrlBuilder newInstance(SignInProvider signInProvider,
      PreferencesRepository preferencesRepository) {
    return new DiscoveryUrlBuilder(signInProvider, preferencesRepository);
  }
}
