package uk.co.quarator.rubik.plugin.cell.copyright.delegate

import androidx.recyclerview.widget.RecyclerView
import kotlin.DeprecationLevel
import uk.co.quarator.rubik.plugin.cell.copyright.ui.CopyrightItemLayout

class CopyrightCellViewHolder(val layout: CopyrightItemLayout) : RecyclerView.ViewHolder(layout) {

    /**
     * The getter is hidden, so Kotlin callers can only assign. Each assignment goes straight to
     * the layout's title.
     */
    var text: String = ""
        @Deprecated(
            message = "Write-only",
            level = DeprecationLevel.HIDDEN
        )
        get
        set(value) {
            layout.setTitleText(value)
        }
}
