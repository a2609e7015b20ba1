/*
 * Builds VideoWallMediaPlayer objects by taking an SMP and a VideoWallPlayer.Binder from two
 * providers and passing them to the constructor. get() resolves both providers on each call and
 * forwards to newInstance, which code that already holds both objects, such as a test, can call
 * directly.
 */
package uk.co.quarator.chrysalis.videowall.smp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer;
import uk.co.quarator.smpan.SMP;

/**
 * ActivityScope is only recorded here as metadata. get() keeps no instance, so each call builds a
 * new player with freshly resolved dependencies.
 */
@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoWallMediaPlayer_Factory implements Factory<VideoWallMediaPlayer> {
  private final Provider<SMP> smpProvider;

  private final Provider<VideoWallPlayer.Binder> binderProvider;

  public VideoWallMediaPlayer_Factory(Provider<SMP> smpProvider,
      Provider<VideoWallPlayer.Binder> binderProvider) {
    this.smpProvider = smpProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public VideoWallMediaPlayer get() {
    return newInstance(smpProvider.get(), binderProvider.get());
  }

  public static VideoWallMediaPlayer_Factory create(Provider<SMP> smpProvider,
      Provider<VideoWallPlayer.Binder> binderProvider) {
    return new VideoWallMediaPlayer_Factory(smpProvider, binderProvider);
  }

  public static VideoWallMediaPlayer newInstance(SMP smp, VideoWallPlayer.Binder binder) {
    return new VideoWallMediaPlayer(smp, binder);
  }
}
