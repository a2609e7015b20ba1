/*
 * Builds an ABLConfig from the ABL endpoint's fetch options and the local compact-mode flag.
 */
package bbc.mobile.news.v3.util.policy.mappers

import com.quarator.news.remoteconfiguration.model.EndpointConfig
import javax.inject.Inject
import uk.co.quarator.chrysalis.ablinteractor.model.ABLConfig
import uk.co.quarator.chrysalis.ablinteractor.model.ContentConfig
import uk.co.quarator.localconfiguration.model.LocalConfig

class PolicyAblConfigMapper @Inject constructor(
    private val tablet: Boolean
) {
    /**
     * The interactor passes the ABL endpoint here, and the endpoint's URI is not carried into the
     * result.
     */
    fun map(contentEndpoint: EndpointConfig, localConfig: LocalConfig): ABLConfig {
        return ABLConfig(
            ContentConfig(contentEndpoint.fetchOptions),
            localConfig.isCompactMode
        )
    }
}
