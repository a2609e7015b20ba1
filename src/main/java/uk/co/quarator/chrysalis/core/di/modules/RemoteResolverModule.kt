/*
 * Wires up link resolution. A deserialiser and the app's OkHttpClient make up a network
 * repository. That repository, the url builder, the preferences repository and the resolver url
 * provider then form the RemoteRepository behind ResolveLinkUseCase. None of the five bindings has
 * a scope, so each request for the use case builds the chain again from the bottom up.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.net.Uri
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import uk.co.quarator.chrysalis.ablinteractor.serialization.BaseResponseDeserialiser
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.remoteresolver.data.AblResolverRemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.deeplink.domain.AblResolveLinkUseCase
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse

/**
 * Resolving links (deep links, web links, search results) to the app's screens through the
 * resolver endpoint.
 */
@Module
object RemoteResolverModule {

    /**
     * Takes no inputs, so every call returns a new BaseResponseDeserialiser.
     */
    @Provides
    fun provideResponseExtractor(): Repository.Deserialiser<BaseResponse> = BaseResponseDeserialiser()

    /**
     * Each call builds a new OkHttpNetworkSource with its own LogIfOnMainThreadCheck on the client
     * it is given. RepositoryBuilder joins that source with the deserialiser into a repository
     * that is keyed by String and yields BaseResponse.
     */
    @Provides
    fun provideNetworkRepository(
        okHttpClient: OkHttpClient,
        deserialiser: Repository.Deserialiser<BaseResponse>
    ): Repository<String, FetchOptions, BaseResponse> =
        RepositoryBuilder<String, FetchOptions, BaseResponse>(
            networkSource = OkHttpNetworkSource(okHttpClient, LogIfOnMainThreadCheck()),
            deserialiser = deserialiser
        ).build()

    /**
     * Adds the link to resolve and its source to the resolver url, keeping the url's own query.
     */
    @Provides
    fun provideUrlBuilder(): (String, ResolveLinkParams) -> String = { baseUrl, params ->
        Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("resolve", params.resolveUri)
            .appendQueryParameter("source", params.source.toString())
            .build()
            .toString()
    }

    /**
     * The url builder arrives as a plain function value, so any binding of the type (String,
     * ResolveLinkParams) -> String is used. In this module that is the lambda above.
     */
    @Provides
    fun provideRemoteRepository(
        urlBuilder: (String, ResolveLinkParams) -> String,
        networkRepository: Repository<String, FetchOptions, BaseResponse>,
        preferencesRepository: PreferencesRepository,
        deepLinkResolverUrlProvider: DeepLinkResolverUrlProvider
    ): RemoteRepository =
        AblResolverRemoteRepository(urlBuilder, networkRepository, preferencesRepository, deepLinkResolverUrlProvider)

    /**
     * Wraps whichever RemoteRepository the graph provides, so the use case is rebuilt on every
     * injection.
     */
    @Provides
    fun provideResolveLinkUseCase(remoteRepository: RemoteRepository): ResolveLinkUseCase =
        AblResolveLinkUseCase(remoteRepository)
}
