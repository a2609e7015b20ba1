/*
 * Reads internal endpoint overrides as strings from the default shared preferences, resolving each
 * key from a string resource at call time. When a key is absent, the getters return an empty
 * string; the visual journalism getter instead falls back to the caller's default.
 */
package com.quarator.news.remoteconfiguration.internalendpoint

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.quarator.news.remoteconfiguration.R
import com.quarator.news.remoteconfiguration.model.EndPointType

class SharedPreferenceHelper(val context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * MEDIA_SELECTOR_INSECURE and MEDIA_SELECTOR_SECURE have their own keys; every other type,
     * MEDIA included, shares the general media selector key.
     */
    fun getMediaSelectorEnvironment(endpointType: EndPointType): String {
        val keyId: Int = when (endpointType) {
            EndPointType.MEDIA_SELECTOR_INSECURE -> R.string.pref_key_internal_endpoint_media_selector_insecure
            EndPointType.MEDIA_SELECTOR_SECURE -> R.string.pref_key_internal_endpoint_media_selector_secure
            else -> R.string.pref_key_internal_endpoint_media_selector
        }

        return this.preferences.getString(context.getString(keyId), "") ?: ""

    }

    /**
     * preferenceKeyId must be a real string resource id, because Context.getString throws for an
     * unknown id; the caller screens out 0 first.
     */
    fun getEndpointSource(preferenceKeyId: Int): String {
        return this.preferences.getString(
            context.getString(preferenceKeyId), "") ?: ""
    }

    fun getSandboxUrl(): String {
        return this.preferences.getString(
            context.getString(R.string.pref_key_internal_sandbox_endpoint), "") ?: ""
    }

    /**
     * The stored value wins when present; otherwise defaultValue, which the caller sets to the
     * endpoint's own href.
     */
    fun getVisualJournalismBaseUrl(defaultValue: String): String {
        return this.preferences.getString(context.getString(R.string.pref_key_internal_visual_journalism_base_url),
            defaultValue) ?: defaultValue
    }
}
