package uk.co.quarator.rubik.postheading

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Time is always shown; a null title, subtitle or byline hides its view.
 */
data class PostHeadingCellViewModel(
    val time: String,
    val title: String?,
    val subtitle: String?,
    val byline: Byline?
) : CellViewModel() {

    /**
     * A null image hides the byline picture; staff pictures are cropped to a circle.
     */
    data class Byline(
        val name: String,
        val function: String?,
        val image: Image?,
        val circularImage: Boolean
    )
}
