package uk.co.quarator.rubik.baseui.mapper

import javax.inject.Inject
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Turns content items into the models that the cells bind, each through the plugin registered for
 * its exact class. Items with no plugin, or that their plugin does not map, are dropped.
 */
class ContentItemDataMapper @Inject constructor(private val plugins: ContentCellPlugins) {

    fun map(items: List<Content>): List<Diffable> =
        items.mapNotNull { plugins.pluginByType(it::class.java)?.map(it) }
}
