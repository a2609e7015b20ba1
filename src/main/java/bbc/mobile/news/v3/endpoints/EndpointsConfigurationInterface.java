/*
 * Declares the lookup from a policy endpoint to its parameters.
 */
package bbc.mobile.news.v3.endpoints;

import bbc.mobile.news.v3.model.content.PolicyModel;

public interface EndpointsConfigurationInterface
{
    PolicyModel.EndPointParams getEndpoint(PolicyModel.EndPoint endpoint);
}
