/*
 * Renders a section header preview with short title and subtitle text plus a link, matching the
 * long-text preview apart from its shorter strings. A new plugin, the link, theme spacing on both
 * axes and a default-built renderer go straight into the plugin's composable.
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
 * Renders a SectionHeader with a link and a subtitle for accessibility previews
 */
@Composable
internal fun SectionHeaderWithLinkPreview() {
    val sectionHeaderPlugin = SectionHeaderPlugin()

    val link = Link(
        listOf(Payload("url", "Section Header link"))
    )

    val spacing = Spacing.Theme
    // The renderer is passed positionally after the named content and is built with no builder
    // options.
    sectionHeaderPlugin.Composable(
        content = SectionHeaderData(
                text = "A header with a link",
                link = link,
                subtitle = "A subtitle with more information",
                horizontalOuterSpacing = spacing,
                verticalOuterSpacing = spacing,
        ),
        AppCoreRendererImpl.Builder().build()
    )
}
