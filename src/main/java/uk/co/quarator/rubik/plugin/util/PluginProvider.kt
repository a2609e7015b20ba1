package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.plugin.CellPlugin

/**
 * Builds the cell plugin for one kind of content when a list needs it.
 */
fun interface PluginProvider {
    fun get(): CellPlugin
}
