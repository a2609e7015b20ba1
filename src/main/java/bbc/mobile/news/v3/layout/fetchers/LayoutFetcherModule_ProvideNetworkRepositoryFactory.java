/*
 * A Dagger factory that builds the layout network Repository from three injected providers. get
 * and provideNetworkRepository resolve all three providers on each call, pass them to
 * LayoutFetcherModule.provideNetworkRepository and reject a null result. create is a static helper
 * that only wraps the providers in a new factory.
 */
package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * It implements the raw Factory type, so get returns Object and callers must cast.
 */
public final class LayoutFetcherModule_ProvideNetworkRepositoryFactory
        implements Factory {
    private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

    private final Provider<Repository.Deserialiser<LayoutMap>> deserialiserProvider;

    private final Provider<EndpointProvider> endpointProvider;

    public LayoutFetcherModule_ProvideNetworkRepositoryFactory(
            Provider<OkHttpClientFactory> httpClientFactoryProvider,
            Provider<Repository.Deserialiser<LayoutMap>> deserialiserProvider,
            Provider<EndpointProvider> endpointProvider) {
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.deserialiserProvider = deserialiserProvider;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public Object get() {
        // Delegates so that the typed and the untyped path share the same null check.
        return provideNetworkRepository();
    }

    public Repository<String, FetchOptions, LayoutMap> provideNetworkRepository() {
        // Nothing is cached: each call calls get on every provider and calls the module method
        // again. A null result throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                LayoutFetcherModule.provideNetworkRepository(
                        httpClientFactoryProvider.get(),
                        deserialiserProvider.get(),
                        endpointProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LayoutFetcherModule_ProvideNetworkRepositoryFactory create(
            Provider<OkHttpClientFactory> httpClientFactoryProvider,
            Provider<Repository.Deserialiser<LayoutMap>> deserialiserProvider,
            Provider<EndpointProvider> endpointProvider) {
        // Builds the factory only. No provider is called until get or provideNetworkRepository
        // runs.
        return new LayoutFetcherModule_ProvideNetworkRepositoryFactory(
                httpClientFactoryProvider, deserialiserProvider, endpointProvider);
    }
}
