/*
 * Holds the search endpoint URL, its fetch options and whether the device is a tablet.
 */
package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class SearchConfig(
    val url: String,
    val fetchOptions: FetchOptions,
    val isTablet: Boolean,
)
