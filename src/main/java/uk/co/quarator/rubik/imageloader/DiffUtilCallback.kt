/*
 * DiffUtil callback that compares a possibly null old list with a new list of Diffable items.
 * Identity and content checks are delegated to the items, and change payloads come from new items
 * that are Payloadable. A null old list counts as empty, so every new item becomes an insertion.
 */
package uk.co.quarator.rubik.imageloader

import androidx.recyclerview.widget.DiffUtil
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Payloadable

internal class DiffUtilCallback<T : Diffable, L : Diffable>(
    private val oldList: List<T>?,
    private val newList: List<L>
) : DiffUtil.Callback() {

    /**
     * Only the new item is asked for a payload. A non-Payloadable item, or an out-of-range
     * position, gives null.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        newList.getOrNull(newItemPosition)?.let { it.extractPayload() }

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null old list or an out-of-range position on either side yields false, so the pair is
        // treated as different.
        return oldList?.getOrNull(oldItemPosition)?.let { oldItem ->
            newList.getOrNull(newItemPosition)?.let { newItem ->
                oldItem.itemTheSame(newItem)
            }
        } ?: false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.getOrNull(oldItemPosition)?.let { oldItem ->
            newList.getOrNull(newItemPosition)?.let { newItem ->
                oldItem.contentsTheSame(newItem)
            }
        } ?: false
    }

    private fun L.extractPayload(): Any? = if (this is Payloadable<*>) this.payload else null
}
