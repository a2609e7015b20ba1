/*
 * Displays VideoWallItem entries inside a RecyclerView list of Diffable items. isForViewType
 * claims any VideoWallItem, onCreateViewHolder wraps a new VideoWallItemLayout, and
 * onBindViewHolder fills in its text and aspect ratio before handing its videoContainer to the
 * MediaContainerBinder. The detach and recycle callbacks pass that same container, with the
 * adapter position, to the binder's detach and unbind.
 */
package bbc.mobile.news.videowall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.videowall.ui.VideoWallItemLayout
import bbc.mobile.news.videowall.util.MediaContainerBinder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Date
import uk.co.quarator.rubik.plugin.ui.SingleViewHolder
import uk.co.quarator.rubik.plugin.util.Diffable

class VideoWallItemAdapterDelegate @JvmOverloads constructor(
        @Suppress("UNCHECKED_CAST")
        private val mediaContainerBinder: MediaContainerBinder<VideoWallItem>,
        private val timestampFormatter: ((Date) -> String)? = null
) : AbsListItemAdapterDelegate<VideoWallItem, Diffable, SingleViewHolder<VideoWallItemLayout>>(){

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SingleViewHolder<*>) {
            // The layout is cast without a check, so any SingleViewHolder routed here must hold a
            // VideoWallItemLayout.
            val layout = viewHolder.layout as VideoWallItemLayout
            mediaContainerBinder.detach(layout.videoContainer, viewHolder.adapterPosition)
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SingleViewHolder<*>) {
            val layout = viewHolder.layout as VideoWallItemLayout
            mediaContainerBinder.unbind(layout.videoContainer, viewHolder.adapterPosition)
        }
    }

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean {
        return item is VideoWallItem
    }

    override fun onBindViewHolder(item: VideoWallItem,
                                  viewHolder: SingleViewHolder<VideoWallItemLayout>,
                                  payloads: List<Any>) {

        with(viewHolder.layout) {
            setHeadlineText(item.headline)
            setSummary(item.summary)

            // Kotlin smart-casts the private val to non-null inside this branch, so it can be
            // passed directly below.
            if (timestampFormatter != null) {
                setTimestamp(item.timestamp, timestampFormatter)
            } else {
                setTimestamp(item.timestamp)
            }

            setTopic(item.topic)

            setVideoViewAspectRatio(item.viewAspectRatio)
        }

        // Runs after the text fields are set and passes the position at bind time.
        mediaContainerBinder.bind(
                viewHolder.layout.videoContainer,
                item,
                viewHolder.adapterPosition
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): SingleViewHolder<VideoWallItemLayout> {
        return SingleViewHolder(VideoWallItemLayout(parent.context))
    }
}
