package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Marks a gallery.
 */
data class GalleryBadge(
    val text: String,
    override val brand: Brand,
) : Badge()
