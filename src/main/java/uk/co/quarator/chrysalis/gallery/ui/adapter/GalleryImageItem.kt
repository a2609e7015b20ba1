/*
 * One gallery cell's data for the adapter: the image, how to size it, and an optional caption.
 */
package uk.co.quarator.chrysalis.gallery.ui.adapter

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class GalleryImageItem(
    val image: Image,
    val sizingMethod: ImageSizingMethod,
    val simpleCaption: String?
) : CellViewModel()
