/*
 * Adapter delegate that claims IndexSectionHeaderViewModel items and builds a
 * SectionTitleItemLayout for each holder. Binding sets the title and chevron and subscribes the
 * holder's title clicks to the shared intent observer. Recycling disposes that subscription, so a
 * row that leaves the list stops sending intents.
 */
package uk.co.quarator.rubik.plugin.cell.index.header.delegate

import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.view.title.SectionTitleItemLayout
import uk.co.quarator.rubik.plugin.cell.index.header.model.IndexSectionHeaderViewModel

class IndexSectionHeaderAdapterDelegate<Intent>(private val intent: Observer<Intent>) : AbsListItemAdapterDelegate<IndexSectionHeaderViewModel<Intent>, Diffable, IndexSectionHeaderViewHolder<Intent>>() {

    /**
     * Recycled holders of other types are ignored; for this delegate's holders, unbind disposes
     * the click subscription opened in onBindViewHolder.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is IndexSectionHeaderViewHolder<*>) {
            viewHolder.unbind()
        }
    }

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean {
        // The type check cannot see the erased generic, so any IndexSectionHeaderViewModel
        // matches, whatever its Intent type.
        return item is IndexSectionHeaderViewModel<*>
    }

    override fun onBindViewHolder(item: IndexSectionHeaderViewModel<Intent>, viewHolder: IndexSectionHeaderViewHolder<Intent>, payloads: List<Any>) {
        viewHolder.bind(item, intent)
        // Full width and content height inside a FlexboxLayoutManager, so the header spans the
        // whole list width.
        viewHolder.layout.setCustomLayoutParams(FlexboxLayoutManager.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        viewHolder.layout.setSectionTitleText(item.titleName)
        // The chevron shows only when there is a click intent, which matches the holder's filter
        // that drops clicks lacking one.
        viewHolder.layout.showHideChevron(item.clickIntent != null)
    }

    override fun onCreateViewHolder(parent: ViewGroup): IndexSectionHeaderViewHolder<Intent> {
        val context = parent.context
        val layout = SectionTitleItemLayout(context)
        return IndexSectionHeaderViewHolder(layout) { listenTo -> RxView.clicks(listenTo) }
    }
}
