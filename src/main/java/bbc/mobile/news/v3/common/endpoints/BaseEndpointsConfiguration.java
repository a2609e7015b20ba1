package bbc.mobile.news.v3.common.endpoints;

/**
 * The base of the production and internal endpoint configurations: each picks the parameters of an
 * endpoint out of the policy's endpoint map.
 */
public abstract class BaseEndpointsConfiguration implements EndpointsConfigurationInterface {
}
