/*
 * A layout module is either an inline list of index data or an item selector, and each variant
 * passes its own fixed type string.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile.model

import androidx.annotation.Keep
import uk.co.quarator.rubik.indexinteractor.model.IndexData

@Keep
sealed class Module(val type: String) {

    @Keep
    data class Inline(val items: List<IndexData>) : Module("inline")

    @Keep
    data class ItemSelector(
        val id: String,
        val presenter: String,
        val filter: ItemSelectorFilter,
        val config: ItemSelectorConfig?
    ) : Module("item-selector")
}
