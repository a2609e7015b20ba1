/*
 * Converts a TextList into a TextListViewModel, mapping each item to its rich-text view model and
 * wrapping it as Ordered or Unordered.
 */
package uk.co.quarator.chrysalis.contentlist.model

import uk.co.quarator.chrysalis.content.span.TextList
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.toViewModel

fun TextList.toViewModel(): TextListViewModel {
    return TextListViewModel(listItems.map {
        val textListViewModel = it.toViewModel()
        // The list's single ordering is applied to every item.
        when (ordering) {
            TextList.Ordering.Ordered -> OrderableRichTextViewModel.Ordered(textListViewModel)
            TextList.Ordering.Unordered -> OrderableRichTextViewModel.Unordered(textListViewModel)
        }
    })
}
