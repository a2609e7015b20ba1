/*
 * A RecyclerView holder that implements the video wall view and owns a presenter built over
 * itself, the shared player and the click observer. The adapter calls bind, and the presenter
 * calls back into the view methods. User actions go back through the presenter to the observer.
 * The end of the countdown and a tap on the main area both lead to playVideo, which simulates a
 * click on the player container. Adapter position shapes the layout: position 0 is the main item,
 * and position 1 shows the related-videos heading.
 */
package uk.co.quarator.chrysalis.videowall.plugin.view

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import uk.co.quarator.chrysalis.core.accessibility.AccessibilityHelper
import uk.co.quarator.chrysalis.core.accessibility.addClickAccessibilityDelegate
import uk.co.quarator.chrysalis.core.makeGone
import uk.co.quarator.chrysalis.core.makeVisible
import uk.co.quarator.chrysalis.videowall.R
import uk.co.quarator.chrysalis.videowall.databinding.ItemVideoWallBinding
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoClickIntents
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.presenter.VideoWallPresenter
import uk.co.quarator.chrysalis.videowall.plugin.util.animatePulse
import uk.co.quarator.chrysalis.videowall.plugin.util.doOnFinish
import uk.co.quarator.rubik.mediaplayer.MediaItem

internal class VideoWallViewHolder(
    player: VideoWallPlayer,
    clicks: Observer<VideoClickIntents>,
    private val binding: ItemVideoWallBinding,
    private val getVideoCount: () -> Int,
    private val accessibilityHelper: AccessibilityHelper
) : RecyclerView.ViewHolder(binding.root), VideoWallView {

    /**
     * The presenter receives this holder during construction, before init runs.
     */
    private val presenter = VideoWallPresenter(this, player, clicks)

    init {
        // When the countdown finishes, it hides itself and starts playback, so reaching the end
        // acts like a tap to play.
        binding.countdownAnimation.doOnFinish {
            binding.countdownAnimation.visibility = View.GONE
            playVideo()
        }
        binding.countdownAnimation.setOnClickListener {
            // A tap first pulses the countdown, then reports the click only after the 100 ms pulse
            // ends.
            it.animatePulse { countdownClicked() }
        }
        binding.videowallItemMainView.setOnClickListener { _ ->
            presenter.onMediaPlayerClick(bindingAdapterPosition)
            playVideo()
        }
    }

    // Stretches the countdown to the accessibility-recommended timeout
    private fun computeCountdownSpeed(duration: Int): Float {
        // Dividing the animation length by the recommended timeout gives a speed below 1 when the
        // timeout is longer. For example, a 3000 ms animation with a 6000 ms timeout plays at
        // speed 0.5 and lasts 6000 ms.
        return duration.toFloat() / accessibilityHelper.recommendedTimeout(duration)
    }

    fun bind(video: VideoWallViewModel, shouldAutoPlay: Boolean) {
        // Main-item status comes from adapter position 0. getVideoCount is read on every bind, so
        // the related count follows the current list size.
        presenter.bind(video, shouldAutoPlay, bindingAdapterPosition == 0, getVideoCount())
    }

    override fun setTitleText(title: String) {
        binding.videoWallTitle.text = title
    }

    override fun setSummaryText(summary: String) {
        binding.videoWallSummary.text = summary
    }

    override fun setLastUpdatedGone() {
        binding.videoWallTimeAgo.makeGone()
    }

    override fun setLastUpdatedText(lastUpdated: String) {
        binding.videoWallTimeAgo.text = lastUpdated
    }

    override fun setLastUpdatedVisible() {
        binding.videoWallTimeAgo.makeVisible()
    }

    override fun bindShareButton(headline: String, url: String) {
        // Setting a new listener replaces the earlier one, so a recycled holder shares the
        // headline and URL from its latest bind.
        binding.videoWallShare.setOnClickListener {
            presenter.shareClicked(headline, url)
        }
    }

    override fun bindVideo(mediaPlayer: VideoWallPlayer, title: String, media: MediaItem) {
        mediaPlayer.binder.bindPlayer(title, media, binding.videoWallVideoContainer) {
            // Reports a click to the presenter only when the player is not already playing, and
            // returns false in every case.
            if (!mediaPlayer.isPlaying()) {
                presenter.onMediaPlayerClick(bindingAdapterPosition)
            }
            false
        }
    }

    override fun setRelatedStoriesVisibility() {
        // Only the item directly after the main one shows the related-videos heading.
        binding.videoWallRelatedVideosText.visibility = if (bindingAdapterPosition == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun playVideo() {
        // Posted to the item view so it runs after the current bind has returned. It focuses the
        // item for accessibility, then clicks the container so the player's own click handling
        // starts playback.
        itemView.post {
            binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            binding.videoWallVideoContainer.callOnClick()
        }
    }

    /**
     * Looks up the player's placeholder play button inside the container. When it is absent, the
     * icon and description methods do nothing.
     */
    private fun findPlayButton(): ImageView? = binding.videoWallVideoContainer.findViewById(R.id.smp_placeholder_play_button)

    override fun hidePlayIcon() { findPlayButton()?.visibility = View.GONE }

    override fun showPlayIcon() {
        findPlayButton()?.run {
            visibility = View.VISIBLE
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun unbindVideo(mediaPlayer: VideoWallPlayer) {
        mediaPlayer.binder.unbindPlayer(binding.videoWallVideoContainer)
    }

    override fun showCountdown() {
        itemView.post {
            with(binding.countdownAnimation) {
                // Speed is set before playAnimation, so the whole run uses the stretched timing
                // based on the composition's duration.
                speed = computeCountdownSpeed(duration.toInt())
                visibility = View.VISIBLE
                playAnimation()
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    override fun hideCountdown() {
        itemView.post {
            binding.countdownAnimation.visibility = View.GONE
            // The view is hidden first, and the animation is cancelled only if it is still
            // running.
            if (binding.countdownAnimation.isAnimating) {
                binding.countdownAnimation.cancelAnimation()
            }
        }
    }

    private fun countdownClicked() = presenter.onCountdownClick(bindingAdapterPosition)

    override fun setMainItemPlayButtonContentDescription(guidanceMessage: String?) {
        findPlayButton()?.apply {
            contentDescription = itemView.context.getString(R.string.play_main_content_description, guidanceMessage.orEmpty())
        }
    }

    override fun setRelatedItemPlayButtonContentDescription(itemCount: Int, guidanceMessage: String?) {
        findPlayButton()?.apply {
            // The adapter position serves as the item's number among related items, because the
            // main item takes position 0. For example, position 2 with 5 items passes 2 and 4.
            contentDescription = itemView.context.getString(
                R.string.play_related_content_description_template,
                bindingAdapterPosition,
                itemCount,
                guidanceMessage.orEmpty()
            )
        }
    }

    override fun setRelatedItemCountdownContentDescription(itemCount: Int) {
        binding.countdownAnimation.apply {
            contentDescription = itemView.context.getString(
                R.string.countdown_related_content_description_template,
                bindingAdapterPosition,
                itemCount
            )
            // Gives accessibility services a labelled click action on the countdown.
            addClickAccessibilityDelegate(R.string.countdown_related_content_action)
        }
    }

    override fun setMainItemContentDescription() {
        binding.root.contentDescription = itemView.context.getString(R.string.main_video)
    }

    override fun setRelatedItemContentDescription() {
        binding.root.contentDescription = itemView.context.getString(R.string.related_video)
    }
}
