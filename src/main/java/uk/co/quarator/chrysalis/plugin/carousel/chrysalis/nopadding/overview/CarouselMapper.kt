/*
 * Turns a list of overview content into the carousel cell model: text cards become text items,
 * headline cards become headline items carrying topic text, link, click event and a formatted read
 * time, and the items keep the input order.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import uk.co.quarator.chrysalis.content.overview.OverviewHeadlineCard
import uk.co.quarator.chrysalis.content.overview.OverviewTextCard
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.ReadTimeProvider
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

/**
 * Any content that is neither a text card nor a headline card throws NotImplementedError, so one
 * unknown card fails the whole carousel; a null trackedEvents becomes an empty list, and a missing
 * topic or read time leaves those headline fields null.
 */
internal fun List<Content>.toArticleOverviewCarouselItem(
    trackedEvents: List<TrackedEvent>?,
    readTimeProvider: ReadTimeProvider,
    hasPageIndicator: Boolean
) = CarouselViewModel(
    this.map { content ->
        when (content) {
            is OverviewTextCard ->
                NoPaddingCarouselItem.ArticleOverviewTextItem(
                    model = ArticleOverviewCardItem.TextCardViewModel(
                        text = content.text.text,
                        spans = content.text.ranges,
                        isEmphasised = content.isEmphasised
                    )
                )

            is OverviewHeadlineCard ->
                NoPaddingCarouselItem.ArticleOverviewHeadlineItem(
                    model = ArticleOverviewCardItem.HeadlineCardViewModel(
                        text = content.text.text,
                        info = content.topic?.text,
                        link = content.topic?.link?.destination?.uri,
                        linkIntent = createItemClickEvent(content.topic?.link),
                        readTime = content.readTimeMinutes?.let { readTimeProvider.buildReadTimeString(it.toInt()) }
                    )
                )

            else -> throw NotImplementedError("Card type not recognised")
        }
    },
    trackedEvents ?: emptyList(),
    hasPageIndicator
)

/**
 * Yields null when there is no link, so the headline then has no click intent; otherwise the link
 * itself is the payload of a HEADLINE_TOPIC click.
 */
private fun createItemClickEvent(link: Link?): PluginItemEvent.ItemClickEvent? =
    link?.let {
        PluginItemEvent.ItemClickEvent(
            action = Action.HEADLINE_TOPIC,
            payload = it
        )
    }
