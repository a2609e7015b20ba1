/*
 * Supplies a layout spec that is not edge to edge and pads only the bottom, using a dimension
 * resolved once when the spec is built.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.byline.R
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class ContributorBylineContainerTextSpec(
    dimensionResolver: DimensionResolver
) : LayoutSpec {

    /**
     * Resolved once in the constructor, so later changes to the resolver's results do not reach
     * this spec.
     */
    private val bottomPadding =
        dimensionResolver.resolve(R.dimen.contributor_container_bottom_padding)

    /**
     * Only the bottom has an offset; the other edges keep the default.
     */
    override val padding: Padding = Padding(bottom = EdgeOffset.of(bottomPadding))
    override val edgeToEdge: Boolean = false
}
