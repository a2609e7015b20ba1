/*
 * Wires the video wall's Dagger bindings. One Gson deserialiser for VideoWallResponse serves both
 * an asset-backed repository and a network repository, so both sources decode the same JSON shape.
 * The network repository adds a time-to-live cache and an option modifier that is fed the content
 * endpoint status from RemoteConfigInteractor. Another provider builds a RemoteConfigInteractor
 * from named asset and network Policy repositories and exposes it as RemoteConfigUseCases. The
 * remaining providers bind existing implementations to the video wall use case interfaces.
 */
package bbc.mobile.news.v3.di

import android.content.Context

import bbc.mobile.news.trevorvideowallinteractor.GetVideoWall
import bbc.mobile.news.trevorvideowallinteractor.VideoWallConfigUseCase
import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase

import com.quarator.news.remoteconfiguration.RemoteConfigInteractor
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.model.Policy
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.reactivex.Observable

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
object TrevorVideoWallInteractorModule {
    /**
     * Reads video wall responses from packaged app assets through AssetSource and caches them with
     * CacheFirstResponse.
     */
    @JvmStatic
    @Provides
    fun provideAssetRepository(
        context: Context,
        deserialiser: Repository.Deserialiser<VideoWallResponse>
    ): Repository<String, NoOptions, VideoWallResponse> = RepositoryBuilder(AssetSource(context, LogIfOnMainThreadCheck()), deserialiser)
        .cache(CacheFirstResponse())
        .build()

    @JvmStatic
    @Provides
    fun provideNetworkRepository(
        httpClientFactory: OkHttpClientFactory,
        deserialiser: Repository.Deserialiser<VideoWallResponse>,
        remoteConfigInteractor: RemoteConfigInteractor
    ): Repository<String, FetchOptions, VideoWallResponse> {
        // The HTTP client is built fresh from the factory's builder on each call of this provider,
        // since the provider is unscoped.
        return RepositoryBuilder(
            OkHttpNetworkSource(
                httpClientFactory.newBuilder().build(),
                LogIfOnMainThreadCheck()
            ), deserialiser
        ).cache(
            CacheWithTTL<String, VideoWallResponse>({ System.currentTimeMillis() })
        )
            .optionModifier(
                EndpointFlagpoleModifier(
                    remoteConfigInteractor.fetchEndpointStatus(
                        EndPointType.CONTENT
                    ),
                    EndPointType.CONTENT.id
                )
            )
            .build()
    }

    @JvmStatic
    @Provides
    fun provideEndPointInteractor(
        @Named("asset-endpoint-repository") assetRepository: Repository<String, NoOptions, Policy>,
        @Named("network-endpoint-repository") networkRepository: Repository<String, FetchOptions, Policy>,
        baseEndpointsConfiguration: BaseEndpointsConfiguration
    ): RemoteConfigUseCases {
        // The two Policy repositories are told apart only by their Named qualifiers, and the graph
        // must bind both names.
        return RemoteConfigInteractor(
            assetRepository,
            networkRepository,
            baseEndpointsConfiguration,
            Observable.defer { Observable.just(false) }
        )
    }

    @JvmStatic
    @Provides
    fun provideVideoWallUseCase(getVideoWall: GetVideoWall): VideoWallUseCase {
        // Returns the injected GetVideoWall unchanged, so callers of VideoWallUseCase share its
        // behaviour and lifetime.
        return getVideoWall
    }

    @JvmStatic
    @Provides
    fun provideResponseExtractor(): Repository.Deserialiser<VideoWallResponse> {
        // Unscoped, so each injection creates a new Gson and a new deserialiser.
        return GsonDeserialiser(Gson(), VideoWallResponse::class.java)
    }

    /**
     * Reusable lets Dagger cache and reuse the returned instance, without binding it to any one
     * component's lifetime.
     */
    @JvmStatic
    @Provides
    @Reusable
    fun provideVideoWallConfigUseCase(policyConfigInteractor: PolicyConfigInteractor): VideoWallConfigUseCase {
        return policyConfigInteractor
    }
}
