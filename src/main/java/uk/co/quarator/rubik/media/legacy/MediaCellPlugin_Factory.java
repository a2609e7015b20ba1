/*
 * Dagger factory for MediaCellPlugin. It stores the player provider and asks it again on each get,
 * so every plugin receives whatever player that provider's binding returns at that moment.
 */
package uk.co.quarator.rubik.media.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer;

/**
 * Builds a new MediaCellPlugin on every get, over the player its provider gives.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaCellPlugin_Factory implements Factory<MediaCellPlugin> {
  private final Provider<SMPMediaPlayer> smpMediaPlayerProvider;

  public MediaCellPlugin_Factory(Provider<SMPMediaPlayer> smpMediaPlayerProvider) {
    this.smpMediaPlayerProvider = smpMediaPlayerProvider;
  }

  @Override
  public MediaCellPlugin get() {
    // The provider is asked at each call, not at construction, so no player is obtained until a
    // plugin is requested.
    return newInstance(smpMediaPlayerProvider.get());
  }

  public static MediaCellPlugin_Factory create(Provider<SMPMediaPlayer> smpMediaPlayerProvider) {
    return new MediaCellPlugin_Factory(smpMediaPlayerProvider);
  }

  /**
   * Builds a plugin straight from a given player, without going through any provider.
   */
  public static MediaCellPlugin newInstance(SMPMediaPlayer smpMediaPlayer) {
    return new MediaCellPlugin(smpMediaPlayer);
  }
}
