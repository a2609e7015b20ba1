/*
 * Dagger module that wires search. The search and resolver network repositories each get a new
 * OkHttp client from the factory's builder, a main-thread check and a Gson deserialiser. The
 * search repository also gets a TTL cache and an endpoint flagpole modifier. The resolver
 * repository is wrapped in AblResolverRepository with a query-appending URL builder.
 * SearchRepositoryImpl combines the search repository, a mapper using destinationBuilder and the
 * resolver, and the interactor is built on top of it.
 */
package bbc.mobile.news.v3.ui.search

import android.content.Context
import android.net.Uri
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.indexui.mapper.IndexScreenRequestMapper
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.search.data.ArticleSearchResponseMapper
import uk.co.quarator.chrysalis.search.data.SearchRepositoryImpl
import uk.co.quarator.chrysalis.search.di.SearchModule.SearchIsTablet
import uk.co.quarator.chrysalis.search.domain.ArticleSearchInteractor
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase
import uk.co.quarator.chrysalis.search.domain.SearchRepository
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader

@Module
object SearchModule {

    /**
     * The flag is read from resources when the provider runs, so it follows whatever resource
     * configuration the context has at that point.
     */
    @Provides
    fun providesIsTablet(context: Context): SearchIsTablet =
            SearchIsTablet(context.resources.getBoolean(R.bool.is_search_tablet_layout))

    @Provides
    fun provideSearchInteractor(
            searchConfigUseCase: SearchConfigUseCase,
            searchRepository: SearchRepository,
            uriEncoder: URIEncoder
    ): ArticleSearchUseCase {
        // The arguments are passed in a different order from the parameters: repository, then
        // config use case, then encoder.
        return ArticleSearchInteractor(searchRepository, searchConfigUseCase, uriEncoder)
    }

    /**
     * The mapper receives destinationBuilder, so every result destination gets the CPS_PREFIX
     * path; its first argument is fixed at false.
     */
    @Provides
    fun provideSearchRepository(
            repository: Repository<String, FetchOptions, RawSearchResponse>,
            ablResolverRemoteRepository: RemoteRepository,
            isTablet: SearchIsTablet
    ): SearchRepository = SearchRepositoryImpl(repository,
            ArticleSearchResponseMapper(false, isTablet, destinationBuilder),
            ablResolverRemoteRepository)

    @Provides
    fun provideResolverDeserialiser(): Repository.Deserialiser<ResolveLinkResponse> =
            GsonDeserialiser(GsonBuilder().create(), ResolveLinkResponse::class.java)


    @Provides
    internal fun provideResolverNetworkRepository(
        httpClientFactory: OkHttpClientFactory,
        deserializer: Repository.Deserialiser<ResolveLinkResponse>
    ): Repository<String, FetchOptions, ResolveLinkResponse> {
        // Unlike the search repository, no cache or option modifier is added here; the only
        // per-request settings come from the FetchOptions that AblResolverRepository passes.
        return RepositoryBuilder<String, FetchOptions, ResolveLinkResponse>(
                networkSource = OkHttpNetworkSource(httpClientFactory.newBuilder().build(), LogIfOnMainThreadCheck()),
                deserialiser = deserializer)
                .build()
    }

    @Provides
    fun provideAblResolverRemoteRepository(networkRepository: Repository<String, FetchOptions, ResolveLinkResponse>): RemoteRepository {

        // appendQueryParameter encodes each value and keeps the existing query, so for example
        // resolveUri "/a b" on a base ending "?type=resolver" gives
        // "...?type=resolver&resolve=%2Fa%20b&source=" followed by source's toString form.
        val urlBuilder = { baseUrl: String, params: ResolveLinkParams ->
            with(Uri.parse(baseUrl).buildUpon()) {
                appendQueryParameter("resolve", params.resolveUri)
                appendQueryParameter("source", params.source.toString())
                build().toString()
            }
        }

        return AblResolverRepository(networkRepository, urlBuilder)
    }

    @Provides
    fun provideSearchNetworkRepository(
        httpClientFactory: OkHttpClientFactory,
        deserialiser: Repository.Deserialiser<RawSearchResponse>,
        remoteConfigInteractor: RemoteConfigInteractor
    ): Repository<String, FetchOptions, RawSearchResponse> {
        // The status is fetched when this provider runs and is handed to the modifier together
        // with the content endpoint's id.
        val searchEndpointType = EndPointType.CONTENT
        val searchBaseEndpointStatus = remoteConfigInteractor.fetchEndpointStatus(searchEndpointType)
        return RepositoryBuilder(
                networkSource = OkHttpNetworkSource(
                        okHttpClient = httpClientFactory.newBuilder().build(),
                        mainThreadCheck = LogIfOnMainThreadCheck()
                ),
                deserialiser = deserialiser)
                .cache(CacheWithTTL({ System.currentTimeMillis() }))
                .optionModifier(EndpointFlagpoleModifier(searchBaseEndpointStatus, searchEndpointType.id))
                .build()
    }

    @Provides
    fun provideSearchDeserialiser(): Repository.Deserialiser<RawSearchResponse> = GsonDeserialiser(GsonBuilder().create(), RawSearchResponse::class.java)

    @Provides
    @Reusable
    fun provideIndexConfigUseCase(policyConfigInteractor: PolicyConfigInteractor): SearchConfigUseCase {
        // The policy interactor itself serves as the search config use case, and @Reusable lets
        // Dagger share one instance instead of providing a new one each time.
        return policyConfigInteractor
    }

    @Provides
    @Reusable
    fun provideImageLoader(context: Context): ImageLoader {
        return GlideImageLoader(context)
    }

    @Provides
    fun provideUriEncoder(): URIEncoder {
        // Every consumer gets the library's DEFAULT encoder, so all search URIs are encoded the
        // same way.
        return URIEncoder.DEFAULT
    }

    @Provides
    internal fun provideSearchView(searchActivity: SearchActivity): SearchPresenter.View =
            searchActivity

    @Provides
    fun provideScreenRequestMapper(): ScreenRequestMapper {
        // Search screen requests are mapped with the same index mapper, and a new instance is
        // created on each injection.
        return IndexScreenRequestMapper()
    }
}
