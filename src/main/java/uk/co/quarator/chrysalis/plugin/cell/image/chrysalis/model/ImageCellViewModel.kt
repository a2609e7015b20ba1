package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * An image cell: the picture, its caption and alt text, the copyright badge, what a tap does, the
 * picture's width-to-height ratio as a layout dimension ratio, and how its URL is sized.
 */
data class ImageCellViewModel(
    val image: Image,
    val caption: String?,
    val altText: String?,
    val badge: ContentCardBadge,
    val clickIntent: PluginItemEvent.ItemClickEvent?,
    val dimensionRatio: String,
    val sizingMethod: ImageSizingMethod
) : CellViewModel()
