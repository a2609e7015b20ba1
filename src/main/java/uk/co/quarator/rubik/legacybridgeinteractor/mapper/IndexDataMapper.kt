/*
 * Converts an index response into generic content. toContentResponse walks each IndexData item,
 * dispatches on its subtype to a private converter, and gathers the results together with the
 * metadata and an optional analytics tracker. Stories become one of several promo card classes,
 * chosen by their style. Their links become destinations whose presentation depends on the link's
 * destination type. The response-level list of linked article ids is passed down through the
 * story, topic, section header and link conversions, where article links use it to build
 * multi-article presentations. Carousels instead build that list from their own stories.
 */
package uk.co.quarator.rubik.legacybridgeinteractor.mapper

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.VideoPackage
import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.GalleryBadge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.carousel.Carousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.GalleryPresentation
import uk.co.quarator.rubik.content.presentation.GridGalleryPresentation
import uk.co.quarator.rubik.content.presentation.LegacyPresentation
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.presentation.VideosOfTheDayPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.indexinteractor.model.Analytics
import uk.co.quarator.rubik.indexinteractor.model.BadgeContent
import uk.co.quarator.rubik.indexinteractor.model.ImageSource
import uk.co.quarator.rubik.indexinteractor.model.IndexData
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse
import uk.co.quarator.rubik.indexinteractor.model.MediaSource
import uk.co.quarator.rubik.indexinteractor.model.Topic
import uk.co.quarator.rubik.legacybridgeinteractor.mapper.AspectRatioUtilsKt.aspectRatio

/**
 * Items keep the order of indexData, and every item receives the same response-level
 * linkedArticleIds unchanged.
 */
fun IndexResponse.toContentResponse(): ContentResponse = ContentResponse(
    items = indexData.map { indexData ->
        indexData.toContent(linkedArticleIds)
    },
    metadata = ContentResponse.Metadata(
        name = metadata.title,
        allowAdvertising = metadata.allowAdvertising,
        lastUpdated = lastUpdated
    ),
    trackers = analytics?.let {
        // A response without analytics yields an empty tracker list, not null.
        listOf(it.toTracker())
    } ?: emptyList()

)

/**
 * Dispatches on the item's runtime subtype. The exception from the else branch propagates out of
 * toContentResponse, so a single unmapped item fails the whole response rather than being skipped.
 */
private fun IndexData.toContent(
    linkedArticleIds: List<String>?
): Content =
    when (this) {
        is IndexData.Story -> toContent(linkedArticleIds)
        is IndexData.VideoPackage -> toContent(linkedArticleIds)
        is IndexData.Copyright -> toContent()
        is IndexData.Carousel -> toContent()
        is IndexData.SectionHeader -> toContent(linkedArticleIds)
        is IndexData.EmbeddedMedia -> toContent()
        else -> throw IndexDataMappingException("Failed to map index data item $this")
    }

/**
 * The link, topic, image and update time are converted once and shared by whichever card the style
 * selects. lastUpdateMillis is null when updated is absent. The when is the return value and has
 * no else, so every style value needs its own branch here.
 */
private fun IndexData.Story.toContent(linkedArticleIds: List<String>?): PromoCard {
    val link = this.link.toLink(linkedArticleIds)
    val topic = topic?.toTopic(linkedArticleIds)
    val image = image?.toImage()
    val lastUpdateMillis = updated?.time
    return when (style) {
        IndexData.Style.LARGE_PROMO_CARD -> LargePromoCard(
            languageCode = this.languageCode,
            updated = lastUpdateMillis,
            text = this.text,
            link = link,
            subText = this.subText,
            topic = topic,
            image = image,
            badges = mapBadges(badgeContent, media),
            uasToken = null
        )
        IndexData.Style.SMALL_HORIZONTAL_PROMO_CARD -> SmallHorizontalPromoCard(
            languageCode = this.languageCode,
            updated = lastUpdateMillis,
            text = this.text,
            link = link,
            subText = this.subText,
            topic = topic,
            image = image,
            badges = mapBadges(badgeContent, media),
            uasToken = null
        )
        IndexData.Style.SMALL_VERTICAL_PROMO_CARD -> SmallVerticalPromoCard(
            languageCode = this.languageCode,
            updated = lastUpdateMillis,
            text = this.text,
            link = link,
            subText = this.subText,
            topic = topic,
            image = image,
            badges = mapBadges(badgeContent, media),
            uasToken = null
        )
        IndexData.Style.SMALL_CAROUSEL_PROMO_CARD -> SmallCarouselPromoCard(
            languageCode = this.languageCode,
            updated = lastUpdateMillis,
            text = this.text,
            link = link,
            subText = this.subText,
            topic = topic,
            image = image,
            badges = mapBadges(badgeContent, media),
            uasToken = null
        )
        // Unlike every other card, the image-led card is given no language code or update time.
        IndexData.Style.IMAGE_LED_PROMO_CARD -> ImageLedPromoCard(
            text = this.text,
            link = link,
            subText = this.subText,
            topic = topic,
            image = image,
            badges = mapBadges(badgeContent, media),
            uasToken = null
        )
        IndexData.Style.VIDEO_PACKAGE_PROMO_CARD -> VideoPackagePromoCard(
            languageCode = this.languageCode,
            updated = lastUpdateMillis,
            text = this.text,
            link = link,
            subText = this.subText,
            topic = topic,
            image = image,
            badges = mapBadges(badgeContent, media),
            uasToken = null
        )
    }
}

/**
 * The link id becomes the destination uri, and the link's own analytics become its payload
 * trackers, which are empty when the link has no analytics.
 */
private fun uk.co.quarator.rubik.indexinteractor.model.Link.toLink(linkedArticleIds: List<String>?): Link {
    return Link(
        destination = id.toDestination(destination, linkedArticleIds),
        payloads = analytics?.let { listOf(it.toTracker()) } ?: emptyList()
    )
}

private fun String.toDestination(
    type: uk.co.quarator.rubik.indexinteractor.model.Link.Destination,
    linkedArticleIds: List<String>?
): Destination {
    // Each linked article id becomes a link handed to the article presentation.

    val links: List<Link>? =
        linkedArticleIds?.map { id ->
            Destination(id, SingleRendererPresentation(canShare = true)).let { destination ->
                Link(destination = destination, payloads = emptyList())
            }
        }

    // The receiver string is the uri for every branch. There is no else branch, so each
    // destination type needs an explicit mapping.
    return when (type) {
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.COLLECTION ->
            Destination(
                uri = this,
                presentation = LegacyPresentation(LegacyPresentation.Screen.Collection)
            )
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.APP_SHALLOW_LINK ->
            Destination(
                uri = this,
                presentation = LegacyPresentation(LegacyPresentation.Screen.AppShallowLink)
            )
        // Article links open a multi-renderer presentation over the linked articles whenever the
        // id list is non-null, even if it is empty. Only a null list falls back to a single
        // shareable renderer. For example, ids [a, b] give two links, each pointing at a single
        // renderer.
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.ARTICLE,
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.MEDIA_TEXTUAL_ARTICLE ->
            Destination(
                uri = this,
                presentation = if (links != null) {
                    MultipleRendererPresentation(true, links)
                } else {
                    SingleRendererPresentation(canShare = true)
                }
            )
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.GRID_GALLERY -> Destination(this, GridGalleryPresentation)
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.MEDIA_ARTICLE -> Destination(this, VideoPresentation)
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.PORTRAIT_VIDEO -> Destination(this, VideosOfTheDayPresentation)
        // The gallery presentation also receives the uri itself.
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.GALLERY -> Destination(this, GalleryPresentation(this))
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.EXTERNAL -> Destination(this, WebPresentation(true))
        // Carousel stories receive the raw id list, with null replaced by an empty list, instead
        // of the prebuilt links.
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.CAROUSEL_ARTICLE ->
            Destination(
                uri = this,
                presentation = LegacyPresentation(LegacyPresentation.Screen.CarouselStory(linkedArticleIds ?: emptyList()))
            )
        // Index links use a single renderer with sharing turned off, whereas article links allow
        // sharing.
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.INDEX -> Destination(this, SingleRendererPresentation(canShare = false))
        // These three types open as web presentations with false, while EXTERNAL passes true.
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.LINKPROMO,
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.LIVE,
        uk.co.quarator.rubik.indexinteractor.model.Link.Destination.INTERACTIVE -> Destination(uri = this, presentation = WebPresentation(false))
    }
}

/**
 * Every attribute key is always present. A missing analytics field becomes an empty string, so the
 * payload map never holds null values.
 */
private fun Analytics.toTracker(): Tracker {
    val attributes = mapOf(
        "contentId" to (contentId ?: ""),
        "contentType" to (contentType ?: ""),
        "counterName" to (counterName ?: ""),
        "pageTitle" to (pageTitle ?: ""),
        "producer" to (producer ?: ""),
        "section" to (section ?: "")
    )

    return Tracker(type = "ati_v1", payloads = attributes)
}

/**
 * Badges are added in a fixed order: at most one media badge first, then one per badge content
 * entry in input order. For example, VIDEO media followed by a NUMERIC entry with value 3 and a
 * LIVE-styled entry gives [VideoBadge, OrderedBadge("3"), LiveBadge].
 */
private fun mapBadges(
    badgeContent: List<BadgeContent>?,
    media: uk.co.quarator.rubik.indexinteractor.model.Media?
): List<Badge> {
    val badges = mutableListOf<Badge>()
    // Audio and video media add a badge carrying the media duration. Any other media type adds
    // none.
    if (media != null) {
        when (media.type) {
            uk.co.quarator.rubik.indexinteractor.model.Media.Type.AUDIO -> badges.add(AudioBadge(brand = "DEFAULT", duration = media.duration))
            uk.co.quarator.rubik.indexinteractor.model.Media.Type.VIDEO -> badges.add(VideoBadge(brand = "DEFAULT", duration = media.duration))
            else -> Unit
        }
    }
    // The type is checked before the style, so a numeric entry always becomes an ordered badge
    // whatever its style. When its value is missing, the ordered badge's text defaults to "1".
    badgeContent?.forEach { content ->
        if (content.type == BadgeContent.Type.NUMERIC) {
            badges.add(OrderedBadge(brand = "DEFAULT", text = content.value ?: "1"))
        } else {
            // Non-numeric live and gallery entries default to empty text. Boxed entries and
            // entries without a style produce no badge.
            when (content.style) {
                BadgeContent.Style.LIVE -> badges.add(LiveBadge(brand = "DEFAULT", text = content.value ?: ""))
                BadgeContent.Style.GALLERY -> badges.add(GalleryBadge(brand = "DEFAULT", text = content.value ?: ""))
                BadgeContent.Style.BOXED, null -> Unit
            }
        }
    }
    return badges
}

/**
 * A topic link receives the same linked article ids as the story's own link. A topic without a
 * link maps to a null link.
 */
private fun Topic.toTopic(linkedArticleIds: List<String>?) =
    uk.co.quarator.rubik.content.Topic(
        text = name,
        link = this.link?.toLink(linkedArticleIds)
    )

/**
 * Ignores the response-level ids. Every story instead receives the link ids of all the carousel's
 * stories, so stories with link ids a, b and c each get [a, b, c]. The carousel is built with zero
 * aspect ratio, no page indicator, no header and no tracked events.
 */
private fun IndexData.Carousel.toContent(): Carousel =
    NoPaddingCarousel(
        items = stories.map { story ->
            val linkedArticleIds = stories.map { it.link.id }
            story.toContent(linkedArticleIds)
        },
        aspectRatio = 0.0f,
        hasPageIndicator = false,
        header = null,
        trackedEvents = emptyList()
    )

/**
 * When supported widths are present, sizing uses LegacyMethod with requiresWidth; otherwise it
 * uses NoWidthMethod. The aspect ratio comes from the imported helper applied to width and height.
 * Callers here never pass link, so it stays null.
 */
private fun ImageSource.toImage(link: Link? = null): Image =
    Image(
        source = Image.Source(
            url = url,
            sizingMethod = supportedWidths?.let { widths -> LegacyMethod(requiresWidth, widths) } ?: NoWidthMethod,
            aspectRatio = aspectRatio(width, height)
        ),
        link = link
    )

private fun IndexData.Copyright.toContent() =
    Copyright(lastUpdated = lastUpdated)

/**
 * A header without a link maps to a null link. Otherwise the link is given the response-level ids.
 */
private fun IndexData.SectionHeader.toContent(linkedArticleIds: List<String>?) =
    SectionHeader(
        text = title,
        link = link?.toLink(linkedArticleIds)
    )

/**
 * The media type is video when isVideo is set and audio otherwise. The imageId is used directly as
 * the image url, with a legacy sizing method that expects a width.
 */
private fun IndexData.EmbeddedMedia.toContent(): Media =
    Media(
        source = Media.Source(
            id = vpid,
            type = if (isVideo) Media.Source.Type.Video else Media.Source.Type.Audio,
            isLive = isLive,
            canAutoPlay = autoPlay
        ),
        image = imageId?.let { id ->
            Image(
                source = Image.Source(
                    url = id,
                    sizingMethod = LegacyMethod(expectsWidth = true)
                )
            )
        },
        metadata = Media.Metadata(
            title = title,
            caption = caption,
            guidanceMessage = guidance
        )
    )

/**
 * The package's own link receives the linked article ids, but each of its portrait stories is
 * converted without them.
 */
private fun IndexData.VideoPackage.toContent(linkedArticleIds: List<String>?) =
    VideoPackage(
        link = link.toLink(linkedArticleIds),
        stories = stories.map { it.toContent() },
        languageCode = languageCode,
        updated = updated?.time,
        supportedWidths = supportedWidths
    )

/**
 * When a story has no media source, a fixed placeholder Media built from constant values takes its
 * place, so video is never null.
 */
private fun IndexData.VideoPortraitStory.toContent(): VideoPortraitStory =
    VideoPortraitStory(
        id = this.id,
        url = url,
        text = title,
        subtext = summary,
        section = section,
        image = imageSource?.toImage(),
        video = mediaSource?.toMedia()
            ?: Media(Media.Source("", Media.Source.Type.Video, false, false, 0L, 0.0f, ""))
    )

/**
 * The aspect ratio string is parsed leniently, so an absent or unparsable value becomes null
 * instead of throwing. The type is always video, regardless of the source.
 */
private fun MediaSource.toMedia(): Media =
    Media(
        source = Media.Source(
            id = id,
            type = Media.Source.Type.Video,
            duration = duration,
            aspectRatio = aspectRatio?.toFloatOrNull(),
            isLive = isLive,
            canAutoPlay = canAutoPlay
        )
    )
