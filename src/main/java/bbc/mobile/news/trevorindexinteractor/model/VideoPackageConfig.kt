package bbc.mobile.news.trevorindexinteractor.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

/**
 * video package url, fetch options and id
 */
data class VideoPackageConfig(
    val url: String,
    val fetchOptions: FetchOptions,
    val id: String
)
