/*
 * Rewrites remote-config endpoint URLs according to internal developer settings kept in shared
 * preferences. getEndpoint looks up the entry by the type id and picks a preference key for that
 * type. It then sends the href through one rewriter: source adjustment (test, direct or sandbox),
 * a media selector environment swap, search topics templating, the image host environment prefix,
 * or a visual journalism base URL override. Preferences are read through SharedPreferenceHelper on
 * each call rather than cached, so a changed setting applies on the next lookup.
 */
package com.quarator.news.remoteconfiguration.internalendpoint

import android.content.Context
import com.quarator.news.remoteconfiguration.R
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.EndPointParam
import com.quarator.news.remoteconfiguration.model.EndPointType
import java.net.MalformedURLException
import java.net.URL

class InternalEndpointsConfiguration(private val context: Context) : BaseEndpointsConfiguration(context) {

    private val sharedPreferenceHelper = SharedPreferenceHelper(context)

    private fun getIchefUrl(endpoints: Map<String, EndPointParam>, endPointType: EndPointType):String?{
        var ichefUrl = endpoints[endPointType.id]?.href
        if (ichefUrl != null) {
            val source = sharedPreferenceHelper.getEndpointSource(R.string.pref_key_internal_endpoint_image_chef)

            if(context.getString(R.string.bbc_environment_int) == source){
                // Insert the "int." environment segment in front of the "bbci." host part
                val indexOfBbci = ichefUrl.indexOf("bbci.")
                ichefUrl = ichefUrl.substring(0, indexOfBbci) + "int." + ichefUrl.substring(indexOfBbci, ichefUrl.length)
            }
        }
        return ichefUrl
    }

    /**
     * COMMENTARY and CONTENT share one source key, and 0 marks types with no source setting, which
     * getSourceAdjustedUrl returns untouched.
     */
    private fun getPreferenceKeyResId(endPointType: EndPointType): Int {
        return when (endPointType) {
            EndPointType.AD_UNIT -> R.string.pref_key_internal_endpoint_ad_unit
            EndPointType.COMMENTARY, EndPointType.CONTENT -> R.string.pref_key_internal_endpoint_cps_content
            EndPointType.FOLLOW_TOPICS -> R.string.pref_key_internal_endpoint_follow_topics
            EndPointType.HANDRAIL_LIST -> R.string.pref_key_internal_endpoint_handrail
            EndPointType.LAYOUT -> R.string.pref_key_internal_endpoint_layouts
            EndPointType.MEDIA -> R.string.pref_key_internal_endpoint_media_selector
            EndPointType.MEDIA_SELECTOR_INSECURE -> R.string.pref_key_internal_endpoint_media_selector_insecure
            EndPointType.MEDIA_SELECTOR_SECURE -> R.string.pref_key_internal_endpoint_media_selector_secure
            EndPointType.POLICY -> R.string.pref_key_internal_endpoint_policy
            EndPointType.RESOLVER -> R.string.pref_key_internal_endpoint_cps_resolver
            EndPointType.SEARCH_TOPICS -> R.string.pref_key_internal_endpoint_search_topics
            else -> 0
        }
    }

    private fun getMediaSelectorUrl(endpoints: Map<String, EndPointParam>,
                                    endPointType: EndPointType): String? {
        val mediaSelectorUrl = endpoints[endPointType.id]?.href
        return replaceMediaSelectorEnvironment(endPointType, mediaSelectorUrl)
    }

    /**
     * Only the first ".live." pattern is swapped, so an URL without ".live." passes through
     * unchanged. For example, "open.live.quarator.co.uk" becomes "open.stage.quarator.co.uk" under stage.
     * Any other or empty preference keeps the live URL.
     */
    private fun replaceMediaSelectorEnvironment(endPointType: EndPointType, mediaSelectorUrl: String?): String? {
        val environment = sharedPreferenceHelper.getMediaSelectorEnvironment(endPointType)

        if (environment == context.getString(R.string.bbc_environment_int)) {
            return mediaSelectorUrl?.replace(".live.", ".int.")
        } else if (environment == context.getString(R.string.bbc_environment_stage)) {
            return mediaSelectorUrl?.replace(".live.", ".stage.")
        } else if (environment == context.getString(R.string.bbc_environment_test)) {
            return mediaSelectorUrl?.replace(".live.", ".test.")
        }

        return mediaSelectorUrl
    }

    private fun getSearchTopicsUrl(endpoints: Map<String, EndPointParam>,
                                   endPointType: EndPointType,
                                   preferenceKey: Int): String? {
        val searchTopicsCpsUrl = endpoints[endPointType.id]?.href

        if (searchTopicsCpsUrl != null && searchTopicsCpsUrl.contains("trevor")) {
            return getSourceAdjustedUrl(endpoints, endPointType, preferenceKey)
        } else {
            searchTopicsCpsUrl?.replace("{env}", "live")?.let {
                return it
            }
        }
        return searchTopicsCpsUrl
    }

    /**
     * Applies up to three independent rewrites in this order: test_cdn and test_direct insert
     * ".test" before ".api.", live_direct and test_direct drop "-cdn", and sandbox swaps scheme
     * and host for the stored sandbox base. Under test_direct, "x-cdn.api.h/p" becomes
     * "x-cdn.test.api.h/p" and then "x.test.api.h/p".
     */
    private fun getSourceAdjustedUrl(endpoints: Map<String, EndPointParam>,
                                     endPointType: EndPointType,
                                     preferenceKey: Int): String? {
        var url = endpoints[endPointType.id]?.href ?: return null
        if (preferenceKey == 0) return url
        if (isTestSource(preferenceKey)) {
            url = url.replace(".api.", ".test.api.")
        }
        if (isDirectSource(preferenceKey)) {
            url = url.replace("-cdn.", ".")
        }
        if (isSandboxSource(preferenceKey)) {
            try {
                val urlLinks = URL(url)
                url = sharedPreferenceHelper.getSandboxUrl() + urlLinks.file
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

        }
        return url
    }

    /**
     * The stored base URL defaults to the endpoint href, or to an empty string with no endpoint.
     * Unless it matches the policy default string, ignoring case, it is returned in a new
     * parameter with flag "green" and TTL 3600; otherwise the original endpoint comes back.
     */
    private fun withVisualJournalismBaseUrl(endpoint: EndPointParam?): EndPointParam? {
        val defaultBaseUrl = endpoint?.href ?: ""
        val baseUrl = sharedPreferenceHelper.getVisualJournalismBaseUrl(defaultBaseUrl)
        return if (!context.getString(R.string.policy_default_value).equals(baseUrl, ignoreCase = true)) {
            EndPointParam("green", 3600, baseUrl)
        } else endpoint
    }

    /**
     * test_direct passes both this check and isDirectSource, so both rewrites apply to it.
     */
    private fun isTestSource(preferenceKey: Int): Boolean {
        val source = sharedPreferenceHelper.getEndpointSource(preferenceKey)
        return context.getString(R.string.test_cdn) == source || context.getString(R.string.test_direct) == source
    }

    private fun isDirectSource(preferenceKey: Int): Boolean {
        val source = sharedPreferenceHelper.getEndpointSource(preferenceKey)
        return context.getString(R.string.live_direct) == source || context.getString(R.string.test_direct) == source
    }

    private fun isSandboxSource(preferenceKey: Int): Boolean {
        val source = sharedPreferenceHelper.getEndpointSource(preferenceKey)
        return context.getString(R.string.sandbox) == source
    }

    /**
     * Returns null when the map is null or has no entry for the type id. AD_UNIT, FOLLOW_TOPICS
     * and HANDRAIL_LIST get "green" with TTL 600, while CONTENT, LAYOUT and POLICY keep their flag
     * and TTL. The media, search, commentary, resolver and ichef types get "green" with TTL 0, and
     * unlisted types come back unchanged. A rewriter that yields null makes the result null.
     */
    override fun getEndpoint(endpoints: Map<String, EndPointParam>?,
                             endpoint: EndPointType): EndPointParam? {
        val endpointParam = endpoints?.get(endpoint.id)

        // A non-null endpointParam already implies a non-null map; the extra check lets the map be
        // smart-cast for the calls below.
        if (endpointParam != null && endpoints != null) {
            val preferenceKey = getPreferenceKeyResId(endpoint)

            return when (endpoint) {
                EndPointType.AD_UNIT, EndPointType.FOLLOW_TOPICS, EndPointType.HANDRAIL_LIST ->
                    getSourceAdjustedUrl(endpoints, endpoint, preferenceKey)?.let {
                    EndPointParam("green", 600, it)
                }
                EndPointType.CONTENT, EndPointType.LAYOUT, EndPointType.POLICY ->
                    getSourceAdjustedUrl(endpoints, endpoint, preferenceKey)?.let {
                    EndPointParam(endpointParam.flag, endpointParam.ttl, it)
                }
                EndPointType.MEDIA, EndPointType.MEDIA_SELECTOR_INSECURE, EndPointType.MEDIA_SELECTOR_SECURE ->
                    getMediaSelectorUrl(endpoints, endpoint)?.let {
                    EndPointParam("green", 0, it)
                }
                EndPointType.SEARCH_TOPICS ->
                    getSearchTopicsUrl(endpoints, endpoint, preferenceKey)?.let {
                    EndPointParam("green", 0, it)
                }
                EndPointType.COMMENTARY, EndPointType.RESOLVER ->
                    getSourceAdjustedUrl(endpoints, endpoint, preferenceKey)?.let {
                    EndPointParam("green", 0, it)
                }
                EndPointType.VISUAL_JOURNALISM -> withVisualJournalismBaseUrl(endpointParam)
                EndPointType.ICHEF -> getIchefUrl(endpoints, endpoint)?.let { EndPointParam("green", 0, it) }
                else -> endpointParam
            }
        }
        return null
    }

    /**
     * Uses the MEDIA preference. For example, under int this returns "open.int.quarator.co.uk".
     */
    fun getModifiedMediaSelectorHost(): String? {
        return replaceMediaSelectorEnvironment(EndPointType.MEDIA, "open.live.quarator.co.uk")
    }

}
