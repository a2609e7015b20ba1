/*
 * A CarouselPresentation with no fields, shared as a single instance.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
object NoPaddingCarouselPresentation : CarouselPresentation
