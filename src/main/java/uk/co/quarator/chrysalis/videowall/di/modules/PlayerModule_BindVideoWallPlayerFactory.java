/*
 * Adapts PlayerModule's bindVideoWallPlayer to a provider of VideoWallPlayer: get fetches a
 * VideoWallMediaPlayer from the stored provider and passes it to PlayerModule.INSTANCE.
 */
package uk.co.quarator.chrysalis.videowall.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallMediaPlayer;

/**
 * Empty scope: this factory caches nothing, and the video wall component does not wrap it, so the
 * module method runs on each get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayerModule_BindVideoWallPlayerFactory implements Factory<VideoWallPlayer> {
  // In the video wall component this provider is DoubleCheck-wrapped, so each get passes the same
  // media player to the module.
  private final Provider<VideoWallMediaPlayer> videoWallMediaPlayerProvider;

  public PlayerModule_BindVideoWallPlayerFactory(
      Provider<VideoWallMediaPlayer> videoWallMediaPlayerProvider) {
    this.videoWallMediaPlayerProvider = videoWallMediaPlayerProvider;
  }

  @Override
  public VideoWallPlayer get() {
    return bindVideoWallPlayer(videoWallMediaPlayerProvider.get());
  }

  public static PlayerModule_BindVideoWallPlayerFactory create(
      Provider<VideoWallMediaPlayer> videoWallMediaPlayerProvider) {
    return new PlayerModule_BindVideoWallPlayerFactory(videoWallMediaPlayerProvider);
  }

  public static VideoWallPlayer bindVideoWallPlayer(VideoWallMediaPlayer videoWallMediaPlayer) {
    // A null return from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.bindVideoWallPlayer(videoWallMediaPlayer));
  }
}
