/*
 * Wraps a divider item layout as a recycler view holder. Its two write-only properties pass colour
 * and line height straight to that layout.
 */
package uk.co.quarator.rubik.plugin.cell.divider.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.cubit.view.divider.DividerItemLayout

internal class DividerCellViewHolder(
    val layout: DividerItemLayout
) : RecyclerView.ViewHolder(layout) {

    var dividerColour: Int
        /**
         * The hidden getter makes reads fail to compile, so the returned 0 is never a real value.
         */
        @Deprecated(message = "Write-only", level = DeprecationLevel.HIDDEN)
        get() = 0
        set(value) = layout.setLineColour(value)

    var dividerHeight: Int
        @Deprecated(message = "Write-only", level = DeprecationLevel.HIDDEN)
        get() = 0
        set(value) = layout.setLineHeight(value)
}
