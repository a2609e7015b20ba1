package uk.co.quarator.rubik.plugin.component.event

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * The component event for a click of a cell plugin's item.
 */
fun PluginItemEvent.ItemClickEvent.toNavigateEvent() = Navigate(action, payload)

fun PluginItemEvent.ContentPluginItemEvent.toContentItemComponentEvent() = ContentItemComponentEvent(contentItem)

fun toFollowEvent(event: PluginItemEvent.FollowEvent) = Follow(event.action, event.payload)
