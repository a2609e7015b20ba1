/*
 * Dagger factory for GetVideoWall over four providers: a network repository keyed by String with
 * FetchOptions, the video wall config use case, the response mapper and the scheduler provider.
 * create wraps the providers, get asks each one and passes the results to newInstance, and
 * newInstance calls the constructor directly. The factory keeps no built object, so whether the
 * four parts are shared depends only on what each provider returns.
 */
package bbc.mobile.news.trevorvideowallinteractor;

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse;
import bbc.mobile.news.trevorvideowallinteractor.model.mapper.VideoWallResponseMapper;
import bbc.mobile.news.trevorvideowallinteractor.util.SchedulerProvider;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new GetVideoWall on every get, asking each provider again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVideoWall_Factory implements Factory<GetVideoWall> {
  // Held but not called until get, so nothing is resolved when the factory is made.
  private final Provider<Repository<String, FetchOptions, VideoWallResponse>> networkRepositoryProvider;

  private final Provider<VideoWallConfigUseCase> configProvider;

  private final Provider<VideoWallResponseMapper> mapperProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public GetVideoWall_Factory(
      Provider<Repository<String, FetchOptions, VideoWallResponse>> networkRepositoryProvider,
      Provider<VideoWallConfigUseCase> configProvider,
      Provider<VideoWallResponseMapper> mapperProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.configProvider = configProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public GetVideoWall get() {
    // A provider that throws stops the build before the constructor runs.
    return newInstance(networkRepositoryProvider.get(), configProvider.get(), mapperProvider.get(), schedulerProviderProvider.get());
  }

  public static GetVideoWall_Factory create(
      Provider<Repository<String, FetchOptions, VideoWallResponse>> networkRepositoryProvider,
      Provider<VideoWallConfigUseCase> configProvider,
      Provider<VideoWallResponseMapper> mapperProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new GetVideoWall_Factory(networkRepositoryProvider, configProvider, mapperProvider, schedulerProviderProvider);
  }

  // Builds from ready instances, with no providers involved.
  public static GetVideoWall newInstance(Repository<String, FetchOptions, VideoWallResponse> networkRepository, VideoWallConfigUseCase config, VideoWallResponseMapper mapper, SchedulerProvider schedulerProvider) {
    return new GetVideoWall(networkRepository, config, mapper, schedulerProvider);
  }
}
