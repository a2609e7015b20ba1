package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.ablinteractor.model.ABLConfig

/**
 * Supplies the config (fetch options, compact mode) for an ABL content request.
 */
interface ABLConfigUseCase {
    fun fetchAblConfig(id: String): Observable<ABLConfig>
}
