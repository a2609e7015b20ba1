/*
 * Contract for fetching a business response with a required monitoring context; the
 * unrecognised-items flag defaults to false, so callers may leave it out.
 */
package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel

interface FetchBusinessResponseUseCase {
    fun fetchContentItems(
        request: String,
        monitoringContext: MonitoringContext,
        failOnUnrecognisedItems: Boolean = false
    ): Observable<StandardResponseModel>
}
