/*
 * Loads vertical-video stories for a URL from the network and falls back to a bundled asset copy
 * when the network fetch fails. It keeps only the portrait-video items from the response and maps
 * them to domain entities.
 */
package uk.co.quarator.chrysalis.verticalvideo.data

import io.reactivex.Observable
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoRepository
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory
import timber.log.Timber

class AblVerticalVideoRepository(
    private val networkRepository: Repository<String, FetchOptions, BaseResponse>,
    private val assetRepository: Repository<String, NoOptions, BaseResponse>
) :
    VerticalVideoRepository {

    override fun fetch(url: String): Observable<List<uk.co.quarator.rubik.content.VideoPortraitStory>> {
        val options =
            FetchOptions.Builder()
                .createFetchOptions()
        // The asset fetch is called while the chain is built, but RxJava subscribes to it only
        // after the network observable errors. An error from the asset fetch is logged and passed
        // on to the subscriber.
        return networkRepository.fetch(url, options)
            .doOnError { Timber.e(it, "networkRepository error") }
            .onErrorResumeNext(assetRepository.fetch(url, NoOptions()))
            .doOnError { Timber.e(it, "assetRepository error") }
            .map { (it as ContentResponse).items }
            .map {
                // Items of any other type are dropped, so a response with no portrait stories
                // gives an empty list.
                it.filterIsInstance<VideoPortraitStory>().map { item ->
                    item.toEntity()
                }
            }
    }
}
