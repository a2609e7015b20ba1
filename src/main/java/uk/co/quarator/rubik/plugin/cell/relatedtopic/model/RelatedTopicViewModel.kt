/*
 * Holds a related-topic row's title and optional click intent; the private constructor leaves from
 * as the only way to build one.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

class RelatedTopicViewModel<out Intent> private constructor(val title: String, val clickIntent: Intent?) : CellViewModel() {

    companion object {
        fun <Intent> from(
            title: String,
            linkIntent: Intent
        ): RelatedTopicViewModel<Intent> {
            return RelatedTopicViewModel(title, linkIntent)
        }
    }
}
