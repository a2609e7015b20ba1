/*
 * Turns a clicked plugin item into a screen launch request. The click's action is passed through
 * unchanged. The source id and tracker metadata form the index screen, and the payload and title
 * form the presentation screen.
 */
package uk.co.quarator.chrysalis.search.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class SearchScreenRequestMapper : ScreenRequestMapper {
    /**
     * The title is nullable and is forwarded into the presentation as is, so a missing title stays
     * null.
     */
    override fun map(
        intent: PluginItemEvent.ItemClickEvent,
        sourceId: String,
        sourceTrackers: List<Tracker>,
        title: String?
    ): ScreenLauncherContract.Request =
        ScreenLauncherContract.Request(
            intent.action,
            Screen.Index(
                sourceId,
                sourceTrackers.toScreenMetadata()
            ),
            Screen.Presentation(
                intent.payload,
                title
            )
        )
}
