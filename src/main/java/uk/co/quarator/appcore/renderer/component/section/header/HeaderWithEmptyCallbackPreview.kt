/*
 * Renders SectionHeader with a fixed title and subtitle, and an onMoreClicked lambda that is
 * non-null but does nothing when invoked.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

@Composable
internal fun HeaderWithEmptyCallbackPreview() {
    SectionHeader(
        title = "Header Title",
        subtitle = "subtitle",
        onMoreClicked = {}
    )
}
