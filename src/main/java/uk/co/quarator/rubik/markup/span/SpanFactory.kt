package uk.co.quarator.rubik.markup.span

import android.text.style.ClickableSpan
import uk.co.quarator.rubik.candymarkup.ClickableSpanFactory
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

internal class SpanFactory : ClickableSpanFactory {
    override fun create(destination: ClickableSpanFactory.Destination, uri: String): ClickableSpan {
        return MarkupClickableSpan(createClickEvent(destination, uri))
    }

    private fun createClickEvent(destination: ClickableSpanFactory.Destination, uri: String): PluginItemEvent.ItemClickEvent {
        // Every span gets the INLINE_LINK action and a link with no trackers. Only the destination
        // differs between spans.
        return PluginItemEvent.ItemClickEvent(
                action = Action.INLINE_LINK,
                payload = Link(
                        destination = toLinkDestination(destination, uri),
                        payloads = emptyList()
                )
        )
    }

    private fun toLinkDestination(destination: ClickableSpanFactory.Destination, uri: String): Destination {
        // The uri becomes the destination uri unchanged. INTERNAL maps to a single renderer and
        // EXTERNAL to a web presentation shown in the app. The `when` is exhaustive, so a new enum
        // value will not compile until it is mapped here.
        return when (destination) {
            ClickableSpanFactory.Destination.INTERNAL -> Destination(uri = uri, presentation = SingleRendererPresentation(canShare = true))
            ClickableSpanFactory.Destination.EXTERNAL -> Destination(uri = uri, presentation = WebPresentation(isExternal = false))
        }
    }
}
