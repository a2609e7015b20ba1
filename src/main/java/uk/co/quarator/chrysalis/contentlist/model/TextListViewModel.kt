/*
 * Cell view model holding a text list's entries in source item order.
 */
package uk.co.quarator.chrysalis.contentlist.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class TextListViewModel(
    val richTextList: List<OrderableRichTextViewModel>
) : CellViewModel()
