/*
 * Converts a raw search response into a SearchResponse of promo collections. map pairs each raw
 * item with the link at the same index, or with null when the list is shorter. mapItem folds the
 * item's name/value data entries into fields. createCollection then builds a grid promo on tablets
 * and a horizontal promo otherwise. When no link was supplied, it builds one with buildLink. The
 * total comes from the meta entries.
 */
package uk.co.quarator.chrysalis.search.data

import java.text.ParseException
import javax.inject.Inject
import kotlinx.datetime.Instant
import uk.co.quarator.chrysalis.abl.mapping.collections.DateParser
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.domain.SearchDestinationBuilder
import uk.co.quarator.chrysalis.search.domain.SearchResponse
import uk.co.quarator.chrysalis.search.model.Items
import uk.co.quarator.chrysalis.search.model.Meta
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.rubik.content.AVType
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.Media.Source.Type
import uk.co.quarator.rubik.content.MediaType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollection
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.sizing.NoWidthMethod

/**
 * isPreview is passed through to buildLink, isTablet picks the promo type, and destinationBuilder
 * is used only when an item has no supplied link.
 */
class ArticleSearchResponseMapper @Inject constructor(
    private val isPreview: Boolean,
    private val isTablet: SearchModule.SearchIsTablet,
    private val destinationBuilder: SearchDestinationBuilder
) {

    companion object {
        /**
         * Name of the meta entry whose value map reports as the result total.
         */
        const val METADATA_NAME_SEARCH_RESULTS_TOTAL = "total_results"
    }

    /**
     * Every field starts empty or null. A later data entry with the same name overwrites an
     * earlier one, except category, which accumulates. Entries with unknown names are ignored.
     */
    private fun mapItem(items: Items, isPreview: Boolean, link: Link?): Content {
        var url = ""
        var resourceId = ""
        var imageUrl: String? = null
        var category = ""
        var attribution = ""
        var mediaType: Media.Source.Type? = null
        var dateTimePublished = ""
        var dateTimeModified = ""
        var language: String? = null
        var headline: String? = null
        var publishedTime: Instant? = null
        var isLiveArticle = false

        items.data?.forEach { data ->
            when (data.name) {
                "http://schema.org/url" -> {
                    url = data.value ?: ""
                    // Any "/live/" in the url, in any case, marks the item live. For example,
                    // ".../news/live/uk-1" is live, which stops buildLink from treating it as a
                    // native article.
                    isLiveArticle = url.contains("/live/", ignoreCase = true)
                }
                "http://purl.org/dc/elements/1.1/identifier" -> resourceId = data.value ?: ""

                "http://schema.org/dateModified" -> dateTimeModified = data.value ?: ""

                "http://schema.org/datePublished" -> try {
                    // The raw string is stored before parsing. So when Instant.parse fails, the
                    // exception is swallowed, the metadata keeps the raw text, and publishedTime
                    // keeps its previous value.
                    dateTimePublished = data.value ?: ""
                    publishedTime = data.value?.let { Instant.parse(it) }
                } catch (e: ParseException) {
                } catch (e: IllegalArgumentException) {
                }

                "http://www.quarator.co.uk/search/schemas/media_type" -> mediaType = when (data.value) {
                    "video" -> Type.Video
                    "audio" -> Type.Audio
                    else -> null
                }

                "http://www.quarator.co.uk/search/schemas/image_url" -> {
                    imageUrl = data.value
                }

                "http://www.quarator.co.uk/search/schemas/category" -> {
                    // Values are joined with "|": "uk" then "politics" gives "uk|politics". A null
                    // value still adds the separator once category is non-empty, giving for
                    // example "uk|".
                    category += "${if (category.isNotEmpty()) "|" else ""}${data.value ?: ""}"
                }

                "http://www.quarator.co.uk/search/categories/site" -> attribution = data.value ?: ""

                "http://schema.org/inLanguage" -> language = data.value

                "http://schema.org/headline" -> headline = data.value
            }
        }

        // An image exists only when an image_url entry with a non-null value was seen.
        val image = imageUrl?.let { Image(Image.Source(it, NoWidthMethod)) }

        // The published time reaches the promo as epoch milliseconds. Missing image and headline
        // values become "" in the metadata map.
        return createCollection(
            image,
            language,
            headline,
            publishedTime?.toEpochMilliseconds(),
            link,
            isLiveArticle,
            isPreview,
            url,
            mediaType,
            GridSpanWithPosition(GridSpanType.Full, 1),
            searchApiMetadata = mapOf(
                "resourceId" to resourceId,
                "attribution" to attribution,
                "category" to category,
                "url" to url,
                "dateTimePublished" to dateTimePublished,
                "dateTimeModified" to dateTimeModified,
                "imageUrl" to (imageUrl ?: ""),
                "title" to (headline ?: "")
            )
        )
    }

    /**
     * Both branches pass identical arguments; only the promo class differs. A supplied link always
     * wins, and buildLink runs only for a null link.
     */
    private fun createCollection(
        image: Image?,
        language: String?,
        title: String?,
        publishedTime: Long?,
        link: Link?,
        isLiveArticle: Boolean,
        isPreview: Boolean,
        url: String,
        mediaType: Type?,
        gridSpanWithPosition: GridSpanWithPosition?,
        searchApiMetadata: Map<String, String>
    ): HierarchicalCollection =
        if (isTablet.value) {
            HierarchicalCollectionGridPromo(
                image = image,
                titleTextDirectionLanguage = language.orEmpty(),
                title = title.orEmpty(),
                link = link ?: buildLink(isLiveArticle, isPreview, url, mediaType, destinationBuilder),
                publishTime = publishedTime,
                publishTimeLabel = publishedTime.formatDate(),
                description = null,
                mediaType = mediaType.toMediaType(),
                chapters = null,
                gridSpanWithPosition = gridSpanWithPosition,
                searchApiMetadata = searchApiMetadata
            )
        } else {
            HierarchicalCollectionHorizontalPromo(
                image = image,
                titleTextDirectionLanguage = language.orEmpty(),
                title = title.orEmpty(),
                link = link ?: buildLink(isLiveArticle, isPreview, url, mediaType, destinationBuilder),
                publishTime = publishedTime,
                publishTimeLabel = publishedTime.formatDate(),
                description = null,
                mediaType = mediaType.toMediaType(),
                chapters = null,
                gridSpanWithPosition = gridSpanWithPosition,
                searchApiMetadata = searchApiMetadata
            )
        }

    /**
     * A null time gives a null label. Otherwise a new DateParser is created for each call and
     * converts the millis in two steps.
     */
    private fun Long?.formatDate(): String? =
        this?.run {
            val parser = DateParser()
            parser.getDateContentDescription(parser.getDateInLastUpdatedString(this))
        }

    /**
     * Only audio and video map to a MediaType; null and any other source type give no media type.
     */
    private fun Type?.toMediaType(): MediaType? =
        when (this) {
            Type.Audio -> MediaType(AVType.AUDIO, null, null)
            Type.Video -> MediaType(AVType.VIDEO, null, null)
            else -> null
        }

    /**
     * Example: with 3 items and a linksList of size 1, items 2 and 3 get null links and fall back
     * to buildLink. The total is 0 when meta is null or has no "total_results" entry. When there
     * are duplicates, the last one wins.
     */
    fun map(searchResponse: RawSearchResponse, linksList: List<Link?>): SearchResponse = searchResponse.run {
        SearchResponse(
            collection.items?.mapIndexed { index, item -> mapItem(item, isPreview, linksList.getOrNull(index)) }
                .orEmpty(),
            collection.meta?.lastOrNull() { it.name == METADATA_NAME_SEARCH_RESULTS_TOTAL }?.value
                ?: 0
        )
    }
}
