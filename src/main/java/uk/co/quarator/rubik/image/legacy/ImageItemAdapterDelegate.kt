/*
 * Adapter delegate that shows each ImageCellViewModel in an ImageComponent within a RecyclerView.
 * Binding renders the model and installs a click listener, and recycling unbinds the component. A
 * click navigates only when the model has a click intent.
 */
package uk.co.quarator.rubik.image.legacy

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import uk.co.quarator.rubik.image.ImageCellViewModel
import uk.co.quarator.rubik.image.ImageComponent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class ImageItemAdapterDelegate(
        private val navigator: Navigator
) : AbsListItemAdapterDelegate<ImageCellViewModel, Diffable, ImageItemAdapterDelegate.ViewHolder>() {

    /**
     * Type alone decides the match, the same test FullscreenImageAdapterDelegate uses.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean = item is ImageCellViewModel

    /**
     * Holders of another class are passed straight to the base handling without unbinding.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.let {
            it.component.unbind()
        }
        super.onViewRecycled(holder)
    }

    /**
     * The listener is replaced after rendering and captures this model, so a reused view never
     * navigates with the previous item's intent.
     */
    override fun onBindViewHolder(model: ImageCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.render(model)
        viewHolder.component.setOnClickListener { onItemClick(model, this) }
    }

    /**
     * Each holder gets a new component built from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(ImageComponent(parent.context))

    companion object {
        private fun onItemClick(model: ImageCellViewModel, delegate: ImageItemAdapterDelegate) {
            // With a null clickIntent the click is ignored.
            model.clickIntent?.let {
                delegate.navigator.navigateTo(it)
            }
        }
    }

    class ViewHolder(val component: ImageComponent) : RecyclerView.ViewHolder(component)
}
