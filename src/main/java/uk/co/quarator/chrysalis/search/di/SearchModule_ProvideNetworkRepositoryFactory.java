/*
 * Builds the search network repository by passing an OkHttp client and the search deserialiser to
 * SearchModule. The qualifier metadata names the no-cache telemetry client, which matches the
 * client the component wires in. Each get resolves both providers first and then calls the module,
 * so every call may yield a new repository, and a null result throws NullPointerException.
 */
package uk.co.quarator.chrysalis.search.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;

@ScopeMetadata
@QualifierMetadata("uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, RawSearchResponse>> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider;

  public SearchModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, RawSearchResponse> get() {
    // The client is fetched before the deserialiser; an exception from either stops the module
    // from being called.
    return provideNetworkRepository(okHttpClientProvider.get(), deserialiserProvider.get());
  }

  public static SearchModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Repository.Deserialiser<RawSearchResponse>> deserialiserProvider) {
    return new SearchModule_ProvideNetworkRepositoryFactory(okHttpClientProvider, deserialiserProvider);
  }

  // Static form used when the caller already holds both values; it skips the providers but keeps
  // the null check.
  public static Repository<String, FetchOptions, RawSearchResponse> provideNetworkRepository(
      OkHttpClient okHttpClient, Repository.Deserialiser<RawSearchResponse> deserialiser) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideNetworkRepository(okHttpClient, deserialiser));
  }
}
