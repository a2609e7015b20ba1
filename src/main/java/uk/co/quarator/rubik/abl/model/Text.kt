/*
 * A text string with spans, which default to an empty list.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Text(
    val text: String,
    val spans: List<Span> = emptyList()
)
