/*
 * The states the vertical video screen reports: loading, the fetched items, or a failure with its
 * throwable.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui.model

sealed class UIEvent {
    object Loading : UIEvent()
    data class FetchedVideoData(val videoItems: List<VerticalVideoItem>) : UIEvent()
    data class Error(val throwable: Throwable) : UIEvent()
}
