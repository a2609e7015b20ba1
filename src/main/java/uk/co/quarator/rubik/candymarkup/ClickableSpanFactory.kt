/*
 * Creates the clickable span for a link URI, given whether its destination is internal or
 * external.
 */
package uk.co.quarator.rubik.candymarkup

import android.text.style.ClickableSpan

interface ClickableSpanFactory {
    fun create(destination: Destination, uri: String): ClickableSpan
    enum class Destination {
        INTERNAL, EXTERNAL
    }
}
