/*
 * Chooses the endpoint parameters for each request. Internal preference switches can redirect
 * selected endpoints to test servers before the code falls back to the supplied defaults. The
 * default shared preferences are read on every call. Test addresses are derived from the default
 * entry, so a redirected endpoint still needs that entry in the map.
 */
package bbc.mobile.news.v3.endpoints;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.endpoints.EndpointsConfigurationInterface;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;

import java.util.Map;

public class InternalEndpointsConfiguration implements EndpointsConfigurationInterface
{

    @Override
    public EndPointParams getEndpoint(Map<String, EndPointParams> defaultEndpoints, EndPoint endPoint)
    {
        EndPointParams params;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
        // The static-test switch redirects only layout, policy, follow topics, handrail, ad units
        // and search topics; any other endpoint goes on to the checks below.
        if (prefs.getBoolean(ContextManager.getContext().getString(R.string.pref_key_internal_server_test_static), false)
                && (endPoint == EndPoint.LAYOUT
                || endPoint == EndPoint.POLICY
                || endPoint == EndPoint.FOLLOW_TOPICS
                || endPoint == EndPoint.HANDRAIL
                || endPoint == EndPoint.ADUNITS
                || endPoint == EndPoint.SEARCH_TOPICS))
        {
            params = new EndPointParams("green", 3600, getTestEndPoint(defaultEndpoints, endPoint));
        } else
        {
            // The content-test switch sends content, commentary and resolver to their test address
            // and media to a fixed template with a zero second argument; other endpoints fall
            // through.
            if (prefs.getBoolean(ContextManager.getContext().getString(R.string.pref_key_internal_server_test_content), false))
            {
                if (endPoint == EndPoint.CONTENT
                        || endPoint == EndPoint.COMMENTARY
                        || endPoint == EndPoint.RESOLVER)
                {
                    return new EndPointParams("green", 3600, getTestEndPoint(defaultEndpoints, endPoint));
                } else if (endPoint == EndPoint.MEDIA)
                {
                    return new EndPointParams("green", 0, "http://media-staging.example/mediaselector/5/select/version/2.0/mediaset/%2s/vpid/%1s/transferformat/%3s/format/json");
                }
            }

            // Used only when the preference is set and differs, ignoring case, from the policy
            // default string; the stored host gets an http scheme prefix.
            if (endPoint == EndPoint.VISUAL_JOURNALISM && prefs.getString(ContextManager.getContext().getString(R.string.pref_key_internal_visual_journalism_base_url), null) != null
                    && !ContextManager.getContext().getString(R.string.policy_default_value).equalsIgnoreCase(prefs.getString(ContextManager.getContext().getString(R.string.pref_key_internal_visual_journalism_base_url), null)))
            {
                params = new EndPointParams("green", 3600, "http://" + prefs.getString(ContextManager.getContext().getString(R.string.pref_key_internal_visual_journalism_base_url), null));
            } else
            {
                // Defaults are keyed by the lower-cased enum name, and Map.get yields null when no
                // such key exists.
                params = defaultEndpoints.get(endPoint.toString().toLowerCase());
            }
        }
        return params;
    }

    private static String getTestEndPoint(Map<String, EndPointParams> defaultEndpoints, EndPoint endPoint)
    {
        // Turns .api. into .test.api. in the default href, so a.api.b becomes a.test.api.b; every
        // occurrence is replaced.
        return defaultEndpoints.get(endPoint.toString()
                .toLowerCase())
                .getHref()
                .replace(".api.", ".test.api.");
    }
}
