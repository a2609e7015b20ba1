/*
 * Descriptive media fields; all are nullable except allowAdvertising, which defaults to false when
 * not given.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class MediaMetadata(
    val title: String? = null,
    val summary: String? = null,
    val caption: String? = null,
    val timestamp: Long? = null,
    val guidanceMessage: String? = null,
    val associatedContentUrl: String? = null,
    val allowAdvertising: Boolean = false
)
