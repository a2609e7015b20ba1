/*
 * Contract that picks the EndPointParams for one endpoint key out of a map of named
 * EndPointParams.
 */
package bbc.mobile.news.v3.common.endpoints;

import bbc.mobile.news.v3.model.app.EndPointParams;

import java.util.Map;

public interface EndpointsConfigurationInterface {
    EndPointParams getEndpoint(
        Map<String, EndPointParams> endPointParamsMap, EndPointParams.EndPoint endpoint
    );
}
