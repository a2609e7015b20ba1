/*
 * Resolves endpoint parameters for beta builds. Most endpoints are looked up in the supplied map,
 * but the layout endpoint is always replaced by a fixed test producer entry. It also reports a
 * switch, read from shared preferences on each call, that selects the testing environment.
 */
package bbc.mobile.news.v3.ads;

import android.content.Context;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.PolicyModel;

import java.util.Map;

public class BetaEndpointsConfiguration implements EndpointsConfiguration {

	private Map<String, PolicyModel.EndPointParams> mEndpoints;

	public BetaEndpointsConfiguration(Map<String, PolicyModel.EndPointParams> endpoints) {
		mEndpoints = endpoints;
	}
	
	@Override
	public PolicyModel.EndPointParams getEndpoint(final PolicyModel.EndPoint endPoint) {
		// Built on every call, even when the requested endpoint is not LAYOUT. The second argument
		// is 60 * 60 = 3600.
		PolicyModel.EndPointParams butlerProducerOverride
				= new PolicyModel.EndPointParams(
				"green",
				60 * 60,
				"http://layout-producer.test.example/layout");

		// LAYOUT never reaches the map. Any other endpoint is looked up by its toString() in lower
		// case, and a key missing from the map yields null.
		return endPoint == PolicyModel.EndPoint.LAYOUT ? butlerProducerOverride : 
			mEndpoints.get(endPoint.toString().toLowerCase());
	}

	// Swap to testing environment if required
	@Override
	public boolean getTrevorTestOverrideEnabled() {
		// False until the beta settings screen stores a value for this key.
		final Context context = BBCNewsApp.get();
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(context.getString(R.string.pref_key_beta_trevor_test_override), false);
	}
}
