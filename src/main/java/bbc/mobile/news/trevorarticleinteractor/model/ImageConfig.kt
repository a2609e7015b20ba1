/*
 * Pairs an image URL and FetchOptions with a nullable list of supported image widths.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import uk.co.quarator.colca.source.okhttp.FetchOptions

data class ImageConfig(val url: String,
                       val fetchOptions: FetchOptions,
                       val supportedImageWidths: ArrayList<Int>?)
