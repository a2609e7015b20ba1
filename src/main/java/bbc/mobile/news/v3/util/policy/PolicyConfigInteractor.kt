/*
 * Builds the screen configurations for ABL, article, index, search and video wall from remote
 * endpoint configs, the remote policy config and the local config. Each public fetch method starts
 * one or more private sources and either zips them or maps a single source through the matching
 * mapper. Every source is subscribed on the RxJava IO scheduler, so the zipped sources are
 * subscribed to concurrently. Zip pairs emissions by position and emits only once every source has
 * emitted, so an error or early completion in any source ends the result.
 */
package bbc.mobile.news.v3.util.policy

import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase
import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase
import bbc.mobile.news.trevorindexinteractor.model.IndexConfig
import bbc.mobile.news.trevorvideowallinteractor.VideoWallConfigUseCase
import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallConfig
import bbc.mobile.news.v3.util.policy.mappers.PolicyAblConfigMapper
import bbc.mobile.news.v3.util.policy.mappers.PolicyArticleConfigMapper
import bbc.mobile.news.v3.util.policy.mappers.PolicyIndexConfigMapper
import bbc.mobile.news.v3.util.policy.mappers.PolicySearchConfigMapper
import bbc.mobile.news.v3.util.policy.mappers.PolicyVideoWallMapper
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import com.quarator.news.remoteconfiguration.model.PolicyConfig
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase
import uk.co.quarator.chrysalis.ablinteractor.model.ABLConfig
import uk.co.quarator.chrysalis.search.data.SearchConfig
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase
import uk.co.quarator.localconfiguration.model.LocalConfig
import uk.co.quarator.localconfiguration.usecase.LocalConfigUseCases

/**
 * Implements all five use-case interfaces, so this one instance can be injected wherever any of
 * those configs is requested.
 */
class PolicyConfigInteractor @Inject constructor(
    private val remoteConfigInteractor: RemoteConfigUseCases,
    private val localConfigInteractor: LocalConfigUseCases,
    private val videoWallMapper: PolicyVideoWallMapper,
    private val indexMapper: PolicyIndexConfigMapper,
    private val articleMapper: PolicyArticleConfigMapper,
    private val searchMapper: PolicySearchConfigMapper,
    private val ablMapper: PolicyAblConfigMapper,
    private val baseEndpointsConfiguration: BaseEndpointsConfiguration
) : IndexConfigUseCase,
    ArticleConfigUseCase,
    VideoWallConfigUseCase,
    SearchConfigUseCase,
    ABLConfigUseCase {
    /**
     * Asks the remote config for the ABL endpoint; subscribing upstream on the IO scheduler keeps
     * that work off the caller's thread.
     */
    private fun fetchAblEndpoint(): Observable<EndpointConfig> {
        return remoteConfigInteractor.fetchEndpointConfigByType(EndPointType.ABL)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Shared by the article, index and video-wall flows, and each call starts a fresh request.
     */
    private fun fetchContentEndpoint(): Observable<EndpointConfig> {
        return remoteConfigInteractor.fetchEndpointConfigByType(EndPointType.CONTENT)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Supplies the base URL for the index layout file; the mapper adds the phone or tablet file
     * name.
     */
    private fun fetchLayoutEndpoint(): Observable<EndpointConfig> {
        return remoteConfigInteractor.fetchEndpointConfigByType(EndPointType.LAYOUT)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The local config supplies the compact-mode flag for the ABL and index configs.
     */
    private fun loadLocalConfig(): Observable<LocalConfig> {
        return localConfigInteractor.fetchLocalConfig().subscribeOn(Schedulers.io())
    }

    /**
     * The policy supplies the image, visual journalism, feature, passport and newstream settings.
     */
    private fun loadPolicyConfig(): Observable<PolicyConfig> {
        return remoteConfigInteractor.fetchPolicyConfig()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the endpoint of type SEARCH_ARTICLES.
     */
    private fun fetchSearchEndpoint(): Observable<EndpointConfig> {
        return remoteConfigInteractor.fetchEndpointConfigByType(EndPointType.SEARCH_ARTICLES)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Zips the ABL endpoint with the local config, so nothing is emitted until both have emitted.
     * If the local config emitted twice and the endpoint once, only one ABLConfig would come out.
     */
    override fun fetchAblConfig(id: String): Observable<ABLConfig> {
        return Observable.zip(fetchAblEndpoint(), loadLocalConfig(), { ablEndpoint, localConfig ->
            mapAblConfig(ablEndpoint, localConfig)
        })
    }

    /**
     * Waits for both the content endpoint and the policy. The id is passed on so the mapper can
     * build the article URL.
     */
    override fun fetchArticleConfig(id: String): Observable<ArticleConfig> {
        return Observable.zip(fetchContentEndpoint(), loadPolicyConfig(), { contentEndpoint , policy ->
            mapArticleConfig(id, contentEndpoint, policy)
        })
    }

    /**
     * Four-way zip, so a missing or failing source blocks the whole index config. The id is used
     * both for the content URL and for the newstream lookup in the mapper.
     */
    override fun fetchIndexConfig(id: String): Observable<IndexConfig> {
        return Observable.zip(
            fetchContentEndpoint(),
            fetchLayoutEndpoint(),
            loadPolicyConfig(),
            loadLocalConfig(),
            { contentEndpoint, layoutEndpoint, policy, localConfig ->
                mapIndexConfig(id, contentEndpoint, layoutEndpoint, policy, localConfig)
            }
        )
    }

    /**
     * Separate from fetchAblConfig so the zip lambda only wires arguments.
     */
    private fun mapAblConfig(ablEndpoint: EndpointConfig, localConfig: LocalConfig): ABLConfig {
        return ablMapper.map(ablEndpoint, localConfig)
    }

    private fun mapArticleConfig(
        id: String,
        contentEndpoint: EndpointConfig,
        policy: PolicyConfig
    ): ArticleConfig {
        return articleMapper.map(id, contentEndpoint, policy)
    }

    private fun mapIndexConfig(
        id: String,
        contentEndpoint: EndpointConfig,
        layoutEndpoint: EndpointConfig,
        policy: PolicyConfig,
        localConfig: LocalConfig
    ): IndexConfig {
        return indexMapper.map(id, contentEndpoint, layoutEndpoint, policy, localConfig)
    }

    /**
     * Needs only the search endpoint, so it maps a single source instead of zipping.
     */
    override fun fetchSearchConfig(): Observable<SearchConfig> {
        return fetchSearchEndpoint().map(searchMapper::map)
    }

    /**
     * Uses only the content endpoint, mapped with the id.
     */
    override fun fetchVideoWallConfig(id: String): Observable<VideoWallConfig> {
        return fetchContentEndpoint().map(
            { contentEndpoint ->
                videoWallMapper.map(
                    id,
                    contentEndpoint
                )
            }
        )
    }
}
