/*
 * A tracker type with a payload map of strings to strings.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Tracker(
    val type: String,
    val payload: Map<String, String>
)
