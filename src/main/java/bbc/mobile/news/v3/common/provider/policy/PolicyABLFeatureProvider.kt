/*
 * Adapts the "ablInteractor" feature from the feature set provider into the FeatureConfig that the
 * ABL interactor consumes, and maps each emission of the underlying Observable again.
 */
package bbc.mobile.news.v3.common.provider.policy

import bbc.mobile.news.v3.common.provider.FeatureSetProvider
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider
import uk.co.quarator.chrysalis.ablinteractor.model.FeatureConfig

class PolicyABLFeatureProvider @Inject constructor(private val featureSetProvider: FeatureSetProvider) :
    ABLFeatureProvider {

    override fun ablFeatureConfig(): Observable<FeatureConfig> {
        val config = featureSetProvider.getFeature("ablInteractor")
        // The feature counts as enabled if either the remote flag or the local preference is on,
        // and a null config becomes an empty map.
        return config.map { FeatureConfig(it.isEnabled || SharedPreferencesManager.isABLInteractorEnabled(), it.config ?: emptyMap()) }
    }

}
