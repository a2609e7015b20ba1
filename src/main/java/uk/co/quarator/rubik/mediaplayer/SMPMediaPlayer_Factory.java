/*
 * Builds SMPMediaPlayer from an SMPPlayRequestCreator and a ViewModelFactory. Each get() takes one
 * value from each provider, creator first, and hands both to newInstance, which calls the player
 * constructor. A new player is made per call, while the two dependencies are whatever their
 * providers return.
 */
package uk.co.quarator.rubik.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.di.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPMediaPlayer_Factory implements Factory<SMPMediaPlayer> {
  private final Provider<SMPPlayRequestCreator> creatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMPMediaPlayer_Factory(Provider<SMPPlayRequestCreator> creatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.creatorProvider = creatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SMPMediaPlayer get() {
    return newInstance(creatorProvider.get(), viewModelFactoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get() is called, so dependency failures
   * surface at get() time.
   */
  public static SMPMediaPlayer_Factory create(Provider<SMPPlayRequestCreator> creatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMPMediaPlayer_Factory(creatorProvider, viewModelFactoryProvider);
  }

  public static SMPMediaPlayer newInstance(SMPPlayRequestCreator creator,
      ViewModelFactory viewModelFactory) {
    return new SMPMediaPlayer(creator, viewModelFactory);
  }
}
