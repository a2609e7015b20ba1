/*
 * Production configuration: an endpoint is looked up in the given map by its type's id, and a null
 * map yields null.
 */
package com.quarator.news.remoteconfiguration.endpoint

import android.content.Context
import com.quarator.news.remoteconfiguration.model.EndPointParam
import com.quarator.news.remoteconfiguration.model.EndPointType

class ProductionEndpointsConfiguration(
    context: Context
) : BaseEndpointsConfiguration(context) {

    override fun getEndpoint(map: Map<String, EndPointParam>?, endpoint: EndPointType): EndPointParam? = map?.get(endpoint.id)
}
