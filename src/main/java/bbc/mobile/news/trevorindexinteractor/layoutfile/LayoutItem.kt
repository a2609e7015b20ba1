package bbc.mobile.news.trevorindexinteractor.layoutfile

import bbc.mobile.news.trevorindexinteractor.model.Relation
import uk.co.quarator.rubik.indexinteractor.model.IndexData

/**
 * A processed representation of Layout info + Relation list, combined.
 */
sealed class LayoutItem {
    /**
     * Inline items taken directly from the layout module.
     */
    data class Inline(val items: List<IndexData>) : LayoutItem()

    /**
     * A wrapper class which pairs a [Relation] with the corresponding module's presenter.
     * @param presenter The presenter of the module this item belongs to.
     * @param groupIndex The index of this item within its module group.
     * @param relation The wrapped relation.
     * @param ordered The module config's ordered flag, if any.
     */
    data class RelationWrapper(
        val presenter: String,
        val groupIndex: Int,
        val relation: Relation,
        val ordered: Boolean?
    ) : LayoutItem()

    /**
     * A wrapper class for a [presenter] (Module presenter) and list of [RelationWrapper]s.
     */
    data class GroupedRelationWrapper(
        val presenter: String,
        val relations: List<RelationWrapper>
    ) : LayoutItem()

    /**
     * A section header with a title and optional content.
     */
    data class SectionHeader(val title: String, val content: String?) : LayoutItem()
}
