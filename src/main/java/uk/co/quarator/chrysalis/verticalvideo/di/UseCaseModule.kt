/*
 * Builds the dependency graph for the vertical-video feature. It makes one repository that reads
 * from the network and one that reads bundled assets, and wraps them in
 * AblVerticalVideoRepository. It then passes that to the interactor.
 */
package uk.co.quarator.chrysalis.verticalvideo.di

import android.content.Context
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheFirstResponse
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.source.asset.AssetSource
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.stats.TimberUserInteractionStatisticsProvider
import uk.co.quarator.chrysalis.verticalvideo.data.AblVerticalVideoRepository
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoInteractor
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse

@Module
object UseCaseModule {
    /**
     * The provider is unscoped, so each injection site gets a new instance.
     */
    @Provides
    fun provideTimberUserInteractionStatisticsProvider() =
        TimberUserInteractionStatisticsProvider()


    /**
     * Each call builds a new OkHttpClient, deserialiser and pair of caches. Nothing is shared
     * between injections.
     */
    @Provides
    fun provideVerticalVideoRepository(context: Context): VerticalVideoRepository {
        // One deserialiser serves both sources, so network and asset payloads are parsed into the
        // same BaseResponse types.
        val deserialiser = AblDeserializers.createDeserializer()

        // Network results are cached with a time-to-live, measured against the wall-clock function
        // at the end of this file.
        val networkRepository: Repository<String, FetchOptions, BaseResponse> =
            RepositoryBuilder(
                OkHttpNetworkSource(
                    OkHttpClient.Builder().build(),
                    LogIfOnMainThreadCheck()
                ),
                deserialiser
            ).cache(CacheWithTTL(::nowMillis)).build()

        // Asset results use CacheFirstResponse, the other cache type, rather than the time-to-live
        // cache used for the network.
        val assetRepository: Repository<String, NoOptions, BaseResponse> =
            RepositoryBuilder(
                AssetSource(
                    context,
                    LogIfOnMainThreadCheck()
                ),
                deserialiser
            ).cache(CacheFirstResponse()).build()

        return AblVerticalVideoRepository(networkRepository, assetRepository)
    }

    @Provides
    fun providesVerticalVideoInteractor(verticalVideoRepository: VerticalVideoRepository) =
        VerticalVideoInteractor(verticalVideoRepository)
}

/**
 * Wall-clock milliseconds, passed to CacheWithTTL as its time source.
 */
private fun nowMillis(): Long = System.currentTimeMillis()
