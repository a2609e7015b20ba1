/*
 * A Presentation that carries only whether the content can be shared.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class SingleRendererPresentation(val canShare: Boolean) : Presentation
