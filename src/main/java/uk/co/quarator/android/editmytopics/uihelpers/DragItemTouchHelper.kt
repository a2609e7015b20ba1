package uk.co.quarator.android.editmytopics.uihelpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.android.editmytopics.adapters.FollowTopicsAdapter

/**
 * Lets the rows of the following list be dragged up and down. A drag starts from the row's
 * reorder handle (the adapter's drag listener), not from a long press, and rows cannot be swiped.
 */
internal class DragItemTouchHelper(
    private val adapter: FollowTopicsAdapter?
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = adapter ?: return false
        adapter.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false
}
