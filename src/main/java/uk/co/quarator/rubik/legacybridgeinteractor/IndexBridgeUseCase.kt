/*
 * Bridges index fetching to the generic content contract: the request id becomes an IndexRequest,
 * IndexUseCase fetches the index, and each emitted IndexResponse is turned into a BaseResponse by
 * the shared toContentResponse mapper.
 */
package uk.co.quarator.rubik.legacybridgeinteractor

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.indexinteractor.model.IndexRequest
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.mapper.toContentResponse

/**
 * Implementation of {@link FetchContentUseCase} using {@link IndexUseCase}
 */

class IndexBridgeUseCase @Inject constructor(
        private val legacyIndexInteractor: IndexUseCase): FetchContentUseCase {

    /**
     * The request id is the only value passed into the IndexRequest, and the mapped stream from
     * fetchIndex goes straight back to the caller, emissions and errors included.
     */
    override fun fetchContentItems(request: Request, options: Request.Options?): Observable<BaseResponse> {


        //map base request to index request
        val indexRequest = IndexRequest(request.id)

        //map Index response to base response
        return legacyIndexInteractor.fetchIndex(indexRequest).map(IndexResponse::toContentResponse)
    }

}
