/*
 * Renders CollectionHeaderTitle with a null link, which takes the plain-text branch with no
 * chevron. contentDescription is null and unused on that path. Reached through the companion
 * instance.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable

internal class CollectionHeaderTitleNoLinkPreview {

    @Composable
    public fun renderPreview() {
        CollectionHeaderTitle(
            title = "This is a header without a link",
            link = null,
            contentDescription = null
        )
    }

    public companion object {
        public val instance: CollectionHeaderTitleNoLinkPreview =
            CollectionHeaderTitleNoLinkPreview()
    }
}
