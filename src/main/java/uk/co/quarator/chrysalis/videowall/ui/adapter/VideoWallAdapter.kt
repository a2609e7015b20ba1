/*
 * Feeds a list of Diffable items to a RecyclerView through a delegation adapter that diffs new
 * lists off the main thread, with one delegate that binds video items to the shared
 * VideoWallPlayer. Callers drive playback by position: the notify helpers send a Payload as a
 * partial change, so the bound holder can react without a full rebind. The player is asked by
 * media id whether an item has started or is loaded. Clicks flow out through one PublishSubject
 * that the delegate emits into and getClicks exposes.
 */
package uk.co.quarator.chrysalis.videowall.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.accessibility.AccessibilityHelper
import uk.co.quarator.chrysalis.core.di.ActivityScope
import uk.co.quarator.chrysalis.videowall.plugin.VideoWallVideoAdapterDelegate
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoClickIntents
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.view.Payload
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallViewHolder
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Items count as the same whenever their runtime classes match, so two items of one class are
 * paired and only their contents are compared; a content change then becomes a change at that
 * position.
 */
private val diffCallback = object : DiffUtil.ItemCallback<Diffable>() {
    override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
        return (oldItem.javaClass == newItem.javaClass)
    }

    override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
        return oldItem.contentsTheSame(newItem)
    }
}

@ActivityScope
class VideoWallAdapter @Inject constructor(
    private val player: VideoWallPlayer,
    accessibilityHelper: AccessibilityHelper
) : AsyncListDifferDelegationAdapter<Diffable>(diffCallback) {

    private val clicksSubject: Subject<VideoClickIntents> = PublishSubject.create()

    private fun mediaIdAt(position: Int): String {
        // Throws if the item is not a VideoWallViewModel or its media is null, because the safe
        // cast yields null and !! fails; callers must pass in-range positions of video items.
        return (items[position] as? VideoWallViewModel)?.media!!.id
    }

    fun hasStarted(position: Int): Boolean {
        return player.hasStarted(mediaIdAt(position))
    }

    fun isLoaded(position: Int): Boolean {
        // Loaded means the player's current item equals this position's media id.
        return (player.currentItem() == mediaIdAt(position))
    }

    fun getVideoCount(): Int {
        return itemCount
    }

    private var autoPlayPending = true

    // true only on the first call, false afterwards
    fun shouldAutoPlayVideo(): Boolean {
        // Captures the flag before clearing it and returns the captured value; the delegate gets
        // this method as a reference, so all its bindings share this one flag.
        let { autoPlayPending }.also { autoPlayPending = false }.also {
            return it
        }
    }

    fun getClicks(): Subject<VideoClickIntents> {
        return clicksSubject
    }

    init {
        // The delegate receives function references rather than values, so it reads the auto-play
        // flag and the item count when it uses them, and it writes clicks into the same subject
        // that getClicks returns.
        delegatesManager.apply {
            addDelegate(
                VideoWallVideoAdapterDelegate(
                    player,
                    ::shouldAutoPlayVideo,
                    ::getVideoCount,
                    clicksSubject,
                    accessibilityHelper
                )
            )
        }
    }

    fun showCountdownAt(position: Int) = notifyItemChanged(position, Payload.ShowCountdown)
    fun playVideoAt(position: Int) = notifyItemChanged(position, Payload.Play)
    fun clearUiAt(position: Int) = notifyItemChanged(position, Payload.ClearUI)
    fun showPlayIconAt(position: Int) = notifyItemChanged(position, Payload.ShowPlayIcon)

    /**
     * Every detached holder is cast to VideoWallViewHolder and has its countdown hidden; the cast
     * holds only while video holders are the only kind this adapter creates.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as VideoWallViewHolder).hideCountdown()
    }

    companion object
}
