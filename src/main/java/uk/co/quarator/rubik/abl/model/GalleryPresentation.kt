/*
 * A Presentation that picks out a gallery item by its itemId.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class GalleryPresentation(val itemId: String) : Presentation
