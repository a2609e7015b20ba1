/*
 * Defines the two card models that an article overview carousel renders: a headline card and a
 * text card. Both are Diffable data classes, so their equality comes from their constructor
 * properties.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import uk.co.quarator.rubik.content.span.SpanRange
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

sealed class ArticleOverviewCardItem {
    /**
     * Only text is required. When linkIntent is null, the headline delegate leaves the card with
     * no click listener.
     */
    data class HeadlineCardViewModel(
        val text: String,
        val info: String? = null,
        val link: String? = null,
        val linkIntent: PluginItemEvent.ItemClickEvent? = null,
        val readTime: String? = null
    ) : ArticleOverviewCardItem(), Diffable

    data class TextCardViewModel(
        val text: String,
        val spans: List<SpanRange>,
        val isEmphasised: Boolean
    ) : ArticleOverviewCardItem(), Diffable {
        override fun toString(): String = "TextCardViewModel(text=$text, spans=$spans, isEmphasised=$isEmphasised)"
    }
}
