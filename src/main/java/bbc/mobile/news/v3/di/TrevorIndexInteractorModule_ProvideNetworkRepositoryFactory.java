/*
 * Supplies the unqualified network repository that maps String keys, with FetchOptions, to
 * TrevorIndexResponse values. get() resolves an OkHttpClientFactory, a TrevorIndexResponse
 * deserialiser and a RemoteConfigInteractor, in that order, and passes them to the static
 * TrevorIndexInteractorModule.provideNetworkRepository. The resulting repository has the same type
 * that TrevorIndexInteractorModule_ProvideVideoPackageIndexUseCaseFactory takes as its repository
 * input.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse;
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, TrevorIndexResponse>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  /**
   * The asset repository factory for TrevorIndexResponse takes the same deserialiser type, so both
   * repositories yield the same response model.
   */
  private final Provider<Repository.Deserialiser<TrevorIndexResponse>> deserialiserProvider;

  /**
   * Holds a RemoteConfigInteractor, unlike the article counterpart, which takes
   * RemoteConfigUseCases under the same field name.
   */
  private final Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<TrevorIndexResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, TrevorIndexResponse> get() {
    // Every call resolves all three providers anew. If any of them throws, the module is not
    // reached and nothing is returned.
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get(), remoteConfigInteractorProvider.get());
  }

  public static TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<TrevorIndexResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    return new TrevorIndexInteractorModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider, remoteConfigInteractorProvider);
  }

  public static Repository<String, FetchOptions, TrevorIndexResponse> provideNetworkRepository(
      OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<TrevorIndexResponse> deserialiser,
      RemoteConfigInteractor remoteConfigInteractor) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TrevorIndexInteractorModule.provideNetworkRepository(httpClientFactory, deserialiser, remoteConfigInteractor));
  }
}
