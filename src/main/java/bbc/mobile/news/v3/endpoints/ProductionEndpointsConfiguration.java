/*
 * Answers endpoint lookups from a map given at construction, keyed by each endpoint's lowercased
 * name.
 */
package bbc.mobile.news.v3.endpoints;

import bbc.mobile.news.v3.model.content.PolicyModel;

import java.util.Map;

public class ProductionEndpointsConfiguration implements EndpointsConfigurationInterface
{
    private Map<String, PolicyModel.EndPointParams> mEndpoints;

    public ProductionEndpointsConfiguration(Map<String, PolicyModel.EndPointParams>  endpoints)
    {
        mEndpoints = endpoints;
    }

    @Override
    public PolicyModel.EndPointParams getEndpoint(PolicyModel.EndPoint endpoint) {
        // A key missing from the map yields null, and a null endpoint throws.
        return mEndpoints.get(endpoint.toString().toLowerCase());
    }
}
