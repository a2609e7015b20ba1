/*
 * Converts the article service's response and its ArticleData components into the renderer's
 * content entities. toContentResponse maps each component through toContent, which picks a
 * per-subtype extension by type. Those extensions share helpers for links, images, topics, bylines
 * and badges. Every link passes through toLinkEntity and toDestinationEntity, which choose the
 * presentation. Most missing source values become empty strings, false, defaults or absent
 * children. Two cases throw instead: an unhandled ArticleData subtype, and a gallery link with no
 * article id.
 */
package uk.co.quarator.rubik.legacybridgeinteractor.mapper

import uk.co.quarator.rubik.articleinteractor.model.Analytics
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.ArticleData.SectionTitle.TitleType.RELATED_STORY
import uk.co.quarator.rubik.articleinteractor.model.ArticleData.SectionTitle.TitleType.RELATED_TOPIC
import uk.co.quarator.rubik.articleinteractor.model.ArticleData.SocialEmbed.Type.TWITTER
import uk.co.quarator.rubik.articleinteractor.model.ArticleData.SocialEmbed.Type.UNKNOWN
import uk.co.quarator.rubik.articleinteractor.model.ArticleResponse
import uk.co.quarator.rubik.articleinteractor.model.BadgeContent
import uk.co.quarator.rubik.articleinteractor.model.ImageMetadata
import uk.co.quarator.rubik.articleinteractor.model.ImageSource
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.ARTICLE
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.EXTERNAL
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.GALLERY
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.INDEX
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.MEDIA_ARTICLE
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.MEDIA_TEXTUAL_ARTICLE
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.PORTRAIT_VIDEO
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.WEB
import uk.co.quarator.rubik.articleinteractor.model.MarkupType.CANDY_XML
import uk.co.quarator.rubik.articleinteractor.model.MarkupType.MARKDOWN
import uk.co.quarator.rubik.articleinteractor.model.MarkupType.PLAIN
import uk.co.quarator.rubik.articleinteractor.model.MediaMetadata
import uk.co.quarator.rubik.articleinteractor.model.MediaSource
import uk.co.quarator.rubik.articleinteractor.model.PostByline
import uk.co.quarator.rubik.articleinteractor.model.Topic
import uk.co.quarator.rubik.content.Byline
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.legacybridgeinteractor.mapper.AspectRatioUtilsKt.aspectRatio
import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.carousel.Carousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.GalleryPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.presentation.VideosOfTheDayPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.ContentResponse

const val DEFAULT_LANGUAGE = "en-gb"

/**
 * Any ArticleData subtype not listed here falls to the else branch and throws. A new subtype
 * therefore needs its own branch, or toContentResponse fails for the whole response.
 */
internal fun ArticleData.toContent(): Content = when (this) {
    is ArticleData.RelatedTopic -> toRelatedTopicEntity()
    is ArticleData.Copyright -> toCopyrightEntity()
    is ArticleData.Headline -> toHeadlineEntity()
    is ArticleData.Image -> toImageEntity()
    is ArticleData.ContentList -> toURContentList()
    is ArticleData.OnwardJourneyCarousel -> toCarousel()
    is ArticleData.RelatedStory -> toPromoCard()
    is ArticleData.Media -> toMediaEntity()
    is ArticleData.PostHeading -> toPostHeadingEntity()
    is ArticleData.Quote -> toQuoteEntity()
    is ArticleData.SectionDivider -> toDividerEntity()
    is ArticleData.SectionTitle -> toSectionTitleEntity()
    is ArticleData.Markup -> toMarkupEntity()
    is ArticleData.SocialEmbed -> toSocialEmbedEntity()
    else ->
        throw UnsupportedOperationException("Mapping for $this not defined")
}

internal fun ArticleResponse.toContentResponse(): BaseResponse {
    // Components keep their order. A single unsupported component throws here and aborts the
    // entire mapping, so no partial list is returned.
    val content = components.map { articleData -> articleData.toContent() }

    // Comparing with true turns both null and false into false, so advertising is off unless
    // explicitly allowed.
    val hasAdvertising = metadata.allowAdvertising == true // can be null
    // The response-level tracker gets metadata.id as its "id" entry. Link trackers use the default
    // empty id. Without analytics, the trackers list is empty.
    val trackers = metadata.analytics?.let { analytics ->
        listOf(analytics.createTracker(metadata.id))
    } ?: emptyList()

    // Inside this initializer, metadata still refers to the response's property, because the local
    // is not in scope until it is declared. From here on, the local shadows the property. A null
    // name becomes "".
    val metadata = ContentResponse.Metadata(
        name = metadata.name ?: "",
        allowAdvertising = hasAdvertising,
        shareUrl = metadata.shareUrl
    )

    return ContentResponse(
        items = content,
        metadata = metadata,
        trackers = trackers
    )
}

/**
 * A null link gives a topic with no link rather than failing.
 */
fun ArticleData.RelatedTopic.toRelatedTopicEntity() =
    RelatedTopic(name, link?.toLinkEntity())

fun uk.co.quarator.rubik.articleinteractor.model.Link.toLinkEntity(): uk.co.quarator.rubik.content.link.Link {
    // There is at most one tracker. It is built with an empty id, and the list is empty when
    // either metadata or analytics is null.
    val trackers = metadata?.analytics?.let { listOf(it.createTracker()) } ?: emptyList()

    return uk.co.quarator.rubik.content.link.Link(
        destination.toDestinationEntity(id, articleId),
        trackers
    )
}

/**
 * articleId is read only for GALLERY, which throws RuntimeException when it is null; every other
 * destination ignores it. INDEX opens non-modally, while ARTICLE and MEDIA_TEXTUAL_ARTICLE share
 * the modal single-renderer presentation.
 */
fun uk.co.quarator.rubik.articleinteractor.model.Link.Destination.toDestinationEntity(id: String, articleId: String?) = when (this) {
    // This when has no else branch, so it must cover every Destination constant. Adding a constant
    // stops compilation until a branch is added here.
    INDEX -> Destination(id, SingleRendererPresentation(canShare = false))
    ARTICLE,
    MEDIA_TEXTUAL_ARTICLE -> Destination(id, SingleRendererPresentation(canShare = true))
    MEDIA_ARTICLE -> Destination(id, VideoPresentation)
    WEB -> Destination(id, WebPresentation(isExternal = false))
    EXTERNAL -> Destination(id, WebPresentation(isExternal = true))
    GALLERY -> {
        if (articleId == null) throw RuntimeException("No article id supplied for Gallery destination")
        else Destination(id, GalleryPresentation(articleId))
    }
    PORTRAIT_VIDEO -> Destination(id, VideosOfTheDayPresentation)
}

/**
 * Every one of the seven keys is always present; each null analytics field becomes "". For
 * example, analytics with only section "news" and id "abc" gives "" for contentId, contentType,
 * counterName, pageTitle and producer, "news" for section and "abc" for id.
 */
private fun Analytics.createTracker(id: String = ""): Tracker {
    return Tracker(
        "ati_v1",
        mapOf(
            "contentId" to (contentId ?: ""),
            "contentType" to (contentType ?: ""),
            "counterName" to (counterName ?: ""),
            "pageTitle" to (pageTitle ?: ""),
            "producer" to (producer ?: ""),
            "section" to (section ?: ""),
            "id" to id
        )
    )
}

/**
 * A null name becomes "". An image exists only when imageUrl is non-null, and it uses
 * NoWidthMethod sizing instead of the supportedWidths-based choice made in toImageSourceEntity.
 */
fun uk.co.quarator.rubik.articleinteractor.model.Byline.toBylineEntity() =
    uk.co.quarator.rubik.content.Byline(
        name = name ?: "",
        image = imageUrl?.let { Image(Image.Source(url = it, sizingMethod = NoWidthMethod)) },
        purpose = function
    )

fun ImageMetadata.toImageMetadataEntity() =
    Image.Metadata(altText, caption, copyrightText)

/**
 * Arguments are positional; the last one is always null here.
 */
fun PostByline.toBylineEntity() =
    Byline(
        name ?: "",
        image?.toImageEntity(),
        purpose,
        external,
        null
    )

/**
 * Only lastUpdated is carried over.
 */
fun ArticleData.Copyright.toCopyrightEntity() = uk.co.quarator.rubik.content.Copyright(lastUpdated = lastUpdated)

/**
 * The Divider is built without reading any field of the SectionDivider.
 */
fun ArticleData.SectionDivider.toDividerEntity() = Divider()

/**
 * Topic and byline stay null when absent in the source; the other fields are copied as they are.
 */
fun ArticleData.Headline.toHeadlineEntity() =
    uk.co.quarator.rubik.content.Headline(
        text = headline,
        lastUpdated = lastUpdated,
        topic = topic?.toTopicEntity(),
        byline = byline?.toBylineEntity(),
        languageCode = language,
        readTimeMinutes = readTimeMinutes
    )

/**
 * The source is required and always converted; link and metadata are converted only when present.
 */
fun ArticleData.Image.toImageEntity() =
    Image(
        source = source.toImageSourceEntity(),
        link = link?.toLinkEntity(),
        metadata = metadata?.toImageMetadataEntity()
    )

fun ImageSource.toImageSourceEntity(): Image.Source {
    // When supportedWidths is present, the image uses LegacyMethod with expectsWidth and that
    // list. Otherwise it falls back to NoWidthMethod.
    val sizingMethod: ImageSizingMethod = supportedWidths?.let { LegacyMethod(expectsWidth, it) } ?: NoWidthMethod
    // A supplied aspectRatio wins. Only when it is null is the ratio computed from width and
    // height by the imported aspectRatio function, which the call with two arguments resolves to.
    val ratio = aspectRatio ?: aspectRatio(width, height)

    return Image.Source(
        url = url,
        sizingMethod = sizingMethod,
        aspectRatio = ratio
    )
}

/**
 * The image is wrapped with only its source, so a media poster image never carries a link or
 * metadata.
 */
fun ArticleData.Media.toMediaEntity() =
    uk.co.quarator.rubik.content.Media(
        source = source.toMediaSourceEntity(),
        image = image?.toImageSourceEntity()?.let { Image(it) },
        metadata = metadata?.toMediaMetadataEntity()
    )

fun MediaSource.toMediaSourceEntity() =
    uk.co.quarator.rubik.content.Media.Source(
        id = id,
        type = when (type) {
            // Both VIDEO and VIDEO_TEXTUAL become Video, so the textual distinction is dropped
            // here.
            MediaSource.Type.AUDIO -> uk.co.quarator.rubik.content.Media.Source.Type.Audio
            MediaSource.Type.VIDEO,
            MediaSource.Type.VIDEO_TEXTUAL -> uk.co.quarator.rubik.content.Media.Source.Type.Video
        },
        isLive = isLive,
        canAutoPlay = canAutoPlay,
        duration = duration,
        aspectRatio = aspectRatio
    )

/**
 * Of timestamp, only its time value is kept. A null allowAdvertising becomes false.
 */
fun MediaMetadata.toMediaMetadataEntity() =
    uk.co.quarator.rubik.content.Media.Metadata(
        title = title,
        summary = summary,
        caption = caption,
        timestamp = timestamp?.time,
        guidanceMessage = guidanceMessage,
        allowAdvertising = allowAdvertising == true
    )

fun ArticleData.PostHeading.toPostHeadingEntity(): uk.co.quarator.rubik.content.PostHeading =
    uk.co.quarator.rubik.content.PostHeading(
        title = title,
        subtitle = subtitle,
        contextualTime = contextualTime,
        firstPublished = firstPublished,
        byline = byline?.toBylineEntity()
    )

fun ArticleData.Quote.toQuoteEntity() =
    uk.co.quarator.rubik.content.Quote(
        text = quoteText,
        source = quoteSource,
        sourceTitle = quoteSourceTitle
    )

/**
 * A null language falls back to DEFAULT_LANGUAGE. The link is non-null here and is always
 * converted. Badges combine the media type with the badge content, and uasToken is always null.
 */
fun ArticleData.RelatedStory.toPromoCard() =
    uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard(
        languageCode = language ?: DEFAULT_LANGUAGE,
        updated = updated,
        text = text,
        link = link.toLinkEntity(),
        subText = subText,
        topic = topic?.toTopicEntity(),
        image = imageSource?.toImageSourceEntity()?.let { Image(it) },
        badges = badgeContent.createBadges(media),
        uasToken = null
    )

/**
 * A null topic name becomes ""; the link is optional.
 */
fun Topic.toTopicEntity() =
    uk.co.quarator.rubik.content.Topic(text = name ?: "", link = link?.toLinkEntity())

/**
 * Exhaustive over the two title types; a new type forces a new branch.
 */
fun ArticleData.SectionTitle.toSectionTitleEntity() =
    uk.co.quarator.rubik.content.SectionTitle(
        section = when (type) {
            RELATED_STORY -> uk.co.quarator.rubik.content.SectionTitle.Section.Story
            RELATED_TOPIC -> uk.co.quarator.rubik.content.SectionTitle.Section.Topic
        }
    )

fun ArticleData.SocialEmbed.toSocialEmbedEntity() =
    uk.co.quarator.rubik.content.SocialEmbed(
        platform = when (type) {
            // The platform is passed on as a plain string matching the enum constant.
            TWITTER -> "TWITTER"
            UNKNOWN -> "UNKNOWN"
        },
        url = url,
        id = id
    )

/**
 * Each item is mapped with toMarkupEntity, so list items follow the same markup-type rules as
 * standalone markup.
 */
fun ArticleData.ContentList.toURContentList() =
    MarkupList(
        listItems = listItems.map { markup -> markup.toMarkupEntity() },
        ordering = when (ordering) {
            ArticleData.ContentList.Ordering.ORDERED -> MarkupList.Ordering.Ordered
            ArticleData.ContentList.Ordering.UNORDERED -> MarkupList.Ordering.Unordered
        }
    )

fun ArticleData.Markup.toMarkupEntity() = uk.co.quarator.rubik.content.Markup(
    text = text,
    markupType = when (markupType) {
        PLAIN -> "PLAIN"
        // CANDY_XML and MARKDOWN both become "CANDY"; only PLAIN keeps its own value.
        CANDY_XML,
        MARKDOWN -> "CANDY"
    }
)

fun ArticleData.OnwardJourneyCarousel.toCarousel(): Carousel {
    // Each item becomes a text-only promo. Its link is built straight from the item's url with a
    // shareable single-renderer presentation and no trackers, without passing through
    // toDestinationEntity.
    val promos = carouselListItems.map {
        uk.co.quarator.rubik.content.promo.TextOnlyPromoCard(
            it.text,
            uk.co.quarator.rubik.content.link.Link(
                Destination(
                    uri = it.url,
                    presentation = SingleRendererPresentation(canShare = true)
                ),
                emptyList()
            ),
            null,
            null,
            null,
            emptyList(),
            null
        )
    }

    // The carousel's remaining constructor arguments are fixed values here rather than taken from
    // the source.
    return NoPaddingCarousel(promos, 0.0f, false, null, emptyList())
}

/**
 * Badges appear in a fixed order: at most one media badge first, then one badge per qualifying
 * content entry in list order. For example, VIDEO media plus entries [NUMERIC with null value,
 * LIVE-styled with value "Live"] gives [VideoBadge, OrderedBadge "1", LiveBadge "Live"].
 */
private fun List<BadgeContent>?.createBadges(media: MediaSource?): List<Badge> {
    val badges = mutableListOf<Badge>()

    media?.let { source ->
        when (source.type) {
            MediaSource.Type.AUDIO -> AudioBadge("DEFAULT", duration = source.duration)
            MediaSource.Type.VIDEO -> VideoBadge("DEFAULT", duration = source.duration)
            else -> null
        }?.let { badges.add(it) }
    }

    this?.forEach { badge ->
        if (badge.type == BadgeContent.Type.NUMERIC) {
            // A numeric badge with no value shows "1".
            val badgeValue = badge.value ?: "1"
            badges.add(OrderedBadge("DEFAULT", badgeValue))
        } else if (badge.style == BadgeContent.Style.LIVE) {
            // A live badge with no value gets "". Entries that are neither numeric nor live are
            // dropped.
            badges.add(LiveBadge("DEFAULT", badge.value ?: ""))
        }
    }
    // With a null list and null media, the result is an empty list, never null.
    return badges
}
