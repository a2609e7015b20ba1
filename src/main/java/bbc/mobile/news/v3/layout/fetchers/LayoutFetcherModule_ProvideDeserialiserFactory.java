package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.layout.PresenterManager;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

/**
 * Dagger factory for LayoutFetcherModule.provideDeserialiser. Each get() builds a new deserialiser
 * from the current Gson and presenter manager.
 */
public final class LayoutFetcherModule_ProvideDeserialiserFactory implements Factory<Repository.Deserialiser<LayoutMap>> {
    private final Provider<Gson> gsonProvider;

    private final Provider<PresenterManager> presenterManagerProvider;

    public LayoutFetcherModule_ProvideDeserialiserFactory(Provider<Gson> gsonProvider,
            Provider<PresenterManager> presenterManagerProvider) {
        this.gsonProvider = gsonProvider;
        this.presenterManagerProvider = presenterManagerProvider;
    }

    @Override
    public Repository.Deserialiser<LayoutMap> get() {
        return Preconditions.checkNotNull(
                LayoutFetcherModule.provideDeserialiser(gsonProvider.get(), presenterManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LayoutFetcherModule_ProvideDeserialiserFactory create(Provider<Gson> gsonProvider,
            Provider<PresenterManager> presenterManagerProvider) {
        return new LayoutFetcherModule_ProvideDeserialiserFactory(gsonProvider, presenterManagerProvider);
    }
}
