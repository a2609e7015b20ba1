/*
 * A Span that attaches a Link to length characters starting at startIndex.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class LinkSpan(
    val link: Link,
    override val startIndex: Int,
    override val length: Int
) : Span
