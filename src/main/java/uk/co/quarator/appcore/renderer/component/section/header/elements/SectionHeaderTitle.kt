/*
 * Draws a section header title as a heading, optionally ending in a chevron icon placed as inline
 * text content. The chevron path builds an annotated string with an inline placeholder keyed by
 * chevronId, plus a matching inline content map. Both paths go through SectionHeaderTitleText,
 * which adds the heading semantics.
 */
package uk.co.quarator.appcore.renderer.component.section.header.elements

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.em
import uk.co.quarator.appcore.renderer.R
import uk.co.quarator.appcore.renderer.component.section.header.support.inlineContent
import uk.co.quarator.appcore.renderer.component.section.header.support.toInlineContentString
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The placeholder in the string and the key in the inline content map must use this same id, or
 * the chevron is not drawn.
 */
private const val chevronId = "chevron"

/**
 * The header title, marked as a heading for accessibility; with includeChevron a chevron ends the
 * title's last line, on the side the text runs to.
 */
@Composable
fun SectionHeaderTitleContainer(
    title: String,
    includeChevron: Boolean,
    modifier: Modifier = Modifier,
) {
    val style = AppCoreTheme.typography.titleLarge.copy(
        fontWeight = FontWeight.Bold,
        color = AppCoreTheme.colors.onSurface,
    )
    if (includeChevron) {
        // The layout direction decides where the placeholder goes: in right-to-left text it comes
        // first in the string, which still puts it at the end of the line as read.
        SectionHeaderTitleText(
            title.toInlineContentString(chevronId, LocalLayoutDirection.current == LayoutDirection.Rtl),
            style = style,
            modifier = modifier,
            inlineContent = inlineContent(chevronId, 0.8.em, 0.8.em) {
                Icon(
                    painterResource(id = R.drawable.gel_chevron_right),
                    contentDescription = null,
                    tint = AppCoreTheme.colors.onSurfaceVariant,
                )
            },
        )
    } else {
        SectionHeaderTitleText(AnnotatedString(title), style = style, modifier = modifier)
    }
}

@Composable
fun SectionHeaderTitleText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
) {
    Text(
        text = text,
        style = style,
        inlineContent = inlineContent,
        modifier = modifier.semantics { heading() },
    )
}
