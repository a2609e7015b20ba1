/*
 * Dagger wiring for the ABL interactor. A network repository with a TTL cache and an asset
 * repository with a CacheFirstResponse cache share one deserialiser, and they feed the remote and
 * local repositories of the ABLInteractor. The interactor's config use case and feature provider
 * are bound to the policy-backed implementations, so ABL configuration and enablement both come
 * from app policy.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import bbc.mobile.news.v3.common.net.OkHttpClientFactory
import bbc.mobile.news.v3.common.provider.policy.PolicyABLFeatureProvider
import bbc.mobile.news.v3.util.policy.PolicyConfigInteractor
import com.quarator.news.remoteconfiguration.RemoteConfigInteractor
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import kotlin.jvm.JvmStatic
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor
import uk.co.quarator.chrysalis.ablinteractor.repository.AblLocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheFirstResponse
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.source.asset.AssetSource
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource

@Suppress("unused") // Dagger pls
@Module
object AblInteractorModule {


    /**
     * Loads bundled assets through the shared deserialiser and wraps the source with
     * LogIfOnMainThreadCheck.
     */
    @Provides
    @JvmStatic
    @Named("abl-asset-repository")
    fun provideAssetRepository(
        context: Context,
        @Named("abl-response-extractor") deserialiser: Repository.Deserialiser<BaseResponse>

    ): Repository<String, NoOptions, BaseResponse> =
        RepositoryBuilder<String, NoOptions, BaseResponse>(
            AssetSource(context, LogIfOnMainThreadCheck()),
            deserialiser
        )
            .cache(CacheFirstResponse())
            .build()

    /**
     * The remote and local repositories share one DurationParser and the system clock, so both
     * parse durations and read time the same way. Only the remote side gets the monitoring service
     * from the core component.
     */
    @Provides
    fun provideIndexUseCase(
        ablConfigUseCase: ABLConfigUseCase,
        @Named("abl-network-repository") networkRepository: Repository<String, FetchOptions, BaseResponse>,
        @Named("abl-asset-repository") assetRepository: Repository<String, NoOptions, BaseResponse>,
        context: Context
    ): ABLInteractor {
        val durationParser = DurationParser(context)
        return ABLInteractor(
            AblRemoteRepository(
                networkRepository,
                context.resources,
                provideCoreComponent(context).monitoringService,
                durationParser,
                CurrentTime.System
            ),
            AblLocalRepository(assetRepository, context.resources, durationParser, CurrentTime.System),
            ablConfigUseCase
        )
    }


    /**
     * The method has no scope annotation, so each injection builds a fresh OkHttp client from the
     * factory's builder and a new repository. CacheWithTTL reads wall-clock time through the
     * supplied lambda.
     */
    @Provides
    @Named("abl-network-repository")
    fun provideNetworkRepository(
        httpClientFactory: OkHttpClientFactory,
        @Named("abl-response-extractor") deserialiser: Repository.Deserialiser<BaseResponse>,
        remoteConfigInteractor: RemoteConfigInteractor
    ): Repository<String, FetchOptions, BaseResponse> {
        return RepositoryBuilder<String, FetchOptions, BaseResponse>(
            OkHttpNetworkSource(httpClientFactory.newBuilder().build(), LogIfOnMainThreadCheck()),
            deserialiser
        )
            .cache(CacheWithTTL({ System.currentTimeMillis() }))
            .build()
    }

    /**
     * Both repositories are injected with this one named deserialiser, so a change here affects
     * network parsing and asset parsing alike.
     */
    @Provides
    @JvmStatic
    @Named("abl-response-extractor")
    fun provideResponseExtractor(): Repository.Deserialiser<BaseResponse> =
        AblDeserializers.createDeserializer()


    @Provides
    @Reusable
    fun provideAblConfigUseCase(policyConfigInteractor: PolicyConfigInteractor): ABLConfigUseCase {
        return policyConfigInteractor
    }

    /**
     * Exposes PolicyABLFeatureProvider, which merges the remote flag with the local preference, as
     * the interactor's feature provider.
     */
    @Provides
    @Reusable
    fun provideAblFeatureProvider(provider: PolicyABLFeatureProvider): ABLFeatureProvider {
        return provider
    }

}
