/*
 * Lets a list of Diffable rows show MyTopicsCarouselContent entries. It claims only rows of that
 * type, builds one MyTopicsCarouselComponent per holder, renders the model into it on bind and
 * unbinds it when the holder is recycled.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselComponent
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselContent
import uk.co.quarator.rubik.plugin.util.Diffable

internal class MyTopicsCarouselAdapterDelegate : AbsListItemAdapterDelegate<MyTopicsCarouselContent, Diffable, MyTopicsCarouselAdapterDelegate.ViewHolder>() {
    internal class ViewHolder(val component: MyTopicsCarouselComponent) : RecyclerView.ViewHolder(component)

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is MyTopicsCarouselContent
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val widget = MyTopicsCarouselComponent(context)
        return ViewHolder(widget)
    }

    override fun onBindViewHolder(model: MyTopicsCarouselContent, viewHolder: ViewHolder, payloads: List<Any>) {
        // Payloads are ignored, so every bind renders the whole model.
        viewHolder.component.render(model)
    }

    override fun onFailedToRecycleView(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Let RecyclerView recycle the view even if it still has transient state
        return true
    }

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder; any other holder
     * type throws ClassCastException.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as ViewHolder).component.unbind()
    }
}
