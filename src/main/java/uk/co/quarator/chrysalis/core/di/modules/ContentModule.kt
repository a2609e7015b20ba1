/*
 * Builds the graph that serves page content. It sets up one fixed fetch configuration, an
 * asset-backed repository with a cache-first layer, and remote and local ABL repositories that
 * both take a DurationParser and the appcore CurrentTime. Three interactors, one per output form,
 * are each built from a remote repository, a local repository and the config use case. The
 * Rubik-form interactor is then adapted to the Rubik library's FetchContentUseCase by mapping each
 * emitted response. No method here has a scope annotation, so every injection builds new objects,
 * including a new asset cache.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor
import uk.co.quarator.chrysalis.ablinteractor.ABLBusinessResponseInteractor
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.model.ABLConfig
import uk.co.quarator.chrysalis.ablinteractor.model.ContentConfig
import uk.co.quarator.chrysalis.ablinteractor.repository.AblLocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.AblRemoteRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryBuilder
import uk.co.quarator.colca.cache.CacheFirstResponse
import uk.co.quarator.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.colca.source.asset.AssetSource
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.content.usecase.ResolverResponse
import uk.co.quarator.rubik.content.usecase.BaseResponse as RubikResponse

/**
 * The content of the Chrysalis screens: ABL pages fetched from the network (through the shared
 * network repository of [RemoteResolverModule]), falling back to the pages bundled as assets, and
 * handed out as Rubik cells, app core items or business models.
 */
@Module
object ContentModule {

    /**
     * Pages count as fresh for 5 minutes and may be shown stale for up to 30 days, as resolved
     * links are: when the server cannot be reached, the http cache answers (what the offline sync
     * fetched); the Chrysalis app has no compact mode.
     */
    @Provides
    fun provideAblConfigUseCase(): ABLConfigUseCase = object : ABLConfigUseCase {
        // Observable.just emits this one ABLConfig and completes, ignoring id, so every page gets
        // the same options. In milliseconds, the fresh lifetime is 5 × 60 × 1000 = 300,000 and the
        // stale lifetime is 30 × 86,400 × 1000 = 2,592,000,000.
        override fun fetchAblConfig(id: String): Observable<ABLConfig> = Observable.just(
            ABLConfig(
                ContentConfig(
                    FetchOptions.Builder()
                        .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                        .setStaleLifetimeMs(30, TimeUnit.DAYS)
                        .enableUseCacheOnError()
                        .createFetchOptions()
                ),
                compactMode = false
            )
        )
    }

    /**
     * The repository uses String keys, and NoOptions means callers pass no per-request options.
     * The AssetSource is given the context and a LogIfOnMainThreadCheck, with a CacheFirstResponse
     * in front of it. This provider is unscoped, so each LocalRepository built below gets its own
     * repository and its own cache; cached pages are not shared between interactors.
     */
    @Provides
    fun provideAssetRepository(
        context: Context,
        deserialiser: Repository.Deserialiser<BaseResponse>
    ): Repository<String, NoOptions, BaseResponse> =
        RepositoryBuilder<String, NoOptions, BaseResponse>(AssetSource(context, LogIfOnMainThreadCheck()), deserialiser)
            .cache(CacheFirstResponse())
            .build()

    /**
     * A new parser is built from the context on every injection, so each ABL repository gets its
     * own.
     */
    @Provides
    fun provideDurationParser(context: Context): DurationParser = DurationParser(context)

    /**
     * This is the appcore CurrentTime, a different type from the Rubik CurrentTime that CoreModule
     * binds; both bindings use their System clock.
     */
    @Provides
    fun provideAppCoreCurrentTime(): CurrentTime = CurrentTime.System

    /**
     * The network repository arrives as a parameter rather than being built here. Its options type
     * is FetchOptions, the same type that ABLConfig's ContentConfig carries. Only the remote side
     * gets the MonitoringService, and both repositories take context.resources rather than the
     * context itself.
     */
    @Provides
    fun provideAblRemoteRepository(
        networkRepository: Repository<String, FetchOptions, BaseResponse>,
        context: Context,
        monitoringService: MonitoringService,
        durationParser: DurationParser,
        currentTime: CurrentTime
    ): RemoteRepository = AblRemoteRepository(networkRepository, context.resources, monitoringService, durationParser, currentTime)

    /**
     * This mirrors the remote repository, but it reads through the asset repository above and
     * takes no MonitoringService.
     */
    @Provides
    fun provideAblLocalRepository(
        assetRepository: Repository<String, NoOptions, BaseResponse>,
        context: Context,
        durationParser: DurationParser,
        currentTime: CurrentTime
    ): LocalRepository = AblLocalRepository(assetRepository, context.resources, durationParser, currentTime)

    /**
     * The three interactor providers share one constructor shape. The repositories are unscoped,
     * so each interactor receives its own RemoteRepository and LocalRepository instances.
     */
    @Provides
    fun provideFetchRubikContentUseCase(
        remoteRepository: RemoteRepository,
        localRepository: LocalRepository,
        ablConfigUseCase: ABLConfigUseCase
    ): FetchRubikContentUseCase = ABLInteractor(remoteRepository, localRepository, ablConfigUseCase)

    @Provides
    fun provideFetchAppCoreContentUseCase(
        remoteRepository: RemoteRepository,
        localRepository: LocalRepository,
        ablConfigUseCase: ABLConfigUseCase
    ): FetchAppCoreContentUseCase = ABLAppCoreInteractor(remoteRepository, localRepository, ablConfigUseCase)

    @Provides
    fun provideFetchBusinessResponseUseCase(
        remoteRepository: RemoteRepository,
        localRepository: LocalRepository,
        ablConfigUseCase: ABLConfigUseCase
    ): FetchBusinessResponseUseCase = ABLBusinessResponseInteractor(remoteRepository, localRepository, ablConfigUseCase)

    /**
     * Rubik screens ask for a request's id, which is the ABL page url; the answer is given in
     * Rubik's response types.
     */
    @Provides
    fun provideFetchContentUseCase(fetchRubikContentUseCase: FetchRubikContentUseCase): FetchContentUseCase =
        object : FetchContentUseCase {
            // request.id goes straight to the ABL fetch, and options is ignored. The when is an
            // expression without an else, so it compiles only while ContentResponseRubik and
            // ResolverResponseRubik cover every case of the emitted type; any new case must be
            // mapped here. Metadata is copied field by field, and each tracker goes through
            // toEntity. map leaves errors and completion untouched, so a failed fetch reaches the
            // Rubik caller as an error.
            override fun fetchContentItems(request: Request, options: Request.Options?): Observable<RubikResponse> =
                fetchRubikContentUseCase.fetchContentItems(request.id).map { response ->
                    when (response) {
                        is ContentResponseRubik -> ContentResponse(
                            response.items,
                            ContentResponse.Metadata(
                                name = response.metadata.name,
                                allowAdvertising = response.metadata.allowAdvertising,
                                lastUpdated = response.metadata.lastUpdated,
                                shareUrl = response.metadata.shareUrl
                            ),
                            response.trackers.map { it.toEntity() }
                        )
                        is ResolverResponseRubik -> ResolverResponse(response.resolvedLink)
                    }
                }
        }
}
