package uk.co.quarator.chrysalis.core.track

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

/**
 * Told the trackers of a screen's content once it has been seen, so the view can be reported.
 */
interface OnViewedListener {
    fun onContentViewed(trackers: List<Tracker>)
}
