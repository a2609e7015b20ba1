/*
 * Renders SectionHeader with the same title and subtitle as HeaderWithEmptyCallbackPreview, but
 * passes null for onMoreClicked instead of a lambda.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

@Composable
internal fun HeaderWithoutCallbackPreview() {
    SectionHeader(
        title = "Header Title",
        subtitle = "subtitle",
        onMoreClicked = null
    )
}
