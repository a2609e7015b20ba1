/*
 * Turns Markup content into MarkupCellViewModel items for a list and supplies the adapter delegate
 * that draws them. map filters and converts content, while createDelegate gives the delegate the
 * event observer along with spanPayloadFunction, so the payload of a tapped link span is forwarded
 * as a PluginItemEvent.
 */
package uk.co.quarator.rubik.plugin.cell.markup

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.candymarkup.parseXml
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.markup.delegate.MarkupClickableSpan
import uk.co.quarator.rubik.plugin.cell.markup.delegate.MarkupItemAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.markup.model.MarkupCellViewModel

class MarkupCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Turns a tapped span back into its event; the payload must already be a PluginItemEvent,
     * otherwise this throws IllegalStateException when the span is tapped.
     */
    private val spanPayloadFunction: (MarkupClickableSpan) -> PluginItemEvent = { span ->
        span.payload as? PluginItemEvent
            ?: throw IllegalStateException("${span.payload} must extend from :${PluginItemEvent::class}")
    }

    // Markup contexts that are rendered with a break below them
    private val headingContexts: Set<String> = setOf("heading")

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        MarkupItemAdapterDelegate(itemEvents, spanPayloadFunction)

    override fun map(data: Content): Diffable? {
        // Non-Markup content and empty text give null, so no cell is made for them.
        if (data !is Markup || data.text.isEmpty()) return null

        // CANDY text is parsed as XML into a node tree that is drawn later; PLAIN keeps the raw
        // string, and any other type is logged as an error and shown as plain text.
        val text = when(data.markupType) {
            "CANDY" -> MarkupCellViewModel.MarkupText.Candy(parseXml(data.text))
            "PLAIN" -> MarkupCellViewModel.MarkupText.Plain(data.text)
            else -> {
                Timber.e("Unhandled MarkupType received: ${data.markupType}. Defaulting to Plain")
                MarkupCellViewModel.MarkupText.Plain(data.text)
            }
        }
        
        // The break flag is true only when the context is in headingContexts, e.g. "heading" gives
        // true and any other context gives false.
        return text?.let { MarkupCellViewModel(it, data.context in headingContexts) }
    }
}
