/*
 * Adapts PlayerModule's bindVideoWallBinder to a provider of VideoWallPlayer.Binder: get pulls a
 * VideoWallPlayerBinder from the stored provider and hands it to PlayerModule.INSTANCE.
 */
package uk.co.quarator.chrysalis.videowall.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer;
import uk.co.quarator.chrysalis.videowall.smp.VideoWallPlayerBinder;

/**
 * Empty scope: the factory caches nothing, so any reuse must come from a caching wrapper around
 * it.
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
public final class PlayerModule_BindVideoWallBinderFactory implements Factory<VideoWallPlayer.Binder> {
  // Queried on each get; in the video wall component this provider is unscoped, so each call
  // builds a new binder.
  private final Provider<VideoWallPlayerBinder> videoWallPlayerBinderProvider;

  public PlayerModule_BindVideoWallBinderFactory(
      Provider<VideoWallPlayerBinder> videoWallPlayerBinderProvider) {
    this.videoWallPlayerBinderProvider = videoWallPlayerBinderProvider;
  }

  @Override
  public VideoWallPlayer.Binder get() {
    return bindVideoWallBinder(videoWallPlayerBinderProvider.get());
  }

  public static PlayerModule_BindVideoWallBinderFactory create(
      Provider<VideoWallPlayerBinder> videoWallPlayerBinderProvider) {
    return new PlayerModule_BindVideoWallBinderFactory(videoWallPlayerBinderProvider);
  }

  // Static, so a caller that already holds a binder can reach the module without a factory; a null
  // result from the module throws NullPointerException instead of being returned.
  public static VideoWallPlayer.Binder bindVideoWallBinder(VideoWallPlayerBinder videoWallPlayerBinder) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.bindVideoWallBinder(videoWallPlayerBinder));
  }
}
