/*
 * Passive view that the presenter drives. Every method is a command that returns nothing, so
 * decisions about visibility, autoplay and text stay in the presenter. The accessibility setters
 * take the related-item count and an optional guidance message, which defaults to null.
 */
package uk.co.quarator.chrysalis.videowall.plugin.view

import uk.co.quarator.rubik.mediaplayer.MediaItem

interface VideoWallView {
    fun setRelatedStoriesVisibility()
    fun bindVideo(mediaPlayer: VideoWallPlayer, title: String, media: MediaItem)
    fun unbindVideo(mediaPlayer: VideoWallPlayer)
    fun playVideo()
    fun hidePlayIcon()
    fun showPlayIcon()
    fun showCountdown()
    fun hideCountdown()
    fun setTitleText(title: String)
    fun setSummaryText(summary: String)
    fun setLastUpdatedText(lastUpdated: String)
    fun setLastUpdatedGone()
    fun setLastUpdatedVisible()
    fun bindShareButton(headline: String, url: String)
    fun setMainItemPlayButtonContentDescription(guidanceMessage: String? = null)
    fun setRelatedItemPlayButtonContentDescription(itemCount: Int, guidanceMessage: String? = null)
    fun setRelatedItemCountdownContentDescription(itemCount: Int)
    fun setMainItemContentDescription()
    fun setRelatedItemContentDescription()
}
