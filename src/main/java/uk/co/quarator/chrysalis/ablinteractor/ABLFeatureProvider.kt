package uk.co.quarator.chrysalis.ablinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.ablinteractor.model.FeatureConfig

/**
 * Whether the ABL interactor is enabled, and the content ids it may fetch.
 */
interface ABLFeatureProvider {
    fun ablFeatureConfig(): Observable<FeatureConfig>
}
