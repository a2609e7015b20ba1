/*
 * Turns markup into styled text. parseXml builds an XmlNode through the CPS body parser wrapper,
 * and render turns that node into a SpannableStringBuilder. A PlainText node contributes its text.
 * A Spanning node's generated spans are each converted into Android span objects by type, and
 * those objects are attached over the span's range. A span of any other type throws
 * IllegalArgumentException.
 */
package uk.co.quarator.rubik.candymarkup

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import timber.log.Timber
import uk.co.quarator.rubik.candymarkup.spans.toNativeSpans
import uk.co.quarator.rubik.candymarkup.xml.CPSBodyParser
import uk.co.quarator.rubik.candymarkup.xml.CPSBodyParserWrapper
import uk.co.quarator.rubik.candymarkup.xml.node.PlainText
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ListSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.Span
import uk.co.quarator.rubik.candymarkup.xml.spans.TextSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlSpan

/**
 * Each Android span is attached over [start, end) with SPAN_INCLUSIVE_EXCLUSIVE, so text inserted
 * at the start joins the span and text inserted at the end does not. Empty or reversed ranges are
 * skipped with one warning per Android span: start 5, end 5 with two native spans logs twice and
 * attaches nothing.
 */
private fun SpannableStringBuilder.applySpans(span: Span, androidSpans: List<Any>) {
    for (androidSpan in androidSpans) {
        if (span.start < span.end) {
            this.setSpan(androidSpan, span.start, span.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            Timber.w("Error setting span")
        }
    }
}

/**
 * @return the parsed [XmlNode] for the given markup
 */
fun parseXml(xml: String): XmlNode = CPSBodyParserWrapper(CPSBodyParser()).toXmlModel(xml)

/**
 * @throws IllegalArgumentException if the node span type is unknown
 */
fun XmlNode.render(context: Context, isRtl: Boolean, clickableSpanFactory: ClickableSpanFactory): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder()

    if (this is PlainText) {
        spannableStringBuilder.append(this.text)
    }

    if (this is Spanning) {
        // The span's type picks its converter: lists use isRtl to choose a bullet style, and URLs
        // use the factory to build clickable spans.
        this.generateSpans().forEach { span ->
            val nativeSpansList = when (span) {
                is ContainerSpan -> span.toNativeSpans(context)
                is TextSpan -> span.toNativeSpans()
                is UrlSpan -> span.toNativeSpans(clickableSpanFactory)
                is ListSpan -> span.toNativeSpans(context, isRtl)
                else -> throw IllegalArgumentException("Unknown span type")
            }

            spannableStringBuilder.applySpans(span, nativeSpansList)
        }
    }

    // A node that is neither PlainText nor Spanning yields an empty builder.
    return spannableStringBuilder
}
