/*
 * Turns a discovery item click into a screen launch request that keeps the click's action. The
 * source is an index screen built from the given id and its trackers' metadata. The destination is
 * a presentation of the click payload with the optional title, which may be null.
 */
package uk.co.quarator.chrysalis.discovery.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class DiscoveryScreenRequestMapper : ScreenRequestMapper {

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
