package uk.co.quarator.rubik.relatedtopic

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding

/**
 * The spec defines how cells of this type should be laid out: zero start and end padding, and the cell
 * is not considered edge-to-edge.
 */
class RelatedTopicCellSpec : LayoutSpec {
    /**
     * One zero offset is shared by both start and end padding.
     */
    private val offset: EdgeOffset = EdgeOffset.of(0)
    override val padding: Padding = Padding(start = offset, end = offset)
    /**
     * The private setter keeps this false for the life of the spec.
     */
    override var edgeToEdge: Boolean = false
        private set
}
