/*
 * A carousel presentation whose colour comes from a palette named by a string.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class ColourFromPaletteCarouselPresentation(val paletteName: String) : CarouselPresentation
