/*
 * Contract for fetching Rubik content by URL; the boolean flag defaults to false when omitted.
 */
package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse

interface FetchRubikContentUseCase {
    fun fetchContentItems(
        url: String,
        failOnUnrecognisedOrInvalidItems: Boolean = false
    ): Observable<RubikBaseResponse>
}
