package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent

/**
 * Takes the user to where a clicked item leads.
 */
interface Navigator {
    fun navigateTo(route: ItemClickEvent)
}
