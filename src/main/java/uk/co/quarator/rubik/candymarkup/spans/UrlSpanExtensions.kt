/*
 * Converts URL spans into a clickable span from the factory, with the destination chosen by the
 * URL type, followed by bold link styling.
 */
package uk.co.quarator.rubik.candymarkup.spans

import uk.co.quarator.rubik.candymarkup.ClickableSpanFactory
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlType

private fun createUrlSpans(span: UrlSpan,
                           clickableSpanFactory: ClickableSpanFactory,
                           destination: ClickableSpanFactory.Destination): List<Any> =
    span.url?.let {
        listOf<Any>(clickableSpanFactory.create(destination, it))
    } ?: emptyList()

fun UrlSpan.toNativeSpans(clickableSpanFactory: ClickableSpanFactory) =
    when (this.type) {
        UrlType.INTERNAL -> createUrlSpans(this, clickableSpanFactory, ClickableSpanFactory.Destination.INTERNAL) + linkNativeSpans()
        UrlType.EXTERNAL -> createUrlSpans(this, clickableSpanFactory, ClickableSpanFactory.Destination.EXTERNAL) + linkNativeSpans()
    }
