package com.quarator.news.remoteconfiguration.endpoint

import android.content.Context
import com.quarator.news.remoteconfiguration.R
import com.quarator.news.remoteconfiguration.model.EndPointParam
import com.quarator.news.remoteconfiguration.model.EndPointType

/**
 * Endpoints configuration holds the placeholder values used to build endpoint urls,
 * like app flavour and public version number
 */
abstract class BaseEndpointsConfiguration(context: Context) {

    private val placeholdersParams = hashMapOf<String, String>()

    init {
        placeholdersParams[APP_FLAVOUR_QUERY_PARAM] = context.getString(R.string.flavor_version)
        // A version name without three leading numeric parts stores "default", so the version
        // placeholder is never null.
        placeholdersParams[PUBLIC_VERSION_NUMBER_QUERY_PARAM] = extractVersionNumber(context) ?: "default"
    }

    /* Only the leading three numeric parts of the version name are kept,
      removing the rest
      For example, 1.16.190913-12345-PROD -----------> 1.16.190913
      12.11.190912.01 ---------------------------->  12.11.190912
    */
    private fun extractVersionNumber(context: Context): String? {
        val version = context.getString(R.string.version_name)
        // Anchored with ^, so a name such as v1.2.3 does not match and yields null.
        val versionPattern = Regex("^\\d+\\.\\d+\\.\\d+")
        val matcherGroup = versionPattern.find(version)
        return matcherGroup?.value
    }

    abstract fun getEndpoint(map: Map<String, EndPointParam>?, endpoint: EndPointType): EndPointParam?

    val appFlavour
        get() = placeholdersParams[APP_FLAVOUR_QUERY_PARAM]

    val appVersion
        get() = placeholdersParams[PUBLIC_VERSION_NUMBER_QUERY_PARAM]

    /**
     * Base method to get the map of endpoint related placeholders (app flavour and public version number)
     * @return Map containing the placeholder and value
     */
    val basePlaceholderParams: Map<String, String>
        // Returns the backing map itself, typed read-only rather than copied.
        get() = placeholdersParams

    companion object {
        const val APP_FLAVOUR_QUERY_PARAM = "app_flavour"
        const val PUBLIC_VERSION_NUMBER_QUERY_PARAM = "public_version_no"

        /**
         * Static util to replace the placeholder with path param
         * @return url with place-holder replaced data
         */
        fun getModifiedEndpointUrl(url: String, cpsId: String?): String {
            var rawUrl = url
            if (cpsId != null) {
                // With cpsId "123", "a/{cps_id}/b" becomes "a/123/b", and "a/" becomes "a/123",
                // appended with no separator. A null cpsId leaves the url unchanged.
                rawUrl = if (url.contains("{cps_id}")) {
                    url.replace("{cps_id}", cpsId)
                } else {
                    "$url$cpsId"
                }
            }
            return rawUrl
        }
    }
}
