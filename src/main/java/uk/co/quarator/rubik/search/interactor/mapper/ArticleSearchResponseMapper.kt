/*
 * Maps a raw search response into promo cards and a total result count. For each item, the
 * name/value data pairs are scanned once into local values keyed by schema name. Those values then
 * choose the link, badges and image, and isTablet picks a vertical or horizontal card.
 */
package uk.co.quarator.rubik.search.interactor.mapper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.search.interactor.model.SearchResponse
import uk.co.quarator.rubik.search.interactor.model.data.Items
import uk.co.quarator.rubik.search.interactor.model.data.RawSearchResponse

internal class ArticleSearchResponseMapper @Inject constructor(
    private val isTablet: Boolean,
    private val isPreview: Boolean,
    private val destinationBuilder: (
        id: String,
        isPreview: Boolean,
        originalUrl: String,
        presentationType: Presentation?
    ) -> Destination
) {
    /**
     * The quoted 'Z' is a literal, so only UTC timestamps ending in Z parse; a numeric offset such
     * as +01:00 throws ParseException.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Null items give an empty list. The total is taken from the last meta entry named
     * total_results, and is 0 when no such entry exists or its value is null.
     */
    fun map(response: RawSearchResponse): SearchResponse =
        SearchResponse(
            response.collection.items?.map { buildPromoCard(it, isTablet, isPreview) } ?: emptyList(),
            response.collection.meta
                ?.lastOrNull { it.name == METADATA_NAME_SEARCH_RESULTS_TOTAL }
                ?.value ?: 0
        )

    private fun buildPromoCard(
        items: Items,
        isTablet: Boolean,
        isPreview: Boolean
    ): PromoCard {
        var isLive = false
        var type: Media.Source.Type? = null
        var language: String? = null
        var headline: String? = null
        var imageUrl: String? = null
        var date: Date? = null
        // Stays empty when there is no url entry, and buildLink then turns it into an HTML
        // destination.
        var originalUrl = ""

        items.data
            ?.forEach {
                // Unnamed entries are skipped, since return@forEach ends only this iteration.
                // Unknown names are ignored, and a repeated name overwrites the earlier value.
                when (it.name ?: return@forEach) {
                    "http://schema.org/url" -> {
                        originalUrl = it.value.orEmpty()
                        // The check ignores case, so a URL with /LIVE/ also counts as live and is
                        // kept off the native news destination.
                        isLive = originalUrl.contains("/live/", true)
                    }
                    "http://schema.org/datePublished" -> {
                        try {
                            // A ParseException leaves date null, so the card just has no
                            // timestamp.
                            date = dateFormat.parse(it.value)
                        } catch (ex: ParseException) {
                            // Silently fail
                        }
                    }
                    "http://www.quarator.co.uk/search/schemas/image_url" -> {
                        imageUrl = it.value
                    }
                    "http://www.quarator.co.uk/search/schemas/media_type" -> {
                        // Any other value, including null, sets type to null, which gives no
                        // badge.
                        type = when (it.value) {
                            "audio" -> Media.Source.Type.Audio
                            "video" -> Media.Source.Type.Video
                            else -> null
                        }
                    }
                    "http://schema.org/inLanguage" -> {
                        language = it.value
                    }
                    "http://schema.org/headline" -> {
                        headline = it.value
                    }
                }
            }

        // Without an image_url entry, the card has no image.
        val image = imageUrl?.let { Image(Image.Source(it, NoWidthMethod)) }

        // Both branches pass the same arguments; isTablet only picks the card class.
        return if (isTablet) {
            SmallVerticalPromoCard(
                language.orEmpty(),
                date?.time,
                headline.orEmpty(),
                buildLink(isLive, isPreview, originalUrl, type, destinationBuilder),
                null,
                null,
                image,
                createBadges(type),
                "uas"
            )
        } else {
            SmallHorizontalPromoCard(
                language.orEmpty(),
                date?.time,
                headline.orEmpty(),
                buildLink(isLive, isPreview, originalUrl, type, destinationBuilder),
                null,
                null,
                image,
                createBadges(type),
                "uas"
            )
        }
    }

    companion object {
        const val METADATA_NAME_SEARCH_RESULTS_TOTAL = "total_results"
    }
}
