/*
 * Builds DeepLinkFragment for Dagger by calling its constructor with a ViewModelFactory and a
 * PreferencesRepository. Each get() asks both providers again and passes what they return to
 * newInstance. Whether fragments share those dependencies therefore depends on how the providers
 * are scoped. create() wraps the providers in a new factory, and newInstance lets a caller that
 * already holds both dependencies build a fragment without providers.
 */
package uk.co.quarator.deeplink.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

/**
 * Unscoped: every get() builds a new fragment, as the fragment factory asks for one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeepLinkFragment_Factory implements Factory<DeepLinkFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DeepLinkFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public DeepLinkFragment get() {
    // The arguments follow the constructor's order: view model factory first, then preferences
    // repository.
    return newInstance(viewModelFactoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static DeepLinkFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DeepLinkFragment_Factory(viewModelFactoryProvider, preferencesRepositoryProvider);
  }

  public static DeepLinkFragment newInstance(ViewModelFactory viewModelFactory,
      PreferencesRepository preferencesRepository) {
    return new DeepLinkFragment(viewModelFactory, preferencesRepository);
  }
}
