/*
 * Builds the network repository by giving RemoteResolverModule.provideNetworkRepository an
 * OkHttpClient and a BaseResponse deserialiser. The constructor and create() only keep the two
 * providers. Each get() resolves both and sends them through the static provide method, which
 * throws NullPointerException with a fixed message if the module returns null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
/**
 * Unscoped: every get() builds a new repository on the client and deserialiser given then.
 */
public final class RemoteResolverModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, BaseResponse>> {
  /**
   * Unqualified client, resolved on every get(). Its own scope decides whether repositories share
   * one connection pool.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Resolved on every get(). The module binding returns a new deserialiser each time.
   */
  private final Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider;

  public RemoteResolverModule_ProvideNetworkRepositoryFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, BaseResponse> get() {
    // The client is resolved before the deserialiser, because Java evaluates arguments from left
    // to right.
    return provideNetworkRepository(okHttpClientProvider.get(), deserialiserProvider.get());
  }

  public static RemoteResolverModule_ProvideNetworkRepositoryFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Repository.Deserialiser<BaseResponse>> deserialiserProvider) {
    return new RemoteResolverModule_ProvideNetworkRepositoryFactory(okHttpClientProvider, deserialiserProvider);
  }

  /**
   * checkNotNull throws NullPointerException carrying the given message when the module returns
   * null.
   */
  public static Repository<String, FetchOptions, BaseResponse> provideNetworkRepository(OkHttpClient okHttpClient, Repository.Deserialiser<BaseResponse> deserialiser) {
    return Preconditions.checkNotNull(RemoteResolverModule.INSTANCE.provideNetworkRepository(okHttpClient, deserialiser),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
