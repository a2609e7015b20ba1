package uk.co.quarator.rubik.plugin.cell.relatedtopic.model

import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding

class RelatedTopicCellSpec : CellSpec {

    override val edgeToEdge = false

    /**
     * One zero offset, shared by both horizontal edges below.
     */
    private val edgeOffset = EdgeOffset.of(0)

    // Only the horizontal edges are set; top and bottom keep their defaults
    override val padding = Padding(start = edgeOffset, end = edgeOffset)
}
