package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.SubscribeEvent

/**
 * Told when the user subscribes to an item's updates.
 */
interface SubscriptionListener {
    fun onSubscribe(event: SubscribeEvent)
}
