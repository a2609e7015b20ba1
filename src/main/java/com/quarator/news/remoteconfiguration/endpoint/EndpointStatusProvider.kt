/*
 * Derives one flagpole state for an endpoint type from a remote policy, looking up the entry
 * through the injected configuration's getEndpoint.
 */
package com.quarator.news.remoteconfiguration.endpoint

import com.quarator.news.remoteconfiguration.model.EndPointParam
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.model.Policy

/**
 * Determines whether an endpoint is considered up or down from the remote policy,
 * its kill switch and the endpoint's flag.
 * Possible endPointStates are: enum Flagpole
 */
class EndpointStatusProvider(private val baseEndpointsConfiguration: BaseEndpointsConfiguration) {

    private fun isEndpointMarkedDown(map: Map<String, EndPointParam>?, type: EndPointType): Boolean {
        val endpoint = baseEndpointsConfiguration.getEndpoint(map, type)
        // True only when the endpoint exists and its flag is not green, so a missing endpoint
        // counts as not marked down.
        return !(endpoint == null || endpoint.isFlagGreen)
    }

    fun getEndpointStatus(model: Policy, endPointType: EndPointType): EndpointFlagpoleModifier.Flagpole {
        // The checks run in order and the first match wins. For example, with the kill switch on
        // but the endpoint absent, the result is STATE_UNDEFINED, not STATE_CANNOT_INTERACT.
        return when {
            isEndpointMissing(model.endpoints, endPointType) -> EndpointFlagpoleModifier.Flagpole.STATE_UNDEFINED
            model.killSwitch -> EndpointFlagpoleModifier.Flagpole.STATE_CANNOT_INTERACT
            isEndpointMarkedDown(model.endpoints, endPointType) -> EndpointFlagpoleModifier.Flagpole.STATE_MARKED_DOWN
            else -> EndpointFlagpoleModifier.Flagpole.STATE_AVAILABLE
        }
    }

    private fun isEndpointMissing(map: Map<String, EndPointParam>?, type: EndPointType) =
        baseEndpointsConfiguration.getEndpoint(map, type) == null

}
