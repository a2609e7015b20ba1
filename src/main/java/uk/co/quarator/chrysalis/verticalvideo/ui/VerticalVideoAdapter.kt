/*
 * Binds each portrait video row to the shared player. A bind first shows the holding image and
 * progress bar and loads the image, then empties the media container and hands the player the
 * item's ids, duration and container. A Playing callback from the player hides both again. Rows
 * are matched by pid, and content changes are found through the data class equality.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.verticalvideo.databinding.VerticalVideoItemBinding
import uk.co.quarator.chrysalis.verticalvideo.player.VerticalVideoPlayer
import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.chrysalis.verticalvideo.ui.util.loadImage
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.smpan.SMPObservable

/**
 * The portrait videos: each shows its holding image and a progress bar until the player, bound
 * to its media container, starts playing.
 */
class VerticalVideoAdapter(
    private val player: VerticalVideoPlayer,
    private val imageLoader: ImageLoader
) : ListAdapter<VerticalVideoItem, VerticalVideoAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(VerticalVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: VerticalVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VerticalVideoItem) {
            // A recycled row may have had these hidden by an earlier playback, so both are reset
            // to visible before every bind.
            binding.vvItemImagePlaceholder.isVisible = true
            binding.vvItemImageProgressbar.isVisible = true
            item.imageSource?.let { binding.vvItemImagePlaceholder.loadImage(it, imageLoader) }
            // Clears whatever view an earlier bind left in the container before the player is
            // bound into it.
            binding.vvItemMediaContainer.removeAllViews()
            // Example: a 45-second story gives the player 45000.
            player.bindPlayer(
                item.pid,
                item.imageSource,
                // The story's duration is in seconds.
                item.duration * 1000,
                binding.vvItemMediaContainer,
                object : SMPObservable.PlayerState.Playing {
                    override fun playing() {
                        binding.vvItemImagePlaceholder.isVisible = false
                        binding.vvItemImageProgressbar.isVisible = false
                    }

                    // Nothing is restored when playback stops, so the image and progress bar stay
                    // hidden.
                    override fun leavingPlaying() = Unit
                },
                item.url,
                item.title
            )
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<VerticalVideoItem>() {
            override fun areItemsTheSame(oldItem: VerticalVideoItem, newItem: VerticalVideoItem) = oldItem.pid == newItem.pid
            override fun areContentsTheSame(oldItem: VerticalVideoItem, newItem: VerticalVideoItem) = oldItem == newItem
        }
    }
}
