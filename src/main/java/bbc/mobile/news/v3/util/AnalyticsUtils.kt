/*
 * Wraps a Tracker's mapped event payload as the only entry of an analytics content event.
 */
package bbc.mobile.news.v3.util

import bbc.mobile.news.v3.articleui.mapEventPayload
import uk.co.quarator.analytics.Event
import uk.co.quarator.rubik.content.link.Tracker

object AnalyticsUtils {

    @JvmStatic
    fun mapAnalyticsToAtiPageView(tracker: Tracker): Event.Content =
            Event.Content(listOf(tracker.mapEventPayload()))
}
