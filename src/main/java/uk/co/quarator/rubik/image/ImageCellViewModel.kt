/*
 * Holds the immutable data that ImageCellPresenter.render reads to fill one image cell: the image,
 * optional caption and alt text, badge, optional click event and sizing method.
 */
package uk.co.quarator.rubik.image

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

data class ImageCellViewModel(
    val image: Image,
    val caption: String?,
    val altText: String?,
    val badge: ContentCardBadge,
    val clickIntent: PluginItemEvent.ItemClickEvent?,
    val sizingMethod: ImageSizingMethod,
) : CellViewModel()
