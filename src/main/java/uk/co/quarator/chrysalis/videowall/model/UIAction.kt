/*
 * Lists the events the video wall reacts to. The scroll, click and cancel actions carry an item
 * position.
 */
package uk.co.quarator.chrysalis.videowall.model

sealed class UIAction {
    data class Scrolled(val position: Int) : UIAction()
    data class FetchData(val url: String) : UIAction()
    data class ClickedVideo(val position: Int) : UIAction()
    data class CancelledCountdown(val position: Int) : UIAction()
    object FinishedVideo : UIAction()
}
