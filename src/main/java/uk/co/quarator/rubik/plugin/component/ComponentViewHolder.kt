package uk.co.quarator.rubik.plugin.component

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.plugin.cell.LayoutSpec

/**
 * The holder of a component's view; spec says how the cell sits in the list, when it says.
 */
open class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open val spec: LayoutSpec? = null
}
