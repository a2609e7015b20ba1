package uk.co.quarator.rubik.headline

import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.headline.DEFAULT_LOCALE
import uk.co.quarator.rubik.plugin.util.image.transform
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

object HeadlineMapping {

    /**
     * The author comes from the byline, its picture's address filled at the thumbnail width; the
     * link is the topic's text, and a click on it exists only when the topic has a link.
     */
    fun toViewModel(headline: Headline): HeadlineCellViewModel = with(headline) {
        HeadlineCellViewModel(
            title = text,
            authorImage = byline?.image?.source?.let { it.url.transform(CellViewModel.THUMBNAIL_WIDTH, it.sizingMethod) },
            authorName = byline?.name,
            authorTitle = byline?.purpose,
            lastUpdated = LastUpdated.LongTimestamp(lastUpdated, languageCode ?: DEFAULT_LOCALE),
            link = topic?.text,
            linkIntent = topic?.link?.let { PluginItemEvent.ItemClickEvent(Action.HEADLINE_TOPIC, it) }
        )
    }
}
