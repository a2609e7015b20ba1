/*
 * Renders a TextData paragraph by turning its spans into an annotated string. Each link span is
 * keyed by an id in a local map, and a tap is resolved back to its Link through that map.
 */
package uk.co.quarator.appcore.renderer.component.richtext

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.component.richtext.support.ANNOTATION_TAG_KEY
import uk.co.quarator.appcore.renderer.component.richtext.support.toAnnotatedString
import uk.co.quarator.appcore.renderer.component.richtext.support.verticalSpacing
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a paragraph of styled text after its prefix, if any; tapping a link range opens that link
 * through the renderer's event receiver.
 */
class RichTextPlugin : RendererPlugin<TextData> {
    @Composable
    override fun Composable(data: TextData, renderer: AppCoreRenderer) {
        // Filled by the callback below as toAnnotatedString meets each link. The text carries only
        // the id, and the Link is looked up here on tap.
        val links = mutableMapOf<String, Link>()
        val styled = data.text.toAnnotatedString(data.spans) { (id, link) -> links[id] = link }
        // The prefix goes before the styled text, and appending shifts the styled annotations by
        // the prefix's length. Tap offsets are taken on this combined text, so the lookups stay
        // aligned.
        val text = buildAnnotatedString {
            data.prefix?.let { append(it) }
            append(styled)
        }
        val spacing = data.spans.verticalSpacing()
        // The tap reads the annotations at the tapped offset. A tap on unlinked text finds none
        // and does nothing, and so does an id that is missing from the map.
        @Suppress("DEPRECATION")
        ClickableText(
            text = text,
            style = AppCoreTheme.typography.bodyLarge.copy(color = AppCoreTheme.colors.onSurface),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalScreenSpacing.current.horizontal)
                .padding(spacing),
        ) { offset ->
            text.getStringAnnotations(ANNOTATION_TAG_KEY, offset, offset).firstOrNull()
                ?.let { links[it.item] }
                ?.let { renderer.eventReceiver.handleEvent(OpenLinkEvent(it)) }
        }
    }
}
