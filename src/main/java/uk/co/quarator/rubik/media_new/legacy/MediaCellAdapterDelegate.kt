/*
 * Adapts media cells for a RecyclerView list of Diffable items: each holder wraps a
 * MediaComponent, and binding renders the view model, hands the component the shared
 * SMPMediaPlayer and routes its span taps to the Navigator. The lifecycle callbacks keep the
 * player link in step with the view: attaching sets the player again, while recycling, failed
 * recycling and detaching each call unbind on the component.
 */
package uk.co.quarator.rubik.media_new.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.media_new.MediaCellViewModel
import uk.co.quarator.rubik.media_new.MediaComponent
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class MediaCellAdapterDelegate(private val smpMediaPlayer: SMPMediaPlayer, private val navigator: Navigator) :
    AbsListItemAdapterDelegate<MediaCellViewModel, Diffable, MediaCellAdapterDelegate.ViewHolder>() {

    class ViewHolder(val component: MediaComponent) : RecyclerView.ViewHolder(component)

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is MediaItem
    }

    override fun onBindViewHolder(model: MediaCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.render(model)
        viewHolder.component.smpMediaPlayer = smpMediaPlayer
        // Passed as a function reference, so taps reach the navigator given to the constructor.
        viewHolder.component.onSpanTapped = ::onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(MediaComponent(parent.context))
    }

    /**
     * Detaching calls unbind without a fresh bind, so the player is assigned again here when the
     * view returns to the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.smpMediaPlayer = smpMediaPlayer
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        (holder as? ViewHolder)?.component?.unbind()
        // Returning true tells RecyclerView to recycle the holder anyway, once unbind has run.
        return true
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
    }

    private fun onItemClick(intent: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(intent)
    }
}
