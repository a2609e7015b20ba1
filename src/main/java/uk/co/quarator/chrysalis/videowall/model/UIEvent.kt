/*
 * Defines the closed set of UI events: loading, fetched items, errors, pausing, and per-item
 * commands that each carry an item position.
 */
package uk.co.quarator.chrysalis.videowall.model

import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel

sealed class UIEvent {
    object LoadingData : UIEvent()
    data class FetchedData(val contentResponse: List<VideoWallViewModel>) : UIEvent()
    data class Error(val error: Throwable) : UIEvent()
    object Pause : UIEvent()
    /**
     * Each position-carrying event targets one item by its index.
     */
    data class Play(val position: Int) : UIEvent()
    data class ScrollTo(val position: Int) : UIEvent()
    data class ClearUI(val position: Int) : UIEvent()
    data class ShowCountdown(val position: Int) : UIEvent()
    data class ShowPlayIcon(val position: Int) : UIEvent()
}
