/*
 * Declares reads keyed by id alone, with no FetchOptions, that return the same three Observable
 * model types as RemoteRepository.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import io.reactivex.Observable
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel

interface LocalRepository {

    fun fetchRubikModels(
        id: String,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<RubikBaseResponse>

    /**
     * Unlike the other two reads, this one takes no strictness flag.
     */
    fun fetchAppCoreModels(
        id: String
    ): Observable<ABLResponseWrapper>


    fun fetchBusinessModels(
        id: String,
        failOnUnrecognisedItems: Boolean
    ): Observable<StandardResponseModel>

}
