/*
 * Describes the container cell's layout: not drawn edge to edge, with only a bottom padding, read
 * from a dimension resource when the spec is built.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.byline.R
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class ContributorBylineContainerLayoutSpec(dimensionResolver: DimensionResolver) : LayoutSpec {

    override val edgeToEdge: Boolean = false
    override val padding = Padding(
        bottom = EdgeOffset.of(
            dimensionResolver.resolve(R.dimen.contributor_container_bottom_padding)
        )
    )
}
