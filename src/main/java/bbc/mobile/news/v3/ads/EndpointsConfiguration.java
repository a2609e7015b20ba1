/*
 * Contract for looking up an endpoint's parameters and for asking whether the test-environment
 * override is on.
 */
package bbc.mobile.news.v3.ads;

import bbc.mobile.news.v3.model.content.PolicyModel;

public interface EndpointsConfiguration {

	public PolicyModel.EndPointParams getEndpoint(final PolicyModel.EndPoint endPoint);
	public boolean getTrevorTestOverrideEnabled();
	
}
