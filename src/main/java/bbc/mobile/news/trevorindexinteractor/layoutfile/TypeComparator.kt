/*
 * Orders relations by where their derived type sits in the filter list, so a sort follows the
 * filter's order.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile

import bbc.mobile.news.trevorindexinteractor.model.Relation

internal class TypeComparator(
    private val filter: List<String>,
    private val type: (Relation) -> String
) : Comparator<Relation> {

    override fun compare(relation: Relation?, otherRelation: Relation?): Int {
        // Null relations get the same maximum index as unknown types, so both sort last and
        // compare equal to each other.
        val typeIndex = if (relation == null) Integer.MAX_VALUE else indexOf(relation)
        val otherTypeIndex = if (otherRelation == null) Integer.MAX_VALUE else indexOf(otherRelation)

        return typeIndex.compareTo(otherTypeIndex)
    }

    // Types missing from the filter sort last
    private fun indexOf(relation: Relation): Int {
        val index = filter.indexOf(type(relation))
        return if (index < 0) Integer.MAX_VALUE else index
    }
}
