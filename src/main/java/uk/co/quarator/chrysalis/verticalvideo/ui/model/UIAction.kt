package uk.co.quarator.chrysalis.verticalvideo.ui.model

sealed class UIAction {
    /** Loads the videos of the page at [feedUrl], their images sized for the screen's width. */
    data class FetchVideoContent(val feedUrl: String, val widthPixels: Int, val densityDpi: Int) : UIAction()
}
