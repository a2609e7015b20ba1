package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.plugin.util.image.ImageUrlTransformer

/**
 * The first of [transformers] that supports [url] rewrites it; with none, [url] stays as it is.
 */
fun transformImageUrl(url: String, transformers: List<ImageUrlTransformer>): String =
    transformers.firstOrNull { it.supports(url) }?.transform(url) ?: url
