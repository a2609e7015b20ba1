/*
 * Builds the launch request for a click in an index screen. The click's action is kept, and the
 * source is an index screen made from sourceId and metadata derived from the trackers. The target
 * is a presentation of the click payload under the optional title.
 */
package uk.co.quarator.chrysalis.index.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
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
        title: String?
    ) = ScreenLauncherContract.Request(
        action = intent.action,
        source = Screen.Index(sourceId, sourceTrackers.toScreenMetadata()),
        destination = Screen.Presentation(intent.payload, title)
    )
}
