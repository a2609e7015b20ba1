/*
 * Lays out social embed cells. One dimension resource, resolved when the spec is built, pads the
 * start and the end by the same amount.
 */
package uk.co.quarator.rubik.socialembed.util

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.cell.socialembed.R
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * Inset by one resolved margin on both sides, not edge to edge.
 */
class SocialEmbedCellSpec(dimensionResolver: DimensionResolver) : LayoutSpec {

    /**
     * The margin is resolved once in the constructor, so a spec keeps the value it got then.
     */
    private val edgeOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.social_embed_horizontal_margin))

    override val edgeToEdge = false

    override val padding = Padding(start = edgeOffset, end = edgeOffset)
}
