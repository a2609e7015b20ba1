package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image

/**
 * A portrait video story of a package.
 */
data class VideoPortraitStory(
    val id: String,
    val headline: String,
    val multimediaPackageId: String,
    val media: Media,
    val subtext: String? = null,
    val section: String? = null,
    val picture: Image? = null,
) : ContentItem
