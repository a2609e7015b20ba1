/*
 * Builds a VideoWallConfig whose URL combines the content endpoint URI with the id through the
 * shared helper, with the endpoint's fetch options passed through unchanged.
 */
package bbc.mobile.news.v3.util.policy.mappers

import bbc.mobile.news.trevorvideowallinteractor.model.VideoWallConfig
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import javax.inject.Inject

class PolicyVideoWallMapper @Inject constructor() {
    fun map(id: String, endpointConfig: EndpointConfig): VideoWallConfig {
        return VideoWallConfig(
            BaseEndpointsConfiguration.getModifiedEndpointUrl(endpointConfig.uri, id),
            endpointConfig.fetchOptions
        )
    }
}
