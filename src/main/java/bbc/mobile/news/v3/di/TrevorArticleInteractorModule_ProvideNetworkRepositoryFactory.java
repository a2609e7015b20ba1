/*
 * Supplies the @Named-qualified network repository that maps String keys, with FetchOptions, to
 * TrevorArticleResponse values. get() resolves an OkHttpClientFactory, a TrevorArticleResponse
 * deserialiser and a RemoteConfigUseCases, in that order, and passes them to the static
 * TrevorArticleInteractorModule.provideNetworkRepository. A null return from the module becomes a
 * NullPointerException, and no instance is cached between calls.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class TrevorArticleInteractorModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, TrevorArticleResponse>> {
  /**
   * Passed through unchanged as the module's httpClientFactory argument.
   */
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<TrevorArticleResponse>> deserialiserProvider;

  /**
   * Holds a RemoteConfigUseCases, which is passed as the module parameter named
   * remoteConfigInteractor. The index counterpart takes a RemoteConfigInteractor instead, so the
   * two factories cannot stand in for each other.
   */
  private final Provider<RemoteConfigUseCases> remoteConfigInteractorProvider;

  public TrevorArticleInteractorModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<TrevorArticleResponse>> deserialiserProvider,
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, TrevorArticleResponse> get() {
    // Every call resolves all three providers again before delegating. An exception from any
    // provider stops the call before the module is reached.
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get(), remoteConfigInteractorProvider.get());
  }

  public static TrevorArticleInteractorModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<TrevorArticleResponse>> deserialiserProvider,
      Provider<RemoteConfigUseCases> remoteConfigInteractorProvider) {
    return new TrevorArticleInteractorModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider, remoteConfigInteractorProvider);
  }

  public static Repository<String, FetchOptions, TrevorArticleResponse> provideNetworkRepository(
      OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<TrevorArticleResponse> deserialiser,
      RemoteConfigUseCases remoteConfigInteractor) {
    // The module call is static, so this method can be used without a factory instance.
    return Preconditions.checkNotNullFromProvides(TrevorArticleInteractorModule.provideNetworkRepository(httpClientFactory, deserialiser, remoteConfigInteractor));
  }
}
