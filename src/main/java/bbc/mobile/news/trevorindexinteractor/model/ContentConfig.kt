/*
 * Pairs a content URL with its FetchOptions; unlike the other models it has no Keep annotation.
 */
package bbc.mobile.news.trevorindexinteractor.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class ContentConfig (
    val url: String,
    val fetchOptions: FetchOptions
)
