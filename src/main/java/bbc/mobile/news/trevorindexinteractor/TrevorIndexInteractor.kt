/*
 * Loads an index page. It fetches the page's config, then fetches the content from the network,
 * falling back to a bundled asset file on error. When configured, it merges in video package
 * relations, then zips the result with the layout and maps the pair to an IndexResponse. Each zip
 * emits only once both sides have emitted and pairs their items in order.
 */
package bbc.mobile.news.trevorindexinteractor

import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse
import bbc.mobile.news.trevorindexinteractor.mapper.TrevorIndexMapper
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse
import bbc.mobile.news.trevorindexinteractor.model.VideoPackageConfig
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryHelper
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.indexinteractor.model.IndexRequest
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase

class TrevorIndexInteractor(
        private val networkRepository: Repository<String, FetchOptions, TrevorIndexResponse>,
        private val assetRepository: Repository<String, NoOptions, TrevorIndexResponse>,
        private val layoutInteractor: LayoutInteractor,
        private val configUseCase: IndexConfigUseCase,
        private val liveCaption: String
) : IndexUseCase {

    /**
     * With a config, the video fetch's relations are appended to the index relations, and null
     * index relations stay null. Any error in the zipped stream, including one from the video
     * fetch, resubscribes to the plain upstream instead.
     */
    private fun addVideoPackage(config: VideoPackageConfig?, interactor: TrevorIndexInteractor, upstream: Observable<TrevorIndexResponse>) =
            if (config != null) {
                upstream.zipWith(
                        interactor.networkRepository.fetch(config.url, config.fetchOptions),
                        BiFunction { indexItems: TrevorIndexResponse, videoItems: TrevorIndexResponse ->
                            indexItems.run {
                                copy(relations = relations?.plus(videoItems.relations.orEmpty()))
                            }
                        }).onErrorResumeNext(upstream)

            } else upstream

    /**
     * The empty check avoids substring(1) failing on an empty id. For example, "/news/uk" becomes
     * "-news-uk", then "news-uk.json".
     */
    private fun assetFileName(request: IndexRequest) = if (request.id.isEmpty()) request.id
    else {
        request.id.replace("[_,/]".toRegex(), "-").substring(1) + ".json"
    }

    /**
     * Wraps addVideoPackage so it can be applied to the stream with compose.
     */
    private fun videoPackageTransformer(config: VideoPackageConfig?) =
            ObservableTransformer<TrevorIndexResponse, TrevorIndexResponse> {
                addVideoPackage(config, this, it)
            }

    override fun fetchIndex(request: IndexRequest): Observable<IndexResponse> {
        return configUseCase.fetchIndexConfig(request.id)
                .flatMap { config ->
                    networkRepository.fetch(config.content.url, config.content.fetchOptions)
                            .onErrorResumeNext(RepositoryHelper.fetchNoOptions(assetRepository, assetFileName(request)))
                            .compose(videoPackageTransformer(config.videoPackage))
                            .zipWith(
                                    layoutInteractor.fetchLayout(config.layout),
                                    BiFunction { response: TrevorIndexResponse, layout: LayoutResponse ->
                                        TrevorIndexMapper.mapIndexResponse(response, layout, config, false, liveCaption)
                                    }
                            )
                }
    }
}
