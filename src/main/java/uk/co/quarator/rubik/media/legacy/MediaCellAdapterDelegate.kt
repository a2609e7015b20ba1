/*
 * Supplies a RecyclerView delegate for media cells through the AdapterDelegates library. Each
 * holder wraps a newly built MediaComponent, and binding renders the view model into it without
 * looking at payloads. The shared SMPMediaPlayer is given to the component when its view attaches
 * to the window. Detaching, recycling and a failed recycle all call unbind, so the component keeps
 * the player only between an attach and the next of those events.
 */
package uk.co.quarator.rubik.media.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.media.MediaCellViewModel
import uk.co.quarator.rubik.media.MediaComponent
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.util.Diffable

class MediaCellAdapterDelegate(
    private val smpMediaPlayer: SMPMediaPlayer
) : AbsListItemAdapterDelegate<MediaCellViewModel, Diffable, MediaCellAdapterDelegate.ViewHolder>() {

    class ViewHolder(val component: MediaComponent) : RecyclerView.ViewHolder(component)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        (holder as? ViewHolder)?.component?.unbind()
        /**
         * Returning true tells RecyclerView to recycle the holder even though it reported
         * transient state. This is safe to do because unbind has already run on the line above.
         */
        return true
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.setSmpMediaPlayer(smpMediaPlayer)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is MediaItem

    override fun onBindViewHolder(model: MediaCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) =
        viewHolder.component.render(model)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(MediaComponent(parent.context))
    }
}
