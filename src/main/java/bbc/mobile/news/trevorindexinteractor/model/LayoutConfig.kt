/*
 * Pairs a layout URL with its fetch options.
 */
package bbc.mobile.news.trevorindexinteractor.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class LayoutConfig(
        val url: String,
        val fetchOptions: FetchOptions
)
