/*
 * Maps a MarkupList's items to view models, choosing from each item's markup type string how its
 * text is shown.
 */
package uk.co.quarator.rubik.list

import uk.co.quarator.rubik.candymarkup.parseXml
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.markup.MarkupText
import uk.co.quarator.rubik.markup.MarkupViewModel

import timber.log.Timber

/**
 * Each Candy item is wrapped on its own in a list tag of the list's ordering; for example, Ordered
 * turns text into <list type="ordered">text</list>.
 */
private fun wrapInList(text: String, ordering: MarkupList.Ordering) =
    when (ordering) {
        MarkupList.Ordering.Unordered -> """<list type="unordered">$text</list>"""
        MarkupList.Ordering.Ordered -> """<list type="ordered">$text</list>"""
    }

fun MarkupList.toViewModel(): ListCellViewModel {
    val list = listItems.map { markup ->
        val markupType = when (markup.markupType) {
            "CANDY" -> MarkupText.Candy(parseXml(wrapInList(markup.text, ordering)))
            "OPTIMO" -> MarkupText.Plain(markup.text)
            "PLAIN" -> MarkupText.Plain(markup.text)
            else -> {
                // Unknown types, including the known names in other casing, are logged and fall
                // back to plain text instead of failing.
                Timber.e("Unhandled MarkupType received: ${markup.markupType}. Defaulting to Plain")
                MarkupText.Plain(markup.text)
            }
        }

        MarkupViewModel(markupType, false)
    }
    return ListCellViewModel.from(list)
}
