/*
 * Builds the network Repository that maps String keys with FetchOptions to ResolveLinkResponse
 * values, using an OkHttpClient and a response deserialiser taken from two providers. get() pulls
 * both dependencies and delegates to DeepLinkModule's method through the static helper. That
 * helper also refuses a null result, so every caller gets the same non-null guarantee.
 */
package uk.co.quarator.deeplink.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.deeplink.data.ResolveLinkResponse;

public final class DeepLinkModule_ProvideNetworkRepository$deeplink_releaseFactory implements Factory<Repository<String, FetchOptions, ResolveLinkResponse>> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Repository.Deserialiser<ResolveLinkResponse>> deserialiserProvider;

  public DeepLinkModule_ProvideNetworkRepository$deeplink_releaseFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Repository.Deserialiser<ResolveLinkResponse>> deserialiserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  public static DeepLinkModule_ProvideNetworkRepository$deeplink_releaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Repository.Deserialiser<ResolveLinkResponse>> deserialiserProvider) {
    return new DeepLinkModule_ProvideNetworkRepository$deeplink_releaseFactory(okHttpClientProvider, deserialiserProvider);
  }

  /**
   * Callable without a factory instance; Preconditions.checkNotNull throws a NullPointerException
   * carrying the quoted message if the module method returns null, so consumers never receive
   * null.
   */
  public static Repository<String, FetchOptions, ResolveLinkResponse> provideNetworkRepository$deeplink_release(
      OkHttpClient okHttpClient, Repository.Deserialiser<ResolveLinkResponse> deserialiser) {
    return Preconditions.checkNotNull(DeepLinkModule.INSTANCE.provideNetworkRepository$deeplink_release(okHttpClient, deserialiser), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Repository<String, FetchOptions, ResolveLinkResponse> get() {
    // Both providers are queried on every call, client first and then deserialiser; whether they
    // return shared instances depends on their own scoping, not on this factory.
    return provideNetworkRepository$deeplink_release(okHttpClientProvider.get(), deserialiserProvider.get());
  }
}
