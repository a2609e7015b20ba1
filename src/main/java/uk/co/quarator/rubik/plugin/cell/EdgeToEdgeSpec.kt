/*
 * Layout spec for edge-to-edge cells using default padding.
 */
package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.plugin.cell.padding.Padding

object EdgeToEdgeSpec : LayoutSpec {
    override val edgeToEdge: Boolean = true
    override val padding: Padding = Padding()
}
