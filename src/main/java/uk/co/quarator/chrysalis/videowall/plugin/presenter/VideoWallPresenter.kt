/*
 * Turns one video wall item into calls on a passive view, and forwards user clicks to a shared
 * observer as intents. The holder calls bind for each item. Bind fills the title, summary and
 * optional last-updated label, and wires the share button and player only when media is present.
 * It then sets accessibility descriptions that differ for the main item and related items, and
 * decides whether playback starts. The click methods do no view work; each only pushes
 * CountdownClicked, PlayerClicked or Share onto the observer.
 */
package uk.co.quarator.chrysalis.videowall.plugin.presenter

import io.reactivex.Observer
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoClickIntents
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.model.hasGuidanceMessage
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallView

internal class VideoWallPresenter(
    private val view: VideoWallView,
    private val player: VideoWallPlayer,
    private val clicks: Observer<VideoClickIntents>
) {

    /**
     * An empty string hides the label rather than showing blank text. Any non-empty value is set
     * before the label is made visible.
     */
    private fun updateLastUpdated(lastUpdated: String): Unit = when {
        lastUpdated.isNotEmpty() -> {
            view.setLastUpdatedText(lastUpdated)
            view.setLastUpdatedVisible()
        }
        else -> view.setLastUpdatedGone()
    }

    fun bind(
        video: VideoWallViewModel,
        shouldAutoPlay: Boolean,
        isMainVideo: Boolean,
        totalItems: Int
    ) {
        view.setRelatedStoriesVisibility()
        view.setTitleText(video.title)
        view.setSummaryText(video.summary)
        updateLastUpdated(video.lastUpdated)

        // Runs with the media item as receiver, so associatedContentUrl and this refer to the
        // media. A null media skips both the share and the video binding, and a missing URL
        // becomes an empty string.
        video.media?.run {
            val mainItemTitle = video.title
            val url = associatedContentUrl.orEmpty()
            view.bindShareButton(headline = mainItemTitle, url = url)
            view.bindVideo(player, video.title, this)
        }

        if (isMainVideo) {
            view.setMainItemContentDescription()
            view.setMainItemPlayButtonContentDescription(video.media?.guidanceMessage)
        } else {
            view.setRelatedItemContentDescription()
            // totalItems - 1 leaves the main item out of the related count; for example, 5 items
            // give 4.
            view.setRelatedItemPlayButtonContentDescription(totalItems - 1, video.media?.guidanceMessage)
            view.setRelatedItemCountdownContentDescription(totalItems - 1)
        }

        when {
            // With autoplay on, a guidance message keeps the play icon showing so the user starts
            // playback. Without a message, the icon is hidden and playback starts at once. With
            // autoplay off, the icon is only hidden.
            shouldAutoPlay -> if (video.hasGuidanceMessage()) {
                view.showPlayIcon()
            } else {
                view.hidePlayIcon()
                view.playVideo()
            }
            else -> view.hidePlayIcon()
        }
    }

    fun onCountdownClick(position: Int) {
        clicks.onNext(VideoClickIntents.CountdownClicked(position))
    }

    /**
     * Always returns false after emitting PlayerClicked.
     */
    fun onMediaPlayerClick(position: Int): Boolean {
        clicks.onNext(VideoClickIntents.PlayerClicked(position))
        return false
    }

    fun shareClicked(headline: String, url: String) {
        clicks.onNext(VideoClickIntents.Share(headline, url))
    }
}
