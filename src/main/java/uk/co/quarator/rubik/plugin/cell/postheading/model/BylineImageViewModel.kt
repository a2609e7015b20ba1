/*
 * Byline image data with optional supported widths, compared as a data class.
 */
package uk.co.quarator.rubik.plugin.cell.postheading.model

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.Image

data class BylineImageViewModel(
    val image: Image,
    val supportedImageWidths: ArrayList<Int>?
) : Diffable
