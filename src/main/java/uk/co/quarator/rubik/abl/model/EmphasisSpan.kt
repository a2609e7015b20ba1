/*
 * A Span that names a style attribute for its range of text.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class EmphasisSpan(
    val attribute: String,
    override val startIndex: Int,
    override val length: Int
) : Span
