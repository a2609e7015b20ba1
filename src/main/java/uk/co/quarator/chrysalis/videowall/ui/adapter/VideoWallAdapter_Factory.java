/*
 * Builds VideoWallAdapter objects from a VideoWallPlayer and an AccessibilityHelper supplied by
 * two providers. get() resolves both on each call and passes them to newInstance, which only calls
 * the constructor. create() wraps the providers.
 */
package uk.co.quarator.chrysalis.videowall.ui.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.accessibility.AccessibilityHelper;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer;

/**
 * ActivityScope is recorded here only as metadata. This factory keeps no instance itself, so every
 * direct get() call builds a new adapter.
 */
@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoWallAdapter_Factory implements Factory<VideoWallAdapter> {
  private final Provider<VideoWallPlayer> playerProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  public VideoWallAdapter_Factory(Provider<VideoWallPlayer> playerProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider) {
    this.playerProvider = playerProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
  }

  @Override
  public VideoWallAdapter get() {
    // The player is taken from its provider on each call, so the adapter receives whatever
    // VideoWallPlayer that provider returns at that moment.
    return newInstance(playerProvider.get(), accessibilityHelperProvider.get());
  }

  public static VideoWallAdapter_Factory create(Provider<VideoWallPlayer> playerProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider) {
    return new VideoWallAdapter_Factory(playerProvider, accessibilityHelperProvider);
  }

  public static VideoWallAdapter newInstance(VideoWallPlayer player,
      AccessibilityHelper accessibilityHelper) {
    return new VideoWallAdapter(player, accessibilityHelper);
  }
}
