/*
 * Turns a VideoWallAdapter into the VideoProgressDelegate used by the view model: get reads the
 * adapter from the stored provider and passes it to
 * PlayerModule.INSTANCE.providesProgressDelegate.
 */
package uk.co.quarator.chrysalis.videowall.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.videowall.plugin.view.VideoProgressDelegate;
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
public final class PlayerModule_ProvidesProgressDelegateFactory implements Factory<VideoProgressDelegate> {
  // In the video wall component this provider is cached, so every delegate built here is made from
  // the same adapter.
  private final Provider<VideoWallAdapter> videoWallAdapterProvider;

  public PlayerModule_ProvidesProgressDelegateFactory(
      Provider<VideoWallAdapter> videoWallAdapterProvider) {
    this.videoWallAdapterProvider = videoWallAdapterProvider;
  }

  @Override
  public VideoProgressDelegate get() {
    return providesProgressDelegate(videoWallAdapterProvider.get());
  }

  public static PlayerModule_ProvidesProgressDelegateFactory create(
      Provider<VideoWallAdapter> videoWallAdapterProvider) {
    return new PlayerModule_ProvidesProgressDelegateFactory(videoWallAdapterProvider);
  }

  public static VideoProgressDelegate providesProgressDelegate(VideoWallAdapter videoWallAdapter) {
    // A null result from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providesProgressDelegate(videoWallAdapter));
  }
}
