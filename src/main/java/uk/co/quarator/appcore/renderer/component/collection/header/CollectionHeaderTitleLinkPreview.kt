/*
 * Renders CollectionHeaderTitle with a one-payload url Link, which takes the chevron branch.
 * Because contentDescription is null, the icon has no spoken description of its own. Reached
 * through the companion's shared instance.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload

internal class CollectionHeaderTitleLinkPreview {

    @Composable
    public fun renderPreview() {
        CollectionHeaderTitle(
            title = "This is a header with a link",
            link = Link(listOf(Payload(type = "url", value = "http://www.example.com"))),
            contentDescription = null
        )
    }

    public companion object {
        public val instance: CollectionHeaderTitleLinkPreview = CollectionHeaderTitleLinkPreview()
    }
}
