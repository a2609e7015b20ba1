/*
 * Builds layout specs from content in input order, looking up a cell plugin by each item's exact
 * runtime class; an item with no plugin, or whose plugin returns no spec, is skipped, so the
 * output can be shorter.
 */
package uk.co.quarator.rubik.baseui

import javax.inject.Inject

import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.cell.LayoutSpec

class ContentItemCellSpecMapper @Inject constructor(private val cellPlugins: ContentCellPlugins) {

    fun map(component: List<Content>): List<LayoutSpec> {
        val specs = mutableListOf<LayoutSpec>()
        component.forEach {
            val cellPlugin = cellPlugins.pluginByType(it::class.java)
            val spec = cellPlugin?.mapSpec(it)
            spec?.let { specs.add(it) }
        }
        return specs
    }

}
