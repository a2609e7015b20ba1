/*
 * Builds the network Repository keyed by String, taking FetchOptions and yielding
 * ResolveLinkResponse values, from an OkHttpClientFactory and a ResolveLinkResponse deserialiser.
 * get() resolves both providers and passes them to the static method. That method asks
 * SearchModule.INSTANCE to build the repository and rejects a null result. No instance is cached
 * here, so each get() yields whatever the module returns for that pair of inputs.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory implements Factory<Repository<String, FetchOptions, ResolveLinkResponse>> {
  // Asked on every get(), so whether the same client factory is reused is decided by the provider,
  // not here.
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<ResolveLinkResponse>> deserializerProvider;

  public SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<ResolveLinkResponse>> deserializerProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserializerProvider = deserializerProvider;
  }

  @Override
  public Repository<String, FetchOptions, ResolveLinkResponse> get() {
    // Java evaluates arguments left to right, so the client factory provider is asked before the
    // deserialiser provider; if the first throws, the second is never asked.
    return provideResolverNetworkRepository$app_ukChrysalisGooglePlayRelease(httpClientFactoryProvider.get(), deserializerProvider.get());
  }

  public static SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<ResolveLinkResponse>> deserializerProvider) {
    return new SearchModule_ProvideResolverNetworkRepository$app_ukChrysalisGooglePlayReleaseFactory(httpClientFactoryProvider, deserializerProvider);
  }

  public static Repository<String, FetchOptions, ResolveLinkResponse> provideResolverNetworkRepository$app_ukChrysalisGooglePlayRelease(
      OkHttpClientFactory httpClientFactory, Repository.Deserialiser<ResolveLinkResponse> deserializer) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null repository.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideResolverNetworkRepository$app_ukChrysalisGooglePlayRelease(httpClientFactory, deserializer));
  }
}
