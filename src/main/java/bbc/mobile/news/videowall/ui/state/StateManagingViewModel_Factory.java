/*
 * Builds StateManagingViewModel instances from a provider of MediaPlayerOption. The factory stores
 * the provider, and get() resolves an option and passes it to newInstance, which calls the
 * constructor.
 */
package bbc.mobile.news.videowall.ui.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StateManagingViewModel_Factory implements Factory<StateManagingViewModel> {
  private final Provider<MediaPlayerOption> optionProvider;

  public StateManagingViewModel_Factory(Provider<MediaPlayerOption> optionProvider) {
    this.optionProvider = optionProvider;
  }

  @Override
  public StateManagingViewModel get() {
    // The provider is queried on each call, so every get() builds a new view model with a freshly
    // resolved option.
    return newInstance(optionProvider.get());
  }

  public static StateManagingViewModel_Factory create(Provider<MediaPlayerOption> optionProvider) {
    return new StateManagingViewModel_Factory(optionProvider);
  }

  /**
   * Lets a caller that already has an option build the view model without a provider.
   */
  public static StateManagingViewModel newInstance(MediaPlayerOption option) {
    return new StateManagingViewModel(option);
  }
}
