/*
 * Turns a clicked plugin item into a screen-launch request whose source is the Index screen.
 */
package uk.co.quarator.rubik.indexui.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.toDestination
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

internal class IndexScreenRequestMapper : ScreenRequestMapper {

    /**
     * The action is copied from the click event, source trackers become screen metadata, and the
     * destination is derived from the event using the given title.
     */
    override fun map(intent: PluginItemEvent.ItemClickEvent, sourceId: String, sourceTrackers: List<Tracker>, title: String?) =
        ScreenLauncherContract.Request(
            action = intent.action,
            source = Screen.Index(sourceId, sourceTrackers.toScreenMetadata()),
            destination = intent.toDestination(title)
        )
}
