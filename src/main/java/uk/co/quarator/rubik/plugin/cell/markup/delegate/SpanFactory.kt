/*
 * Creates the clickable spans that the Candy renderer places on links. Each span carries a
 * PluginItemEvent.ItemClickEvent with the INLINE_LINK action and a Link to the given uri with an
 * empty list. MarkupCellPlugin's payload function later reads that event back.
 */
package uk.co.quarator.rubik.plugin.cell.markup.delegate

import android.text.style.ClickableSpan
import uk.co.quarator.rubik.candymarkup.ClickableSpanFactory
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

class SpanFactory : ClickableSpanFactory {

    override fun create(destination: ClickableSpanFactory.Destination, uri: String): ClickableSpan =
        MarkupClickableSpan(
            payload = createEvent(destination, uri)
        )

    private fun createEvent(destination: ClickableSpanFactory.Destination, uri: String): PluginItemEvent =
        PluginItemEvent.ItemClickEvent(
            Action.INLINE_LINK,
            Link(createDestination(destination, uri), emptyList())
        )

    private fun createDestination(destination: ClickableSpanFactory.Destination, uri: String) =
        when (destination) {
            ClickableSpanFactory.Destination.INTERNAL -> Destination(uri, SingleRendererPresentation(true))
            ClickableSpanFactory.Destination.EXTERNAL -> Destination(uri, WebPresentation(true))
        }
}
