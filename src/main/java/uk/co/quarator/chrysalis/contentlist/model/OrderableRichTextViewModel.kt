/*
 * A sealed wrapper that marks a RichTextViewModel as an ordered or unordered list entry, so
 * renderers can branch on the subtype.
 */
package uk.co.quarator.chrysalis.contentlist.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel

sealed class OrderableRichTextViewModel : CellViewModel() {
    abstract val textViewModel: RichTextViewModel

    /**
     * Both variants override the abstract property with a mutable var.
     */
    data class Ordered(override var textViewModel: RichTextViewModel) : OrderableRichTextViewModel()
    data class Unordered(override var textViewModel: RichTextViewModel) : OrderableRichTextViewModel()
}
