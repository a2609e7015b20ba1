/*
 * Builds the remote configuration interactor from two repositories that both yield Policy objects.
 * One reads app assets and caches with CacheFirstResponse; the other fetches over OkHttp with a
 * TTL cache. Both share the Gson deserialiser bound as "policy-extractor". The interactor is a
 * singleton, so every injection site shares one instance. The @Named strings must match exactly
 * between providers and consumers, or Dagger cannot resolve the binding at compile time.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.endpoint.ProductionEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.Policy
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Named
import javax.inject.Singleton
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheFirstResponse
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.colca.source.asset.AssetSource
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource

@Module
class RemoteConfigModule {

    @Provides
    fun provideBaseEndpointsConfiguration(context: Context): BaseEndpointsConfiguration =
        ProductionEndpointsConfiguration(context)

    @Provides
    @Singleton
    fun provideEndPointInteractor(
        @Named("asset-endpoint-repository") assetRepository: Repository<String, NoOptions, Policy>,
        @Named("network-endpoint-repository") networkRepository: Repository<String, FetchOptions, Policy>,
        baseEndpointsConfiguration: BaseEndpointsConfiguration
    ): RemoteConfigInteractor {
        // Observable.defer makes SharedPreferences be read for the built-in-policy flag at each
        // subscription rather than once when the singleton is built. A later change to the stored
        // flag is therefore seen by new subscribers.
        return RemoteConfigInteractor(assetRepository, networkRepository, baseEndpointsConfiguration,
            Observable.defer<Boolean> { policyFileBuiltIn() }
        )
    }

    @Provides
    @Named("policy-extractor")
    fun providePolicyExtractor(): Repository.Deserialiser<Policy> {
        // Plain Gson with no custom type adapters, so Policy is mapped by Gson's default
        // reflection rules.
        val gson = GsonBuilder().create()
        return GsonDeserialiser(gson, Policy::class.java)
    }

    @Provides
    @Named("asset-endpoint-repository")
    fun provideAssetRepository(
        context: Context,
        @Named("policy-extractor") deserialiser: Repository.Deserialiser<Policy>): Repository<String, NoOptions, Policy> {
        val assetSource = assetSource(context)
        return RepositoryBuilder(assetSource, deserialiser)
            .cache(CacheFirstResponse<String, Policy>())
            .build()
    }

    private fun assetSource(context: Context): AssetSource {
        return AssetSource(
            context,
            LogIfOnMainThreadCheck()
        )
    }

    @Provides
    @Named("network-endpoint-repository")
    fun provideNetworkRepository(
        httpClientFactory: OkHttpClientFactory,
        @Named("policy-extractor") deserialiser: Repository.Deserialiser<Policy>
    ): Repository<String, FetchOptions, Policy> {

        val networkSource = networkSource(httpClientFactory)
        return RepositoryBuilder(networkSource, deserialiser)
            .cache(CacheWithTTL<String, Policy> { System.currentTimeMillis() })
            .build()
    }

    private fun networkSource(httpClientFactory: OkHttpClientFactory): OkHttpNetworkSource {
        // The factory's builder is built unchanged, so this client carries only whatever settings
        // the factory itself applies.
        val client = httpClientFactory.newBuilder()
            .build()

        return OkHttpNetworkSource(
            client,
            LogIfOnMainThreadCheck()
        )
    }

    private fun policyFileBuiltIn(): ObservableSource<Boolean> = Observable.just(SharedPreferencesManager.isPolicyFileBuiltIn())
}
