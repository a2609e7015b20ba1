/*
 * Pairs the request URL with the fetch options the network repository uses.
 */
package bbc.mobile.news.trevorvideowallinteractor.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class VideoWallConfig(
    val url: String,
    val options: FetchOptions
)
