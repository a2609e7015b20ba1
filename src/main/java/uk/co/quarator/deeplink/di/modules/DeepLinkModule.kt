/*
 * Wires the Dagger graph for link resolution. A Gson deserialiser with a custom Presentation
 * adapter feeds an OkHttp-backed network repository. That repository backs the remote repository,
 * which in turn backs the resolve use case. The URL builder and PreferencesRepository must be
 * bound elsewhere in the graph. Three providers are internal, so only the use-case provider is
 * public.
 */
package uk.co.quarator.deeplink.di.modules

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.deeplink.data.AblRemoteRepository
import uk.co.quarator.deeplink.data.ResolveLinkResponse
import uk.co.quarator.deeplink.domain.AblResolveLinkUseCase
import uk.co.quarator.deeplink.domain.RemoteRepository
import uk.co.quarator.deeplink.domain.ResolveLinkParams
import uk.co.quarator.deeplink.domain.ResolveLinkUseCase
import uk.co.quarator.rubik.abl.model.Presentation
import uk.co.quarator.rubik.ablinteractor.serialization.AblDeserializers

@Module
object DeepLinkModule {

    @Provides
    internal fun provideNetworkRepository(
            client: OkHttpClient,
            deserializer: Repository.Deserialiser<ResolveLinkResponse>
    ):
            Repository<String, FetchOptions, ResolveLinkResponse> {
        // No scope annotation is present, so each injection of this repository builds a fresh
        // instance around the shared client.
        return RepositoryBuilder(OkHttpNetworkSource(client, LogIfOnMainThreadCheck()), deserializer)
                .build()
    }

    @Provides
    internal fun provideRemoteRepository(
            uriBuilder: (String, ResolveLinkParams) -> String,
            networkRepository: Repository<String, FetchOptions, ResolveLinkResponse>,
            preferencesRepository: PreferencesRepository
    ): RemoteRepository {
        // Dagger matches the builder by its function type, so exactly one (String,
        // ResolveLinkParams) -> String binding must exist.
        return AblRemoteRepository(uriBuilder, networkRepository, preferencesRepository)
    }

    @Provides
    fun provideResolveLinkUseCase(
            remoteRepository: RemoteRepository
    ): ResolveLinkUseCase {
        return AblResolveLinkUseCase(remoteRepository)
    }

    @Provides
    internal fun provideResponseExtractor(): Repository.Deserialiser<ResolveLinkResponse> {

        // With this adapter, every Presentation in the reply, at any depth, goes through
        // PresentationDeserializer instead of Gson's default reflection.
        val gson = GsonBuilder()
                .registerTypeAdapter(Presentation::class.java, AblDeserializers.PresentationDeserializer())
                .create()

        return GsonDeserialiser(gson, ResolveLinkResponse::class.java)
    }
}
