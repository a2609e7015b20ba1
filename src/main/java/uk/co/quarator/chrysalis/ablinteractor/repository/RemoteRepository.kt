/*
 * Declares the network-backed reads by id that AblRemoteRepository implements, each taking
 * FetchOptions and returning a cold Observable of one model form.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import io.reactivex.Observable
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel

interface RemoteRepository {

    /**
     * When failOnUnrecognisedOrInvalidItems is true, unrecognised content makes the stream error
     * instead of emitting.
     */
    fun fetchRubikModels(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<RubikBaseResponse>

    fun fetchAppCoreModels(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedOrInvalidItems: Boolean
    ): Observable<ABLResponseWrapper>

    /**
     * monitoringContext labels any JSON error report, and failOnUnrecognisedItems is passed to the
     * business mapper.
     */
    fun fetchBusinessResponse(
        id: String,
        options: FetchOptions,
        failOnUnrecognisedItems: Boolean,
        monitoringContext: MonitoringContext
    ): Observable<StandardResponseModel>

}
