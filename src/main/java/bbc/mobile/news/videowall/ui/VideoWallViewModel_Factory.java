/*
 * Supplies VideoWallViewModel objects to Dagger from two providers, one for a video wall use case
 * and one for a model mapper. create only stores the providers. Each get resolves both, the use
 * case first, and passes them to newInstance, which calls the view model constructor.
 */
package bbc.mobile.news.videowall.ui;

import bbc.mobile.news.videowall.model.VideoWallModelMapper;
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoWallViewModel_Factory implements Factory<VideoWallViewModel> {
  private final Provider<VideoWallUseCase> useCaseProvider;

  private final Provider<VideoWallModelMapper> modelMapperProvider;

  public VideoWallViewModel_Factory(
      Provider<VideoWallUseCase> useCaseProvider,
      Provider<VideoWallModelMapper> modelMapperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.modelMapperProvider = modelMapperProvider;
  }

  @Override
  public VideoWallViewModel get() {
    // The arguments must match the constructor order, use case then mapper; both are fetched again
    // from their providers on every call.
    return newInstance(useCaseProvider.get(), modelMapperProvider.get());
  }

  public static VideoWallViewModel_Factory create(
      Provider<VideoWallUseCase> useCaseProvider,
      Provider<VideoWallModelMapper> modelMapperProvider) {
    return new VideoWallViewModel_Factory(useCaseProvider, modelMapperProvider);
  }

  /**
   * Lets a caller that already holds a use case and a mapper build the view model without a
   * factory instance.
   */
  public static VideoWallViewModel newInstance(
      VideoWallUseCase useCase, VideoWallModelMapper modelMapper) {
    return new VideoWallViewModel(useCase, modelMapper);
  }
}
