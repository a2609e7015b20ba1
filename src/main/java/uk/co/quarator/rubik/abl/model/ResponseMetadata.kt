/*
 * Response-level metadata; allowAdvertising defaults to false and every other field to null.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class ResponseMetadata(
    val name: String? = null,
    val allowAdvertising: Boolean = false,
    val lastUpdated: Long? = null,
    val shareUrl: String? = null
)
