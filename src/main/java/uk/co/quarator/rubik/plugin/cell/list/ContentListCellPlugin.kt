/*
 * Turns MarkupList content into a ListCellViewModel and supplies the adapter delegate that draws
 * it. map builds one MarkupCellViewModel per list item, picking parsed or plain text by markup
 * type, and returns null for any other content. createDelegate gives the delegate the click
 * observer and a converter for span payloads.
 */
package uk.co.quarator.rubik.plugin.cell.list

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.candymarkup.parseXml
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.list.delegate.ListCellAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.list.model.ListCellViewModel
import uk.co.quarator.rubik.plugin.cell.markup.delegate.MarkupClickableSpan
import uk.co.quarator.rubik.plugin.cell.markup.model.MarkupCellViewModel
import uk.co.quarator.rubik.plugin.cell.markup.model.MarkupCellViewModel.MarkupText.Candy
import uk.co.quarator.rubik.plugin.cell.markup.model.MarkupCellViewModel.MarkupText.Plain

class ContentListCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Precondition: every clickable span's payload must be a PluginItemEvent, because this cast
     * fails for any other value.
     */
    private val spanPayloadToEvent: (MarkupClickableSpan) -> PluginItemEvent = { span -> span.payload as PluginItemEvent }

    /**
     * Example: text "a" with Ordered gives <list type="ordered">a</list>, with the quotes coming
     * from the when branches.
     */
    private fun wrapInListTag(contents: String, ordering: MarkupList.Ordering): String {
        val listStyle = when (ordering) {
            MarkupList.Ordering.Unordered -> "\"unordered\""
            MarkupList.Ordering.Ordered -> "\"ordered\""
        }
        return "<list type=$listStyle>$contents</list>"
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        return ListCellAdapterDelegate(itemEvents, spanPayloadToEvent)
    }

    override fun map(data: Content): Diffable? = when (data) {
        is MarkupList -> {
            val cellItems = mutableListOf<MarkupCellViewModel>()
            // mapTo keeps the order of listItems, so the cells match the order of the source
            // items.
            data.listItems.mapTo(cellItems) { markup ->
                MarkupCellViewModel(
                    when (markup.markupType) {
                        "CANDY" -> Candy(parseXml(wrapInListTag(markup.text, data.ordering)))
                        "OPTIMO",
                        "PLAIN" -> Plain(markup.text)
                        else -> {
                            // Unknown types are logged but still rendered as plain text, so the
                            // item is never dropped.
                            Timber.e("Unhandled MarkupType received: ${markup.markupType}. Defaulting to Plain")
                            Plain(markup.text)
                        }
                    }, false)
            }
            ListCellViewModel.from(cellItems)
        }
        else -> null
    }
}
