/*
 * Builds NetworkErrorDialogFragment for Dagger by calling its constructor with a ViewModelFactory.
 * get() asks the provider on every call, so fragments share a ViewModelFactory only if the
 * provider hands out the same one. create() wraps the provider in a new factory, and newInstance
 * builds a fragment from a factory already in hand.
 */
package uk.co.quarator.deeplink.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

/**
 * Unscoped: every get() builds a new dialog fragment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkErrorDialogFragment_Factory implements Factory<NetworkErrorDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NetworkErrorDialogFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public NetworkErrorDialogFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static NetworkErrorDialogFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NetworkErrorDialogFragment_Factory(viewModelFactoryProvider);
  }

  public static NetworkErrorDialogFragment newInstance(ViewModelFactory viewModelFactory) {
    return new NetworkErrorDialogFragment(viewModelFactory);
  }
}
