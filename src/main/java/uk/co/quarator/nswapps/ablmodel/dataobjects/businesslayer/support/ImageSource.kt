package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Where to fetch an image and how its url takes a width.
 */
data class ImageSource(
    val url: String,
    val sizingMethod: ImageSizingMethod,
    val aspectRatio: Float,
)
