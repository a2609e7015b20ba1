/*
 * Fills a template URL by putting stored values into braced placeholders and then adding an
 * optional suffix. The chained placeholder and suffix calls only record state. Nothing is resolved
 * until build or buildUrl calls resolveUrl, which starts again from baseUrl each time, so
 * resolving can be repeated.
 */
package com.quarator.news.remoteconfiguration.util

import com.quarator.news.remoteconfiguration.model.EndPointParam
import timber.log.Timber
import java.net.URL
import java.net.URLEncoder

/**
 * Crude URL builder that replaces parameters placeholders with the supplied parameter.
 *
 * When [build] is called, each `{key}` placeholder is replaced with its supplied value;
 * values of placeholders that appear after the start of the query are URL-encoded.
 */
class UrlBuilder(private val baseUrl: String) {
    
    /**
     * Created on the first placeholder call. A repeated key overwrites its earlier value, and
     * iteration follows the order keys were first inserted.
     */
    private var placeholders: MutableMap<String, String>? = null
    /**
     * Can be set only once; a second suffix call throws IllegalStateException.
     */
    private var suffix: String? = null
    
    private fun resolveUrl(): String {
        var outputUrl = baseUrl
        // Replace any placeholders ...
        placeholders?.forEach { (key, value) ->
            val placeHolderKey = buildString {
                append("{")
                append(key)
                append("}")
            }
            
            if (outputUrl.contains(placeHolderKey)) {
                // Both positions are taken on the partly substituted string and use the first
                // occurrence, and replace then writes that same form into every occurrence.
                val queryStartsAt = outputUrl.indexOf("?")
                val placeholderAt = outputUrl.indexOf(placeHolderKey)
                // For example, baseUrl "h/{id}?q={term}" with both values "a b" gives "h/a
                // b?q=a+b", because only term comes after the '?'.
                if (queryStartsAt > -1 && placeholderAt > queryStartsAt) {
                    val encoded = URLEncoder.encode(value, "UTF-8")
                    outputUrl = outputUrl.replace(placeHolderKey, encoded)
                } else {
                    outputUrl = outputUrl.replace(placeHolderKey, value)
                }
            } else {
                // A key with no matching placeholder is logged and skipped rather than treated as
                // an error.
                Timber.w("Unable to find parameter placeholder '$placeHolderKey' from $outputUrl")
            }
        }
        
        return if (suffix != null) "$outputUrl${suffix!!}" else outputUrl
    }
    
    fun placeholder(key: String, value: String): UrlBuilder {
        if (placeholders == null) {
            placeholders = mutableMapOf()
        }
        placeholders!![key] = value
        return this
    }
    
    fun placeholderOrSuffix(key: String, value: String): UrlBuilder {
        // Matches the braced "{key}" placeholder; otherwise the value is appended as the suffix.
        if (baseUrl.contains("{$key}")) {
            placeholder(key, value)
        } else {
            // Throws if a suffix is already set, so only one unmatched key can end up here.
            suffix(value)
        }
        return this
    }
    
    fun placeholder(pathParams: Map<String, String>): UrlBuilder {
        pathParams.forEach {
            placeholder(it.key, it.value)
        }
        return this
    }
    
    fun suffix(suffix: String): UrlBuilder {
        Preconditions.checkIsNull(this.suffix, "Suffix has already been set")
        this.suffix = suffix
        return this
    }
    
    fun build(): String = resolveUrl()
    
    /**
     * Throws MalformedURLException if the resolved text is not a valid URL.
     */
    fun buildUrl(): URL = URL(resolveUrl())
    
    override fun toString(): String = "UrlBuilder{" +
            "baseUrl='$baseUrl', " +
            "placeholderItems=$placeholders'" +
            ", suffix='$suffix'" +
            '}'
    
    companion object {
        
        fun with(baseUrl: String) = UrlBuilder(baseUrl)
        
        fun with(endPointParam: EndPointParam) = UrlBuilder(endPointParam.href)
    }
    
}
