/*
 * Draws a collection header title as bold h6 text and adds an inline chevron icon after it when a
 * link is present. With no link the title becomes a plain AnnotatedString. Otherwise
 * toInlineContentString tags the text with the key "chevronIcon", and chevronInlineContent maps
 * that same key to the icon. Both paths end in renderTitleText.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp
import uk.co.quarator.appcore.renderer.component.collection.header.R
import uk.co.quarator.appcore.renderer.component.collection.header.support.toInlineContentString
import uk.co.quarator.appcore.renderer.internal.theme.AppTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * contentDescription only reaches the chevron icon, so it is ignored when link is null.
 */
@Composable
public fun CollectionHeaderTitle(
    title: String,
    link: Link?,
    contentDescription: String?
) {
    if (link == null) {
        renderTitleText(AnnotatedString(title))
    } else {
        // Linked headers get a trailing chevron icon placed inline after the title text
        renderTitleText(
            toInlineContentString(title, "chevronIcon"),
            chevronInlineContent("chevronIcon", contentDescription)
        )
    }
}

/**
 * inlineContent defaults to empty so the unlinked path can pass only the text. The accessibility
 * description appends ", Heading" to the text, so the title "News" gives "News, Heading".
 */
@Composable
private fun renderTitleText(
    string: AnnotatedString,
    inlineContent: Map<String, InlineTextContent> = emptyMap()
) {
    Text(
        text = string,
        modifier = Modifier
            .semantics(
                mergeDescendants = false,
                properties = {
                    contentDescription = "$string, Heading"
                }
            ),
        color = LocalContentColor.current,
        style = AppTheme.typography.dynamic.h6.bold,
        inlineContent = inlineContent
    )
}

/**
 * The key must match the one used in toInlineContentString, or no icon is bound to the
 * placeholder. Both sides take the size token's numeric value as sp, so the square slot scales
 * with text size.
 */
@Composable
private fun chevronInlineContent(
    iconKey: String,
    contentDescription: String?
): Map<String, InlineTextContent> {
    return mapOf(Pair(
        iconKey,
        InlineTextContent(
            Placeholder(
                width = AppTheme.sizes.dynamic.mediumForMob.largeForTab.value.sp,
                height = AppTheme.sizes.dynamic.mediumForMob.largeForTab.value.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.gel_chevron_right),
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxSize(),
                tint = AppTheme.colors.dynamic.tertiaryTint
            )
        }
    ))
}
