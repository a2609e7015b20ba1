/*
 * Renders a section header preview whose title and subtitle are long runs of concatenated text, so
 * wrapping over several lines can be seen. A new plugin, a link with one payload, theme spacing
 * and a default-built renderer are gathered and passed to the plugin's composable in one call.
 */
package uk.co.quarator.appcore.renderer.component.section.header.accessibility

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.section.header.SectionHeaderPlugin
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Renders a SectionHeader with a very long title and subtitle for accessibility previews
 */
@Composable
internal fun SectionHeaderLongTextPreview() {
    val sectionHeaderPlugin = SectionHeaderPlugin()

    // A one-element payload list is enough to give the header a non-null link.
    val link = Link(
        listOf(Payload("url", "Section Header link"))
    )

    // One spacing value feeds both the horizontal and the vertical outer spacing fields.
    val spacing = Spacing.Theme
    // The renderer comes from a builder with no options set.
    sectionHeaderPlugin.Composable(
        content = SectionHeaderData(
            text = "A very long header title " +
                    "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit, " +
                    "sed do eiusmod tempor incididunt" +
                    " ut labore et dolore magna aliqua. " +
                    "header with a link",
            link = link,
            subtitle = "A very long subtitle " +
                    "Lorem ipsum dolor sit amet, " +
                    "consectetur adipiscing elit, " +
                    "sed do eiusmod tempor incididunt" +
                    " ut labore et dolore magna aliqua.",
            horizontalOuterSpacing = spacing,
            verticalOuterSpacing = spacing,
        ),
        AppCoreRendererImpl.Builder().build()
    )
}
