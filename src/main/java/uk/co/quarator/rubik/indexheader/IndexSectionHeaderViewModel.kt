/*
 * Holds a header's title and its optional click intent; from passes both values straight to the
 * constructor, and a null intent leaves the header non-clickable.
 */
package uk.co.quarator.rubik.indexheader

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

data class IndexSectionHeaderViewModel(
  val titleName: String,
  val clickIntent: PluginItemEvent.ItemClickEvent?
) : CellViewModel() {
  companion object {
    fun from(title: String, linkIntent: PluginItemEvent.ItemClickEvent?) =
      IndexSectionHeaderViewModel(title, linkIntent)
  }
}
