/*
 * A carousel presentation that takes its colour from an image, which may be omitted.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class ColourFromImageCarouselPresentation(val sourceImage: Image? = null) :
    CarouselPresentation
