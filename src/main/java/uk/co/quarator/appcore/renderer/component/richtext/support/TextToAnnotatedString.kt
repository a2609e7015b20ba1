/*
 * Converts a plain string and its span ranges into a Compose AnnotatedString, and picks vertical
 * padding from the ranges. toAnnotatedString walks the ranges in list order and styles each one
 * through spanStyleOf. For each link range it also reports an id-to-Link pair through onLink and
 * tags the same characters with that id under ANNOTATION_TAG_KEY, so a caller can map a tapped
 * annotation back to its Link.
 */
package uk.co.quarator.appcore.renderer.component.richtext.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.Pair
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.BoldSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.IntroSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.ItalicSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.SpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * Link ids are stored under this tag, so code that reads the annotations back must query this same
 * tag.
 */
const val ANNOTATION_TAG_KEY = "KEY"

/**
 * Returns null for every range that is not a LinkSpanRange.
 */
private fun SpanRange.linkOf(): Link? = (this as? LinkSpanRange)?.link

/**
 * Each attribute is chosen on its own, so a link range comes out bold and underlined. An
 * Unspecified size or a null field leaves the surrounding text style in effect.
 */
private fun SpanRange.spanStyleOf(): SpanStyle {
    return SpanStyle(
        fontSize = when {
            this is CrossheadSpanRange -> 18.sp
            this is IntroSpanRange -> 30.sp
            else -> TextUnit.Unspecified
        },
        fontStyle = if (this is ItalicSpanRange) FontStyle.Italic else null,
        fontWeight = if (this is BoldSpanRange || this is LinkSpanRange) FontWeight.Bold else null,
        textDecoration = if (this is LinkSpanRange) TextDecoration.Underline else null
    )
}

fun String.toAnnotatedString(ranges: List<SpanRange>, onLink: (Pair<String, Link>) -> Unit): AnnotatedString {
    val builder = AnnotatedString.Builder(this)
    ranges.forEachIndexed { index, range ->
        range.linkOf()?.let { link ->
            val linkId = index.toString()
            onLink(linkId to link)
            builder.addStringAnnotation(ANNOTATION_TAG_KEY, linkId, range.start, range.end)
        }
        // Every range is styled, links included, and overlapping ranges such as bold and italic
        // over 2 to 14 combine.
        builder.addStyle(range.spanStyleOf(), range.start, range.end)
    }
    return builder.toAnnotatedString()
}

/**
 * Only the first range decides the padding. A list starting with a crosshead gets 16 top and 8
 * bottom, and one starting with an intro gets 8 top and 16 bottom. An empty list, or any other
 * first kind, gets 8 on both sides.
 */
fun List<SpanRange>.verticalSpacing(): PaddingValues {
    var padding = PaddingValues(vertical = 8.dp)
    this.firstOrNull()?.let { spanRange ->
        padding = when {
            spanRange is CrossheadSpanRange -> PaddingValues(top = 16.dp, bottom = 8.dp)
            spanRange is IntroSpanRange -> PaddingValues(top = 8.dp, bottom = 16.dp)
            else -> padding
        }
    }
    return padding
}
