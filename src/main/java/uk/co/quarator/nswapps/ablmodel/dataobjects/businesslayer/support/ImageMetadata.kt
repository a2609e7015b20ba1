package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Accessibility text, caption and copyright of an image.
 */
data class ImageMetadata(
    val altText: String? = null,
    val caption: String? = null,
    val copyrightText: String? = null,
    val captionWithStyle: Text? = null,
)
