/*
 * Request options in which every field has a default, so RequestOptions() is valid.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class RequestOptions(
    val selectedId: String? = null,
    val fetchImagesOnly: Boolean = false,
    val isCompactMode: Boolean = false
)
