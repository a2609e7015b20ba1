/*
 * Adapter for the list that sits behind the blur. It computes the difference between old and new
 * item lists off the main thread and hands each item to one of two registered delegates, which
 * draw the blurred story cards.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.blurredTopStoriesDelegate
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.blurredTopStoriesExtendedDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.imageloader.ImageLoader

class BlurredTopStoryItemAdapter(imageLoader: ImageLoader) : AsyncListDifferDelegationAdapter<Diffable>(object: DiffUtil.ItemCallback<Diffable>() {
    override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
        return oldItem.contentsTheSame(newItem)
    }

    override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
        return oldItem.itemTheSame(newItem)
    }
}) {

    // The delegates are registered at construction, so setItems can be called straight after; the
    // delegates manager picks which delegate claims each item.
    init {
        with(delegatesManager) {
            addDelegate(blurredTopStoriesDelegate(imageLoader))
            addDelegate(blurredTopStoriesExtendedDelegate(imageLoader))
        }
    }
}
