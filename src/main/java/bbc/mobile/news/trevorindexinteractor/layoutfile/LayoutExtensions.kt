/*
 * Turns a layout's module list and a relation list into one flat list of layout items. populate
 * copies the relations into a pool and walks the modules in order. Each item-selector module takes
 * the relations matching its filter out of the pool, so relations claimed by an earlier module are
 * unavailable to later ones. Inline modules pass their items through unchanged. Each selector's
 * relations are wrapped one by one, or as a single group for two presenter names, and are preceded
 * by a section header when the config has a title.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.ItemSelectorFilter
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.Layout
import bbc.mobile.news.trevorindexinteractor.layoutfile.model.Module
import bbc.mobile.news.trevorindexinteractor.model.Relation

fun Layout.populate(relations: List<Relation>): List<LayoutItem> {
    // The pool is a copy, so the caller's list is never mutated, and it is shared across modules
    // in order.
    val pool = ArrayList(relations)
    return modules.flatMap { module ->
        when (module) {
            is Module.ItemSelector -> buildSectionItems(module, pool)
            is Module.Inline -> listOf(module.toInlineItem())
        }
    }
}

/**
 * Builds the items for an ItemSelector module, consuming the matching relations from [pool]
 * and prefixing them with a section header when the config has a title.
 */
private fun buildSectionItems(
    selector: Module.ItemSelector,
    pool: MutableList<Relation>
): List<LayoutItem> {
    val items = mutableListOf<LayoutItem>()

    // These two presenters produce one GroupedRelationWrapper holding all matched relations; the
    // others produce one RelationWrapper per relation.
    val itemList = when (selector.presenter) {
        "smallCarouselPromoCard",
        "videoPackagePromoCard" -> buildGroupedItems(pool, selector)
        else -> buildRelationItems(pool, selector)
    }

    // For grouped presenters the list always holds one wrapper, so their header is added even when
    // no relation matched.
    if (itemList.isNotEmpty()) {
        selector.config?.title?.let { header ->
            items.add(LayoutItem.SectionHeader(header, selector.config.content))
        }
        items += itemList
    }
    return items
}

private fun buildGroupedItems(
    pool: MutableList<Relation>,
    selector: Module.ItemSelector
): List<LayoutItem.GroupedRelationWrapper> {
    val grouped = buildRelationItems(pool, selector)
    return listOf(LayoutItem.GroupedRelationWrapper(presenter = selector.presenter, relations = grouped))
}

private fun buildRelationItems(
    pool: MutableList<Relation>,
    selector: Module.ItemSelector
): List<LayoutItem.RelationWrapper> {
    val filtered = pool.applyModuleFilter(selector.filter)
    // removeAll drops every pool element equal to any selected relation.
    pool.removeAll(filtered)
    // The index counts from 0 within this module's sorted selection.
    return filtered.mapIndexed { index, relation ->
        LayoutItem.RelationWrapper(selector.presenter, index, relation, selector.config?.ordered)
    }
}

/**
 * Keeps the relations whose types match the filter (an empty type list matches everything),
 * sorts them by primary then secondary type and takes at most the filter's limit.
 */
private fun List<Relation>.applyModuleFilter(filter: ItemSelectorFilter): List<Relation> {
    val primaryComparator = TypeComparator(filter.primary) { it.primaryType }
    val secondaryComparator = TypeComparator(filter.secondary) { it.secondaryType }

    fun matchesFilter(filterList: List<String>, value: String?): Boolean =
        filterList.isEmpty() || filterList.contains(value)

    // A limit of zero or less means no limit; for example, a limit of 0 with 7 matches keeps all
    // 7.
    val limit: Int = when {
        filter.limit > 0 -> filter.limit
        else -> size
    }
    return this
        .filter { matchesFilter(filter.primary, it.primaryType) && matchesFilter(filter.secondary, it.secondaryType) }
        .sortedWith(primaryComparator.then(secondaryComparator))
        .take(limit)

}

private fun Module.Inline.toInlineItem(): LayoutItem = LayoutItem.Inline(items)
