/*
 * Resolves endpoints purely from the supplied map and never enables the test override. Production
 * builds therefore get no layout substitution.
 */
package bbc.mobile.news.v3.ads;

import bbc.mobile.news.v3.model.content.PolicyModel;

import java.util.Map;

public class ProductionEndpointsConfiguration implements EndpointsConfiguration {

	private Map<String, PolicyModel.EndPointParams> mEndpoints;

	public ProductionEndpointsConfiguration(Map<String, PolicyModel.EndPointParams> endpoints) {
		mEndpoints = endpoints;
	}

	@Override
	public PolicyModel.EndPointParams getEndpoint(final PolicyModel.EndPoint endPoint) {
		// The key is the endpoint's toString() in lower case. A missing key returns null.
		return mEndpoints.get(endPoint.toString().toLowerCase());
	}

	@Override
	public boolean getTrevorTestOverrideEnabled() {
		return false;
	}
}
