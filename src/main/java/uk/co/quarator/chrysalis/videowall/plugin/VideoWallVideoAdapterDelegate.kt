/*
 * Connects video wall items to a RecyclerView delegate adapter. It claims only VideoWallViewModel
 * items, inflates their layout, and builds holders that all share one player. Binding tries
 * partial payload updates first and falls back to a full bind. Recycling a holder detaches its
 * video from the shared player.
 */
package uk.co.quarator.chrysalis.videowall.plugin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.Observer

import uk.co.quarator.chrysalis.core.accessibility.AccessibilityHelper
import uk.co.quarator.chrysalis.videowall.databinding.ItemVideoWallBinding
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoClickIntents
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.view.Payload
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallViewHolder
import uk.co.quarator.rubik.plugin.util.Diffable

internal class VideoWallVideoAdapterDelegate(
    private val player: VideoWallPlayer,
    private val shouldAutoPlay: () -> Boolean,
    private val getVideoCount: () -> Int,
    private val clicks: Observer<VideoClickIntents>,
    private val accessibilityHelper: AccessibilityHelper
) :
    AbsListItemAdapterDelegate<VideoWallViewModel, Diffable, VideoWallViewHolder>() {

    private val payloadHandler: VideoWallPayloadHandler = VideoWallPayloadHandler()

    /**
     * Holders of any other type are ignored by the safe cast, so only a VideoWallViewHolder gets
     * unbindVideo called.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        (holder as? VideoWallViewHolder)?.unbindVideo(player)
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is VideoWallViewModel

    override fun onBindViewHolder(
        item: VideoWallViewModel,
        holder: VideoWallViewHolder,
        payloads: MutableList<Any>
    ) {
        // Non-Payload objects are dropped before handling. A full bind runs only when the handler
        // returns false. shouldAutoPlay is read anew on each full bind, so it always uses the
        // current setting.
        if (!payloadHandler.handle(item, holder, payloads.filterIsInstance<Payload>())) {
            holder.bind(item, shouldAutoPlay())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VideoWallViewHolder {
        val binding =
            ItemVideoWallBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VideoWallViewHolder(player, clicks, binding, getVideoCount, accessibilityHelper)
    }
}
