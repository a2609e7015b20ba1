/*
 * Returns endpoint parameters exactly as the default map holds them, with no preference-based
 * rewriting, and null when the endpoint's id is absent.
 */
package bbc.mobile.news.v3.common.endpoints;

import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;

import java.util.Map;

public class ProductionEndpointsConfiguration extends BaseEndpointsConfiguration {

    @Override
    public EndPointParams getEndpoint(final Map<String, EndPointParams> defaultEndpointsMap, final EndPoint endpoint) {
        return defaultEndpointsMap.get(endpoint.getId());
    }

}
