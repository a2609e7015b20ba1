/*
 * Cell layout spec for rich text: not drawn edge to edge, with only a bottom padding resolved once
 * from a dimension resource when the spec is built.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.util

import uk.co.quarator.chrysalis.plugin.cell.richtext.R
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class RichTextSpec(private val dimensionResolver: DimensionResolver) : CellSpec {
    override val edgeToEdge = false

    private val bottomPadding = dimensionResolver.resolve(R.dimen.default_bottom_padding)

    /**
     * Only the bottom edge is set; the other edges take Padding's defaults.
     */
    override val padding: Padding = Padding(
        bottom = EdgeOffset.of(bottomPadding)
    )
}
