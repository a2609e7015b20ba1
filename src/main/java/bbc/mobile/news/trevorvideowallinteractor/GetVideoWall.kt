/*
 * Looks up the video wall config for an id, then fetches the response from the network repository
 * with that config's URL and options. It maps the response to video wall models and hands back the
 * result as a Single.
 */
package bbc.mobile.news.trevorvideowallinteractor

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallResponse
import bbc.mobile.news.trevorvideowallinteractor.model.mapper.VideoWallResponseMapper
import bbc.mobile.news.trevorvideowallinteractor.util.SchedulerProvider
import bbc.mobile.news.videowallinteractor.model.VideoWallModel
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase
import io.reactivex.Single
import javax.inject.Inject
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions

class GetVideoWall @Inject constructor(
    private val networkRepository: Repository<String, FetchOptions, VideoWallResponse>,
    private val config: VideoWallConfigUseCase,
    private val mapper: VideoWallResponseMapper,
    private val schedulerProvider: SchedulerProvider
) : VideoWallUseCase {
    /**
     * Upstream work runs on the io scheduler, and results are delivered on main. Because of
     * singleOrError, the Single fails if the chain completes with no list or emits more than one.
     */
    override fun fetch(id: String): Single<List<VideoWallModel>> =
        config.fetchVideoWallConfig(id)
            .flatMap { value -> networkRepository.fetch(value.url, value.options) }
            .map { value -> mapper.map(value) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .singleOrError()
}
