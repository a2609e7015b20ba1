/*
 * Wraps a title item layout as a recycler view holder whose write-only text property pushes each
 * assigned string into the layout's title.
 */
package uk.co.quarator.rubik.plugin.cell.heading.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.plugin.cell.heading.ui.TitleItemLayout

internal class HeadingCellViewHolder(
    private val layout: TitleItemLayout
) : RecyclerView.ViewHolder(layout) {

    var text: String
        @Deprecated(message = "Write-only", level = DeprecationLevel.HIDDEN)
        get() = ""
        set(value) { layout.setTitleItemText(value) }
}
