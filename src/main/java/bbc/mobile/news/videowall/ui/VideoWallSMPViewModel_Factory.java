/*
 * Supplies VideoWallSMPViewModel objects to Dagger, each built around an SMPFactory. The factory
 * keeps the SMPFactory provider unresolved and reads it on every get, so each view model receives
 * whatever instance that provider returns at the time.
 */
package bbc.mobile.news.videowall.ui;

import bbc.mobile.news.videowall.smp.media.SMPFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoWallSMPViewModel_Factory implements Factory<VideoWallSMPViewModel> {
  private final Provider<SMPFactory> smpFactoryProvider;

  public VideoWallSMPViewModel_Factory(Provider<SMPFactory> smpFactoryProvider) {
    this.smpFactoryProvider = smpFactoryProvider;
  }

  @Override
  public VideoWallSMPViewModel get() {
    return newInstance(smpFactoryProvider.get());
  }

  public static VideoWallSMPViewModel_Factory create(Provider<SMPFactory> smpFactoryProvider) {
    return new VideoWallSMPViewModel_Factory(smpFactoryProvider);
  }

  /**
   * Builds the view model directly from an SMPFactory that is already in hand.
   */
  public static VideoWallSMPViewModel newInstance(SMPFactory smpFactory) {
    return new VideoWallSMPViewModel(smpFactory);
  }
}
