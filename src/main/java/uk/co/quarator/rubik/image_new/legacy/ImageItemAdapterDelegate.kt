/*
 * Shows each ImageCellViewModel in a list of Diffable items as an ImageComponent and sends image
 * and span taps to the navigator. The list adapter picks this delegate through isForViewType,
 * creates a fresh component per holder, re-renders and rewires tap handlers on every bind, and
 * unbinds the component when its holder is recycled.
 */
package uk.co.quarator.rubik.image_new.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.image_new.ImageCellViewModel
import uk.co.quarator.rubik.image_new.ImageComponent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class ImageItemAdapterDelegate(private val navigator: Navigator) :
    AbsListItemAdapterDelegate<ImageCellViewModel, Diffable, ImageItemAdapterDelegate.ViewHolder>() {

    class ViewHolder(val component: ImageComponent) : RecyclerView.ViewHolder(component)

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
            item is ImageCellViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return ViewHolder(ImageComponent(context))
    }

    override fun onBindViewHolder(
        model: ImageCellViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind renders the whole model.
        viewHolder.component.render(model)
        val clickIntent = model.clickIntent
        if (clickIntent != null) {
            viewHolder.component.setOnImageTapped {
                navigator.navigateTo(clickIntent)
            }
        } else {
            // Holders are reused across rows, so the handler must be cleared here or a previous
            // row's click intent would still fire.
            viewHolder.component.setOnImageTapped(null)
        }
        viewHolder.component.setOnSpanTapped { intent ->
            navigator.navigateTo(intent)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        // The component is unbound before handing the holder back to the base delegate.
        super.onViewRecycled(holder)
    }
}
