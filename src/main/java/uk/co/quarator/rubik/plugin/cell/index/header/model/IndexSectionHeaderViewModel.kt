/*
 * Immutable cell model holding a header's title and an optional click intent. As a data class, it
 * derives equality from both fields, and from() just forwards its arguments.
 */
package uk.co.quarator.rubik.plugin.cell.index.header.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class IndexSectionHeaderViewModel<out Intent>(
        val titleName: String,
        val clickIntent: Intent?) : CellViewModel() {

    companion object {
        fun <Intent> from(title: String, linkIntent: Intent?): IndexSectionHeaderViewModel<Intent> =
                IndexSectionHeaderViewModel(title, linkIntent)
    }
}
