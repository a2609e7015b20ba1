package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * An image, with the link it opens and its metadata where there are any.
 */
data class Image(
    val source: ImageSource,
    val link: Link? = null,
    val metadata: ImageMetadata? = null,
)
