/*
 * Turns a clicked index item into a screen launch request: the click's action is kept unchanged,
 * the source is an Index screen built from the given id and trackers, and the destination is
 * derived from the click event, with fallback passed through.
 */
package bbc.mobile.news.v3.indexui.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.toDestination
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class IndexScreenRequestMapper : ScreenRequestMapper {
    override fun map(
        intent: PluginItemEvent.ItemClickEvent,
        sourceId: String,
        sourceTrackers: List<Tracker>,
        fallback: String?
    ): ScreenLauncherContract.Request {
        return ScreenLauncherContract.Request(
            action = intent.action,
            source = Screen.Index(sourceId, sourceTrackers.toScreenMetadata()),
            destination = intent.toDestination(fallback)
        )
    }
}
