/*
 * Turns a VideoWallAdapter into the VideoLoadedDelegate given to the view model: get reads the
 * adapter from the stored provider and passes it to
 * PlayerModule.INSTANCE.providesVideoLoadedDelegate.
 */
package uk.co.quarator.chrysalis.videowall.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.videowall.plugin.view.VideoLoadedDelegate;
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallAdapter;

/**
 * Unscoped: the module method runs again on every get.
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
public final class PlayerModule_ProvidesVideoLoadedDelegateFactory implements Factory<VideoLoadedDelegate> {
  // In the video wall component this provider is cached, so this delegate and the progress
  // delegate are made from the same adapter.
  private final Provider<VideoWallAdapter> videoWallAdapterProvider;

  public PlayerModule_ProvidesVideoLoadedDelegateFactory(
      Provider<VideoWallAdapter> videoWallAdapterProvider) {
    this.videoWallAdapterProvider = videoWallAdapterProvider;
  }

  @Override
  public VideoLoadedDelegate get() {
    return providesVideoLoadedDelegate(videoWallAdapterProvider.get());
  }

  public static PlayerModule_ProvidesVideoLoadedDelegateFactory create(
      Provider<VideoWallAdapter> videoWallAdapterProvider) {
    return new PlayerModule_ProvidesVideoLoadedDelegateFactory(videoWallAdapterProvider);
  }

  public static VideoLoadedDelegate providesVideoLoadedDelegate(VideoWallAdapter videoWallAdapter) {
    // A null result from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providesVideoLoadedDelegate(videoWallAdapter));
  }
}
