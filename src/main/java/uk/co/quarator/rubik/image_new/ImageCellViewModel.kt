/*
 * Holds everything ImageCellPresenter needs to render one image cell, as a CellViewModel.
 */
package uk.co.quarator.rubik.image_new

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel

/**
 * When both are set, ImageCellPresenter shows richTextViewModel and ignores caption.
 * badge.visibility is rewrapped in a new ContentCardBadge for the visibility call.
 */
data class ImageCellViewModel(
    val image: Image,
    val caption: String?,
    val altText: String?,
    val badge: ContentCardBadge,
    val clickIntent: PluginItemEvent.ItemClickEvent?,
    val sizingMethod: ImageSizingMethod,
    val richTextViewModel: RichTextViewModel?,
) : CellViewModel()
