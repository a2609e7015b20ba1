/*
 * Bundles an image URL with its fetch options and an optional, nullable list of supported image
 * widths.
 */
package bbc.mobile.news.trevorindexinteractor.model

import java.util.ArrayList

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class ImageConfig(
        val url: String,
        val fetchOptions: FetchOptions,
        val supportedImageWidths: ArrayList<Int>?
)
