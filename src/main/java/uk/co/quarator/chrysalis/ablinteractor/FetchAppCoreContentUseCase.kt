/*
 * Contract for fetching app-core content; the boolean flag defaults to false, so callers may omit
 * it.
 */
package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper

interface FetchAppCoreContentUseCase {
    fun fetchContentItems(
        request: String,
        failOnUnrecognisedOrInvalidItems: Boolean = false
    ): Observable<ABLResponseWrapper>
}
