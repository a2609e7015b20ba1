/*
 * Flattens a Headline into the nullable fields of a HeadlineCellViewModel, passed by position.
 */
@file:JvmName("HeadlineMapping")

package uk.co.quarator.rubik.plugin.cell.headline

import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.plugin.cell.headline.presentation.HeadlineCellViewModel
import uk.co.quarator.rubik.uiaction.Action

const val DEFAULT_LOCALE = "en"

/**
 * A missing byline or topic gives null fields, and a missing languageCode falls back to en.
 * linkIntent is built only when topic.link is non-null.
 */
fun Headline.toViewModel(): HeadlineCellViewModel = HeadlineCellViewModel(
        text,
        byline?.image?.source?.url,
        byline?.name,
        byline?.purpose,
        LastUpdated.LongTimestamp(lastUpdated, languageCode ?: DEFAULT_LOCALE),
        topic?.text, topic?.link?.let {
    PluginItemEvent.ItemClickEvent(Action.HEADLINE_TOPIC, it)
}
)
