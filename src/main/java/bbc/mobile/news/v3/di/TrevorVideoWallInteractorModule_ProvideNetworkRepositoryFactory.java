/*
 * Produces the network-backed repository of VideoWallResponse values, keyed by String and fetched
 * with FetchOptions. get() obtains an OkHttpClientFactory, the VideoWallResponse deserialiser and
 * a RemoteConfigInteractor from its providers, then passes them to the module's
 * provideNetworkRepository. The static variant adds Dagger's null check, so a null from the module
 * surfaces as a NullPointerException at injection time.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrevorVideoWallInteractorModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, VideoWallResponse>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  /**
   * This is the same Deserialiser<VideoWallResponse> type that the asset repository factory
   * depends on, so both repositories can share one deserialiser binding.
   */
  private final Provider<Repository.Deserialiser<VideoWallResponse>> deserialiserProvider;

  private final Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public TrevorVideoWallInteractorModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<VideoWallResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, VideoWallResponse> get() {
    // The providers are read in declaration order on every call and nothing is cached. Repeated
    // get() calls therefore call the module again each time, unless the component scopes this
    // binding.
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get(), remoteConfigInteractorProvider.get());
  }

  public static TrevorVideoWallInteractorModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<VideoWallResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    return new TrevorVideoWallInteractorModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider, remoteConfigInteractorProvider);
  }

  /**
   * Public and static, so component code can build the repository without a factory instance. The
   * argument order follows the module's own signature.
   */
  public static Repository<String, FetchOptions, VideoWallResponse> provideNetworkRepository(
      OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<VideoWallResponse> deserialiser,
      RemoteConfigInteractor remoteConfigInteractor) {
    return Preconditions.checkNotNullFromProvides(TrevorVideoWallInteractorModule.provideNetworkRepository(httpClientFactory, deserialiser, remoteConfigInteractor));
  }
}
