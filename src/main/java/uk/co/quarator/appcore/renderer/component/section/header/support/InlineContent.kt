package uk.co.quarator.appcore.renderer.component.section.header.support

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

/**
 * The text followed by the inline content of the given id: after the text's last character in
 * left-to-right text, and, with isRtl, before its first, so that in both it ends the line.
 */
fun String.toInlineContentString(id: String, isRtl: Boolean): AnnotatedString =
    buildAnnotatedString {
        if (isRtl) {
            appendInlineContent(id)
            append(this@toInlineContentString)
        } else {
            append(this@toInlineContentString)
            appendInlineContent(id)
        }
    }

/**
 * One inline content of the given size, centred on the text line, under the given key.
 */
fun inlineContent(
    key: String,
    width: TextUnit,
    height: TextUnit,
    content: @Composable () -> Unit,
): Map<String, InlineTextContent> =
    mapOf(
        key to InlineTextContent(
            Placeholder(width, height, PlaceholderVerticalAlign.TextCenter),
        ) { content() },
    )
