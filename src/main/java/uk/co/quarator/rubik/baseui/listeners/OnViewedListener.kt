package uk.co.quarator.rubik.baseui.listeners

import uk.co.quarator.rubik.content.link.Tracker

/**
 * Told the trackers of content once it has been shown, so that the view can be reported.
 */
interface OnViewedListener {
    fun onContentViewed(trackers: List<Tracker>)
}
