/*
 * Adapts a GetVideoWall into the VideoWallUseCase type. get() reads the GetVideoWall provider and
 * passes its value to the module's provideVideoWallUseCase, with Dagger's null check on the
 * result. Unlike the config use case, this binding carries no scope, so each injection may receive
 * a different instance.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorvideowallinteractor.GetVideoWall;
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrevorVideoWallInteractorModule_ProvideVideoWallUseCaseFactory implements Factory<VideoWallUseCase> {
  private final Provider<GetVideoWall> getVideoWallProvider;

  public TrevorVideoWallInteractorModule_ProvideVideoWallUseCaseFactory(
      Provider<GetVideoWall> getVideoWallProvider) {
    this.getVideoWallProvider = getVideoWallProvider;
  }

  @Override
  public VideoWallUseCase get() {
    return provideVideoWallUseCase(getVideoWallProvider.get());
  }

  public static TrevorVideoWallInteractorModule_ProvideVideoWallUseCaseFactory create(
      Provider<GetVideoWall> getVideoWallProvider) {
    return new TrevorVideoWallInteractorModule_ProvideVideoWallUseCaseFactory(getVideoWallProvider);
  }

  /**
   * Passes GetVideoWall straight to the module and throws NullPointerException if the module
   * returns null.
   */
  public static VideoWallUseCase provideVideoWallUseCase(GetVideoWall getVideoWall) {
    return Preconditions.checkNotNullFromProvides(TrevorVideoWallInteractorModule.provideVideoWallUseCase(getVideoWall));
  }
}
