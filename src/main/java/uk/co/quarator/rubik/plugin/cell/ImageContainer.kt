package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod

/**
 * A cell whose image is worth loading before it scrolls into view.
 */
interface ImageContainer {
    val imageUrl: String?
    val sizingMethod: ImageSizingMethod
}
