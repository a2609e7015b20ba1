/*
 * Builds the raw search Repository keyed by String, taking FetchOptions and yielding
 * RawSearchResponse values. It passes an OkHttpClientFactory, the RawSearchResponse deserialiser
 * and a RemoteConfigInteractor to SearchModule.INSTANCE. The result type is exactly the repository
 * input of SearchModule_ProvideSearchRepositoryFactory, so this binding sits one step below the
 * SearchRepository. Each get() asks all three providers afresh, and nothing is cached here.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, RawSearchResponse>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider;

  // Unlike the resolver repository factory, this one also needs a RemoteConfigInteractor, so
  // building a search repository fails if that interactor cannot be provided.
  private final Provider<RemoteConfigInteractor> remoteConfigInteractorProvider;

  public SearchModule_ProvideSearchNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, RawSearchResponse> get() {
    // Providers are asked in order: client factory, deserialiser, then remote config; a throw
    // stops the rest.
    return provideSearchNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get(), remoteConfigInteractorProvider.get());
  }

  public static SearchModule_ProvideSearchNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider,
      Provider<RemoteConfigInteractor> remoteConfigInteractorProvider) {
    return new SearchModule_ProvideSearchNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider, remoteConfigInteractorProvider);
  }

  public static Repository<String, FetchOptions, RawSearchResponse> provideSearchNetworkRepository(
      OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<RawSearchResponse> deserialiser,
      RemoteConfigInteractor remoteConfigInteractor) {
    // A null from the module becomes a NullPointerException here instead of reaching the search
    // repository.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchNetworkRepository(httpClientFactory, deserialiser, remoteConfigInteractor));
  }
}
