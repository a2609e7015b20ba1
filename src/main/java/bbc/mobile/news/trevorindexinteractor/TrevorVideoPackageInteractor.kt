/*
 * Loads a video package page. It fetches the config for the request id, then fetches the content
 * from the network and zips it with the layout. The mapper turns each pair into an IndexResponse
 * with its flag set to true. Unlike TrevorIndexInteractor, there is no asset fallback and no extra
 * video relations, so network or layout errors reach the subscriber.
 */
package bbc.mobile.news.trevorindexinteractor

import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse
import bbc.mobile.news.trevorindexinteractor.mapper.TrevorIndexMapper
import bbc.mobile.news.trevorindexinteractor.model.IndexConfig
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Named
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.indexinteractor.model.IndexRequest
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse
import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase

class TrevorVideoPackageInteractor(private val networkRepository: Repository<String, FetchOptions, TrevorIndexResponse>,
                                   private val layoutInteractor: LayoutInteractor,
                                   private val configUseCase: IndexConfigUseCase,
                                   @param:Named("LIVE") private val liveCaption: String
) : VideoPackageUseCase {

    /**
     * zipWith pairs the nth content emission with the nth layout emission and completes when
     * either source completes.
     */
    private fun getVideoPackageItems(config: IndexConfig): Observable<IndexResponse> =
            networkRepository.fetch(config.content.url, config.content.fetchOptions)
                    .zipWith(
                            layoutInteractor.fetchLayout(config.layout),
                            BiFunction { response: TrevorIndexResponse, layout: LayoutResponse ->
                                TrevorIndexMapper.mapIndexResponse(response, layout, config, true, liveCaption)
                            })


    override fun fetchVideoPackage(request: IndexRequest): Observable<IndexResponse> {
        // flatMap starts one content-and-layout fetch for each config emitted and merges their
        // results.
        return configUseCase.fetchIndexConfig(request.id).flatMap {
            getVideoPackageItems(it)
        }
    }
}
