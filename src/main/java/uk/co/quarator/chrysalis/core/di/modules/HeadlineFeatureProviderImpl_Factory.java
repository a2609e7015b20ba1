/*
 * Creates HeadlineFeatureProviderImpl for injection. It pulls a PreferencesRepository from its
 * provider on each get() and passes it to the constructor. newInstance is the direct path when the
 * repository is already at hand.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

public final class HeadlineFeatureProviderImpl_Factory implements Factory<HeadlineFeatureProviderImpl> {
  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public HeadlineFeatureProviderImpl_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public HeadlineFeatureProviderImpl get() {
    // Nothing is cached here: each call constructs a new instance, so sharing one needs a scoped
    // or caching provider around this factory.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static HeadlineFeatureProviderImpl_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new HeadlineFeatureProviderImpl_Factory(preferencesRepositoryProvider);
  }

  public static HeadlineFeatureProviderImpl newInstance(
      PreferencesRepository preferencesRepository) {
    return new HeadlineFeatureProviderImpl(preferencesRepository);
  }
}
