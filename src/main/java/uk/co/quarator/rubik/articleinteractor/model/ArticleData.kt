/*
 * Models article content as separate block types that all implement the ArticleData marker
 * interface, so one list can mix headings, text, lists, quotes, media, related links, dividers and
 * social embeds. Because each block is a data class or object, callers can branch on the concrete
 * type with a when expression, and equal blocks compare equal by value.
 */
package uk.co.quarator.rubik.articleinteractor.model

@Deprecated(message = "ArticleData is deprecated in order to make rubik compatible with ABL, to be replaced with ContentItem")
interface ArticleData {

    data class PostHeading(
            val firstPublished: Long,
            val title: String?,
            val subtitle: String?,
            val contextualTime: String?,
            val byline: PostByline?
    ) : ArticleData

    /**
     * When lastUpdated or readTimeMinutes is omitted, it is set to 0 rather than null.
     */
    data class Headline(
            val headline: String,
            val lastUpdated: Long = 0,
            val topic: Topic?,
            val byline: Byline?,
            val language: String?,
            val readTimeMinutes: Int = 0
    ) : ArticleData

    data class Image(val source: ImageSource, val link: Link? = null, val metadata: ImageMetadata? = null) : ArticleData

    data class Copyright(val lastUpdated: Long) : ArticleData

    data class Media(val source: MediaSource, val image: ImageSource?, val metadata: MediaMetadata?) : ArticleData

    /**
     * When no style is passed, style falls back to MarkupStyle.DEFAULT.
     */
    data class Markup(val text: String, val markupType: MarkupType, val style: MarkupStyle = MarkupStyle.DEFAULT) : ArticleData

    /**
     * Each list item is itself a Markup block, so every item carries its own markup type and
     * style.
     */
    data class ContentList(val listItems: List<Markup>, val ordering: Ordering) : ArticleData {
        enum class Ordering {
            UNORDERED, ORDERED
        }
    }

    data class Quote(val quoteText: String, val quoteSource: String?, val quoteSourceTitle: String?) : ArticleData

    data class RelatedStory(
            val text: String,
            val subText: String?,
            val updated: Long,
            val link: Link,
            val topic: Topic?,
            val imageSource: ImageSource?,
            val media: MediaSource?,
            val badgeContent: List<BadgeContent>?,
            val language: String?
    ) : ArticleData

    /**
     * The name field is var, so a RelatedTopic can be renamed after creation, which also changes
     * its equals and hashCode results.
     */
    data class RelatedTopic (var name: String, val link: Link?) : ArticleData

    data class SectionTitle(val type: TitleType) : ArticleData {
        enum class TitleType {
            RELATED_STORY, RELATED_TOPIC
        }
    }

    /**
     * SectionDivider holds no data and exists as a single shared instance.
     */
    object SectionDivider : ArticleData

    data class OnwardJourneyCarousel(val carouselListItems: List<CarouselItem>) : ArticleData {
        data class CarouselItem(val text: String, val url: String)
    }

    data class SocialEmbed(val type: Type, val id: String, val url: String) : ArticleData {
        enum class Type {
            TWITTER, UNKNOWN
        }
    }
}
