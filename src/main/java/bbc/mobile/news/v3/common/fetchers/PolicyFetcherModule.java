/*
 * Declares the dependency-injection bindings behind PolicyFetcher. They are a Gson deserialiser
 * with a policy validator, an asset-backed repository and a network-backed repository that both
 * use it, and the singleton fetcher built from them. The fetcher's built-in flag is a deferred
 * Observable, so the stored preference is read when fetch() subscribes, not when the fetcher is
 * created. The two repositories are told apart by their Named qualifiers.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.internal.PolicyFileValidator;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.GsonModule;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import com.google.gson.Gson;

import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import javax.inject.Named;
import javax.inject.Singleton;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.cache.CacheFirstResponse;
import uk.co.quarator.colca.cache.CacheWithTTL;
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck;
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser;
import uk.co.quarator.colca.source.asset.AssetSource;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource;

@dagger.Module(includes = GsonModule.class)
public abstract class PolicyFetcherModule {

    @Provides
    @Named("asset-policy-fetcher")
    static Repository<String, NoOptions, PolicyModel> assetPolicyRepository(final Context applicationContext,
                                                                            final Repository.Deserialiser<PolicyModel> deserialiser) {

        return new RepositoryBuilder<>(new AssetSource(applicationContext), deserialiser)
                .cache(new CacheFirstResponse<>())
                .build();
    }

    @Provides
    @Named("network-policy-fetcher")
    static Repository<String, FetchOptions, PolicyModel> networkPolicyRepository(final OkHttpClientFactory httpClientFactory,
                                                                                 final Repository.Deserialiser<PolicyModel> deserialiser) {

        // Each network repository gets its own OkHttp client built from the shared factory. The
        // cache measures TTL against the system clock, and a LogIfOnMainThreadCheck is attached to
        // the source.
        return new RepositoryBuilder<>(new OkHttpNetworkSource(httpClientFactory.newBuilder().build(), new LogIfOnMainThreadCheck()), deserialiser)
                .cache(new CacheWithTTL<>(System::currentTimeMillis))
                .build();
    }

    private static ObservableSource<Boolean> builtInFlag() throws Exception {
        // Wrapped in Observable.defer below, so the preference is read anew on each subscription.
        return Observable.just(SharedPreferencesManager.isPolicyFileBuiltIn());
    }

    @Provides
    static Repository.Deserialiser<PolicyModel> policyDeserialiser(final Gson gson) {
        // PolicyFileValidator is passed with PolicyModel.class to the Gson deserialiser that both
        // repositories use.
        return new GsonDeserialiser<>(gson, PolicyModel.class, new PolicyFileValidator());
    }

    @Provides
    @Singleton
    static PolicyFetcher providePolicyFetcher(@Named("asset-policy-fetcher") final Repository<String, NoOptions, PolicyModel> assetRepository,
                                              @Named("network-policy-fetcher") final Repository<String, FetchOptions, PolicyModel> networkRepository,
                                              final BaseEndpointsConfiguration endpointsConfiguration) {

        // Singleton scope means every injection point shares one fetcher, and so one relay for
        // listen().
        return new PolicyFetcher(assetRepository, networkRepository, endpointsConfiguration, Observable.defer(PolicyFetcherModule::builtInFlag));
    }
}
