package uk.co.quarator.rubik.baseui.mapper

import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract
import uk.co.quarator.rubik.uiaction.ScreenMetadata

/**
 * Turns a click on an item of a screen into the request that opens the clicked item's screen.
 */
interface ScreenRequestMapper {
    fun map(
        intent: PluginItemEvent.ItemClickEvent,
        sourceId: String,
        sourceTrackers: List<Tracker>,
        title: String?
    ): ScreenLauncherContract.Request
}

private const val ATI_TRACKER = "ati_v1"

/**
 * The page metadata of the first ATI tracker; its payloads come with either camelCase or
 * snake_case keys. With no ATI tracker the metadata is empty.
 */
fun List<Tracker>.toScreenMetadata(): ScreenMetadata {
    val payloads = firstOrNull { it.type == ATI_TRACKER }?.payloads ?: return ScreenMetadata.empty()
    fun value(camelCase: String, snakeCase: String) = payloads[camelCase] ?: payloads[snakeCase]
    return ScreenMetadata(
        section = payloads["section"],
        contentId = value("contentId", "content_id"),
        contentType = value("contentType", "content_type"),
        counterName = value("counterName", "countername"),
        pageTitle = value("pageTitle", "page_title"),
        producer = payloads["producer"]
    )
}

/**
 * The clicked item's screen: the one that its link's presentation decides.
 */
fun PluginItemEvent.ItemClickEvent.toDestination(title: String?): Screen = Screen.Presentation(payload, title)
