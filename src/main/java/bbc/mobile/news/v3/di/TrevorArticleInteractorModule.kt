/*
 * Provides the repositories that load TrevorArticleResponse data. One reads app assets with a
 * CacheFirstResponse cache; the other fetches over OkHttp with a TTL cache plus an endpoint
 * flagpole modifier. Both share the deserialiser named "response-extractor", whose Gson has a
 * custom adapter for TrevorAnalytics. The module is an object with @JvmStatic providers, so Dagger
 * calls them statically without creating an instance. The policy config interactor is also exposed
 * here as the article config use case.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase
import bbc.mobile.news.trevorarticleinteractor.model.TrevorAnalytics
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse
import bbc.mobile.news.trevorarticleinteractor.util.TrevorAnalyticsDeserializer
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import kotlin.jvm.JvmStatic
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
object TrevorArticleInteractorModule {

    @Provides
    @Named("asset-repository")
    @JvmStatic
    fun provideAssetRepository(
            context: Context,
            @Named("response-extractor") deserialiser: Repository.Deserialiser<TrevorArticleResponse>): Repository<String, NoOptions, TrevorArticleResponse> {

        return RepositoryBuilder(assetSource(context), deserialiser)
                .cache(CacheFirstResponse<String, TrevorArticleResponse>())
                .build()
    }

    private fun assetSource(context: Context) =
            AssetSource(context, LogIfOnMainThreadCheck())

    private fun networkSource(httpClientFactory: OkHttpClientFactory) =
            OkHttpNetworkSource(
                    httpClientFactory.newBuilder().build(),
                    LogIfOnMainThreadCheck())

    @Provides
    @Named("response-extractor")
    @JvmStatic
    fun provideResponseExtractor(): Repository.Deserialiser<TrevorArticleResponse> {
        val gson = gson()
        return GsonDeserialiser(gson, TrevorArticleResponse::class.java)
    }

    /**
     * A new Gson is made for each provider call. TrevorAnalytics values go through the registered
     * TrevorAnalyticsDeserializer; all other types use Gson's default mapping.
     */
    private fun gson(): Gson {
        return GsonBuilder()
                .registerTypeAdapter(TrevorAnalytics::class.java, TrevorAnalyticsDeserializer())
                .create()

    }

    @Provides
    @Named("network-repository")
    @JvmStatic
    fun provideNetworkRepository(
            httpClientFactory: OkHttpClientFactory,
            @Named("response-extractor") deserialiser: Repository.Deserialiser<TrevorArticleResponse>,
            remoteConfigInteractor: RemoteConfigUseCases
    ): Repository<String, FetchOptions, TrevorArticleResponse> {
        // fetchEndpointStatus is called with CONTENT only once, when the repository is built. Its
        // result and CONTENT's id go into the modifier that the builder installs through
        // optionModifier.
        val endpointFlagpoleModifier = EndpointFlagpoleModifier(remoteConfigInteractor.fetchEndpointStatus(EndPointType.CONTENT), EndPointType.CONTENT.id)

        return RepositoryBuilder(networkSource(httpClientFactory), deserialiser)
                .cache(CacheWithTTL<String, TrevorArticleResponse> { System.currentTimeMillis() })
                .optionModifier(endpointFlagpoleModifier)
                .build()
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideArticleConfigUseCase(policyConfigInteractor: PolicyConfigInteractor): ArticleConfigUseCase{
        // The same PolicyConfigInteractor object is returned under the ArticleConfigUseCase type,
        // which compiles only because it is a subtype of that interface. @Reusable lets Dagger
        // cache the result loosely.
        return policyConfigInteractor
    }
}
