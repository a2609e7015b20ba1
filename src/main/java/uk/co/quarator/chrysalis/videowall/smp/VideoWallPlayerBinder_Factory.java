/*
 * Builds VideoWallPlayerBinder objects from a VideoWallPlayRequestCreator and an SMP, each taken
 * from its own provider. get() resolves both on every call and delegates to newInstance, which
 * only calls the constructor.
 */
package uk.co.quarator.chrysalis.videowall.smp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.smpan.SMP;

/**
 * No scope is named and no result is stored, so each get() returns a new binder built with newly
 * resolved dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoWallPlayerBinder_Factory implements Factory<VideoWallPlayerBinder> {
  private final Provider<VideoWallPlayRequestCreator> requestCreatorProvider;

  private final Provider<SMP> smpProvider;

  public VideoWallPlayerBinder_Factory(Provider<VideoWallPlayRequestCreator> requestCreatorProvider,
      Provider<SMP> smpProvider) {
    this.requestCreatorProvider = requestCreatorProvider;
    this.smpProvider = smpProvider;
  }

  @Override
  public VideoWallPlayerBinder get() {
    return newInstance(requestCreatorProvider.get(), smpProvider.get());
  }

  public static VideoWallPlayerBinder_Factory create(
      Provider<VideoWallPlayRequestCreator> requestCreatorProvider, Provider<SMP> smpProvider) {
    return new VideoWallPlayerBinder_Factory(requestCreatorProvider, smpProvider);
  }

  public static VideoWallPlayerBinder newInstance(VideoWallPlayRequestCreator requestCreator,
      SMP smp) {
    return new VideoWallPlayerBinder(requestCreator, smp);
  }
}
