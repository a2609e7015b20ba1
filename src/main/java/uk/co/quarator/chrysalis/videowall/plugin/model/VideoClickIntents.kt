/*
 * Click events from the video wall: player and countdown taps carry a position, and Share carries
 * a headline and URL.
 */
package uk.co.quarator.chrysalis.videowall.plugin.model

sealed class VideoClickIntents {
    data class PlayerClicked(val position: Int) : VideoClickIntents()
    data class CountdownClicked(val position: Int) : VideoClickIntents()
    data class Share(val headline: String, val url: String) : VideoClickIntents()
}
