/*
 * Creates and binds media list cells and attaches the injected player to each cell's media
 * container. Each view holder gets a new MediaLayout, and binding sets the caption and aspect
 * ratio and binds the player. Recycling a holder unbinds the player from that container.
 */
package uk.co.quarator.rubik.plugin.cell.media.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.view.media.MediaLayout
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.cell.media.model.MediaCellViewModel
import uk.co.quarator.rubik.plugin.cell.media.viewHolder

class MediaCellAdapterDelegate(private val smpMediaPlayer: SMPMediaPlayer) : AbsListItemAdapterDelegate<MediaCellViewModel, Diffable, MediaCellViewHolder>() {

    /**
     * The safe cast makes holders of any other type a no-op.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? MediaCellViewHolder)?.also { smpMediaPlayer.unbindPlayer(it.layout.mediaContainer) }
    }

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) = item is MediaItem

    override fun onBindViewHolder(mediaItem: MediaCellViewModel, holder: MediaCellViewHolder, payloads: List<Any>) {
        with(holder.layout) {
            setCaptionText(mediaItem.caption)
            setVideoViewAspectRatio(mediaItem.viewAspectRatio)
            // The player binds now and again each time the layout reports a page selection, each
            // time with this same item and container.
            setOnPageSelectedListener { smpMediaPlayer.bindPlayer(mediaItem, mediaContainer) }
            smpMediaPlayer.bindPlayer(mediaItem, mediaContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): MediaCellViewHolder {
        val context = parent.context
        return MediaLayout(context).run {
            viewHolder()
        }
    }

}
