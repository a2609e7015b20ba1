/*
 * Builds endpoint parameters for internal builds by rewriting the default hrefs according to
 * developer preferences read from SharedPreferencesManager. getEndpoint looks up the default entry
 * and maps the endpoint to a preference key through getPrefKeyResId. It then sends the href
 * through one of three rewriters: resolveUrl for content-style endpoints, applyMediaEnvironment
 * (via getEnvironmentUrl) for media selector endpoints, and getInternalHref for ICHEF. Preferences
 * are read on every call, so a changed setting applies to the next lookup without rebuilding this
 * object.
 */
package bbc.mobile.news.v3.common.endpoints;

import android.content.Context;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class InternalEndpointsConfiguration extends BaseEndpointsConfiguration {

    /**
     * Used only to load the environment and source string resources that stored preference values
     * are compared against.
     */
    private final Context context;
    /**
     * Replaces the scheme, host and port when an endpoint's source preference is the sandbox
     * value; the original path and query are appended to it.
     */
    private final String sandboxUrl;

    public InternalEndpointsConfiguration(final Context context, final String sandboxUrl) {
        this.context = context;
        this.sandboxUrl = sandboxUrl;
    }

    private String getInternalHref(final Map<String, EndPointParams> defaultEndpointsMap,
                                   final EndPoint endpoint) {
        EndPointParams endPointParams = defaultEndpointsMap.get(endpoint.getId());
        String host = endPointParams.getHref();
        String imageChefEnvironment = SharedPreferencesManager
            .getEndpointSource(R.string.pref_key_internal_endpoint_image_chef);
        if(context.getString(R.string.bbc_environment_int).equals(imageChefEnvironment)) {
            int index = host.indexOf("bbci.");
            host = host.substring(0, index) + "int." + host.substring(index);
        }

        return host;
    }

    private String getEnvironmentUrl(final Map<String, EndPointParams> defaultEndpointsMap,
                                   final EndPoint endpoint) {
        EndPointParams endPointParams = defaultEndpointsMap.get(endpoint.getId());
        String host = endPointParams.getHref();
        return applyMediaEnvironment(endpoint, host);
    }

    /**
     * Swaps every ".live." in the host for the chosen media selector environment. For example, int
     * turns "open.live.quarator.co.uk" into "open.int.quarator.co.uk". Any other setting, or a host without
     * ".live.", leaves the host unchanged.
     */
    private String applyMediaEnvironment(final EndPoint endpoint, String host) {
        String mediaSelectorEnvironment = SharedPreferencesManager.getMediaSelectorEnvironment(endpoint);
        if (mediaSelectorEnvironment.equals(context.getString(R.string.bbc_environment_int))) {
            host = host.replace(".live.", ".int.");
        } else if (mediaSelectorEnvironment.equals(context.getString(R.string.bbc_environment_stage))) {
            host = host.replace(".live.", ".stage.");
        } else if (mediaSelectorEnvironment.equals(context.getString(R.string.bbc_environment_test))) {
            host = host.replace(".live.", ".test.");
        }
        return host;
    }

    private String resolveUrl(final Map<String, EndPointParams> defaultEndpointsMap,
                              final EndPoint endpoint,
                              final int prefKey) {
        EndPointParams endPointParams = defaultEndpointsMap.get(endpoint.getId());
        String host = endPointParams.getHref();

        // A key of 0 comes from getPrefKeyResId's default case and means the endpoint has no
        // source preference, so the default href is returned as is.
        if (prefKey != 0) {
            if(isTestSource(prefKey)) {
                host = host.replace(".api.", ".test.api.");
            }
            if(isDirectSource(prefKey)) {
                host = host.replace("-cdn." , ".");
            }
            if(isSandboxSource(prefKey)) {
                try {
                    URL sourceUrl = new URL(host);
                    host = this.sandboxUrl + sourceUrl.getFile();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }

        return host;
    }

    private boolean isDirectSource(int prefKey) {
        String env = SharedPreferencesManager.getEndpointSource(prefKey);
        return context.getString(R.string.live_direct).equals(env) ||
            context.getString(R.string.test_direct).equals(env);
    }

    private boolean isSandboxSource(int prefKey) {
        String env = SharedPreferencesManager.getEndpointSource(prefKey);
        return context.getString(R.string.sandbox).equals(env);
    }

    private boolean isTestSource(int prefKey) {
        String env = SharedPreferencesManager.getEndpointSource(prefKey);
        return context.getString(R.string.test_cdn).equals(env) ||
                context.getString(R.string.test_direct).equals(env);
    }

    /**
     * CONTENT and COMMENTARY share one preference key, so a single setting redirects both; every
     * other endpoint, including ICHEF and VISUAL_JOURNALISM, gets 0.
     */
    private static int getPrefKeyResId(EndPoint endpoint) {
        switch (endpoint) {
            case HANDRAIL_LIST:
                return R.string.pref_key_internal_endpoint_handrail;

            case RESOLVER:
                return R.string.pref_key_internal_endpoint_cps_resolver;

            case CONTENT:
            case COMMENTARY:
                return R.string.pref_key_internal_endpoint_cps_content;

            case LAYOUT:
                return R.string.pref_key_internal_endpoint_layouts;

            case AD_UNIT:
                return R.string.pref_key_internal_endpoint_ad_unit;

            case POLICY:
                return R.string.pref_key_internal_endpoint_policy;

            case SEARCH_TOPICS:
                return R.string.pref_key_internal_endpoint_search_topics;

            case FOLLOW_TOPICS:
                return R.string.pref_key_internal_endpoint_follow_topics;

            case MEDIA:
                return R.string.pref_key_internal_endpoint_media_selector;

            case MEDIA_SELECTOR_INSECURE:
                return R.string.pref_key_internal_endpoint_media_selector_insecure;

            case MEDIA_SELECTOR_SECURE:
                return R.string.pref_key_internal_endpoint_media_selector_secure;

            default:
                return 0;
        }
    }

    @Override
    public EndPointParams getEndpoint(final Map<String, EndPointParams> defaultEndpointsMap, final EndPoint endpoint) {
        EndPointParams defaultEndpointParams = defaultEndpointsMap.get(endpoint.getId());

        // Returns null for an endpoint missing from the defaults; the helpers below look the entry
        // up again and call getHref on it, so they must not be reached in that case.
        if (defaultEndpointParams == null) return null;
        int prefKeyResId = getPrefKeyResId(endpoint);

        // LAYOUT, POLICY and CONTENT keep the default flagpole and TTL; the other rewritten
        // endpoints get the flagpole "green" and a fixed TTL of 0 or 600.
        switch (endpoint) {
            case LAYOUT:
            case POLICY:
            case CONTENT:
                return new EndPointParams(defaultEndpointParams.getFlagpole(),
                        defaultEndpointParams.getTtl(),
                        resolveUrl(defaultEndpointsMap, endpoint, prefKeyResId));

            case RESOLVER:
            case COMMENTARY:
                return new EndPointParams("green",
                    0,
                    resolveUrl(defaultEndpointsMap, endpoint, prefKeyResId));

            case HANDRAIL_LIST:
            case FOLLOW_TOPICS:
            case SEARCH_TOPICS:
            case AD_UNIT:
                return new EndPointParams("green",
                    600,
                    resolveUrl(defaultEndpointsMap, endpoint, prefKeyResId));

            case MEDIA:
            case MEDIA_SELECTOR_INSECURE:
            case MEDIA_SELECTOR_SECURE:
                return new EndPointParams("green",
                    0,
                    getEnvironmentUrl(defaultEndpointsMap, endpoint));

            case ICHEF:
                return new EndPointParams("green",
                        0,
                        getInternalHref(defaultEndpointsMap, endpoint));

            case VISUAL_JOURNALISM:
                String baseUrl = SharedPreferencesManager.getVisualJournalismBaseUrl();
                String defaultValue = context.getString(R.string.policy_default_value);
                // A null base URL, or one equal to the policy default value ignoring case, falls
                // through to the default case and returns the unmodified entry; otherwise the
                // stored host is served over https with a TTL of 3600.
                if (baseUrl != null && !defaultValue.equalsIgnoreCase(baseUrl)) {
                    return new EndPointParams("green", 3600, "https://" + baseUrl);
                }

            default:
                return defaultEndpointsMap.get(endpoint.getId());
        }
    }


    /*
    Returns the live media selector host adjusted to the configured media selector environment.
     */
    public String getModifiedMediaSelectorHost() {
        // Uses the environment setting stored for MEDIA, so this host follows the same choice as
        // the MEDIA endpoint's href.
        return applyMediaEnvironment(EndPoint.MEDIA, "open.live.quarator.co.uk");
    }
}
