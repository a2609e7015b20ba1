/*
 * Renders CollectionHeaderTitle with the same title, Link and null contentDescription as
 * CollectionHeaderTitleLinkPreview, so both draw the linked title with its chevron. It is reached
 * through the companion's shared instance.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload

internal class CollectionHeaderTitleLinkPreviewAlt {

    @Composable
    public fun renderPreview() {
        CollectionHeaderTitle(
            title = "This is a header with a link",
            link = Link(listOf(Payload(type = "url", value = "http://www.example.com"))),
            contentDescription = null
        )
    }

    public companion object {
        public val instance: CollectionHeaderTitleLinkPreviewAlt =
            CollectionHeaderTitleLinkPreviewAlt()
    }
}
