package uk.co.quarator.chrysalis.abl.mapping

import android.content.res.Resources
import timber.log.Timber
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableItemRubik
import uk.co.quarator.chrysalis.content.badge.BreakingBadge as ChrysalisBreakingBadge
import uk.co.quarator.chrysalis.content.span.BoldSpanRange
import uk.co.quarator.chrysalis.content.span.CrossheadSpanRange
import uk.co.quarator.chrysalis.content.span.IntroSpanRange
import uk.co.quarator.chrysalis.content.span.ItalicSpanRange
import uk.co.quarator.chrysalis.content.span.LinkSpanRange
import uk.co.quarator.chrysalis.content.span.PlainSpanRange
import uk.co.quarator.chrysalis.content.span.Text
import uk.co.quarator.chrysalis.content.promo.EmphasisedPromoCard
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard
import uk.co.quarator.chrysalis.content.promo.SquareTextOverImagePromoCard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SwipeableContent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.AudioBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.GalleryBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.LiveBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.OrderedBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.UnrecognisedBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.VideoBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.PostHeading
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Quote
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.RelatedTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionTitle
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.UnrecognisedContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ExactWidth
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.Legacy
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.NoWidth
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.SpecificWidths
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.UnrecognisedImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.WidthMultipleOf
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromImageCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromPaletteCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GridCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.NoPaddingCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ScaledMotionCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.UnrecognisedCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.EmphasisSpan
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.LinkSpan
import uk.co.quarator.rubik.abl.mapping.toCarouselPalette
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.content.UnsupportedContent
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.carousel.UnsupportedCarousel
import uk.co.quarator.rubik.content.promo.GalleryPromoCard
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.promo.UnsupportedPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.UnsupportedMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner as ChrysalisCallToActionBanner
import uk.co.quarator.rubik.content.Byline as RubikByline
import uk.co.quarator.rubik.content.Copyright as RubikCopyright
import uk.co.quarator.rubik.content.Headline as RubikHeadline
import uk.co.quarator.rubik.content.Image as RubikImage
import uk.co.quarator.rubik.content.LinkButton as RubikLinkButton
import uk.co.quarator.rubik.content.PostHeading as RubikPostHeading
import uk.co.quarator.rubik.content.Quote as RubikQuote
import uk.co.quarator.rubik.content.RelatedTopic as RubikRelatedTopic
import uk.co.quarator.rubik.content.SectionHeader as RubikSectionHeader
import uk.co.quarator.rubik.content.SectionTitle as RubikSectionTitle
import uk.co.quarator.rubik.content.SocialEmbed as RubikSocialEmbed
import uk.co.quarator.rubik.content.Topic as RubikTopic
import uk.co.quarator.rubik.content.TopicButton as RubikTopicButton
import uk.co.quarator.rubik.content.TrackedEvent as RubikTrackedEvent
import uk.co.quarator.rubik.content.badge.AudioBadge as RubikAudioBadge
import uk.co.quarator.rubik.content.badge.Badge as RubikBadge
import uk.co.quarator.rubik.content.badge.GalleryBadge as RubikGalleryBadge
import uk.co.quarator.rubik.content.badge.LiveBadge as RubikLiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge as RubikOrderedBadge
import uk.co.quarator.rubik.content.badge.UnsupportedBadge as RubikUnsupportedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge as RubikVideoBadge

/**
 * Maps a content page to rubik items. An item the app does not recognise, or one that cannot be
 * mapped (a link without a destination, for one), fails the whole page when
 * failOnUnrecognisedOrInvalidItems is set; otherwise it is left out. Known items without a rubik
 * form become UnsupportedContent. The items of collections, billboards and promo grids are laid
 * out as promo cards, in tablet form on screens at least 600dp wide at their narrowest.
 */
fun ContentResponse.toEntity(
    resources: Resources,
    failOnUnrecognisedOrInvalidItems: Boolean,
): ContentResponseRubik {
    val isTablet = resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
    val mapped = items.flatMap { item ->
        try {
            item.toEntities(isTablet, failOnUnrecognisedOrInvalidItems)
        } catch (e: RuntimeException) {
            if (failOnUnrecognisedOrInvalidItems) throw e
            Timber.w(e, "Dropped the content item %s", item::class.java.simpleName)
            emptyList()
        }
    }
    return ContentResponseRubik(
        items = mapped,
        trackers = trackers,
        metadata = metadata,
        swipeableContentsRubik = extras?.filterIsInstance<SwipeableContent>()?.map { it.toEntity() },
    )
}

private const val TABLET_MIN_WIDTH_DP = 600

private fun ContentItem.toEntities(isTablet: Boolean, failOnUnrecognised: Boolean): List<Content> =
    when (this) {
        is UnrecognisedContentItem ->
            if (failOnUnrecognised) throw IllegalStateException("Unrecognised content item") else emptyList()
        is StoryPromo -> listOf(toPromoCard())
        is SimpleCollection -> items.mapNotNull { it.mapOrDrop(failOnUnrecognised) { toCollectionPromo(isTablet) } }
        is HierarchicalCollection -> items.mapNotNull { it.mapOrDrop(failOnUnrecognised) { toCollectionPromo(isTablet) } }
        is SimplePromoGrid -> items.mapNotNull { it.mapOrDrop(failOnUnrecognised) { toCollectionPromo(isTablet) } }
        is Billboard -> items.mapNotNull { it.mapOrDrop(failOnUnrecognised) { toCollectionPromo(isTablet) } }
        is Carousel -> listOf(toCarousel(isTablet, failOnUnrecognised))
        is Headline -> listOf(
            RubikHeadline(
                text, lastPublished ?: firstPublished ?: 0L, topic?.toEntity(),
                byline?.contributors?.firstOrNull()?.let { RubikByline(it.name, it.image?.toEntity(), it.role) },
                languageCode, readTimeMinutes?.toInt(),
            ),
        )
        is SectionHeader -> listOf(RubikSectionHeader(text, link?.toEntity()))
        is CollectionHeader -> listOf(RubikSectionHeader(text, link?.toEntity()))
        is Copyright -> listOf(RubikCopyright(lastUpdated))
        is Image -> listOf(toEntity())
        is VideoPortraitStory -> listOf(toEntity())
        is RelatedTopic -> listOf(RubikRelatedTopic(text, link?.toEntity()))
        is Quote -> listOf(RubikQuote(text, source, sourceTitle))
        is SectionTitle -> listOf(
            RubikSectionTitle(
                when (section) {
                    SectionTitle.Section.STORY -> RubikSectionTitle.Section.Story
                    SectionTitle.Section.TOPIC -> RubikSectionTitle.Section.Topic
                },
            ),
        )
        is TextContainer -> listOf(toEntity())
        is ContentList -> listOf(
            MarkupList(
                listItems.map { Markup(it.text, "PLAIN") },
                if (ordering == ContentList.Ordering.ORDERED) MarkupList.Ordering.Ordered else MarkupList.Ordering.Unordered,
            ),
        )
        is ImageContainer -> listOf(image.toEntity())
        // The post heading's cell shows one byline: the first contributor's.
        is PostHeading -> listOf(
            RubikPostHeading(
                firstPublished, title, subtitle, contextualTime,
                byline?.contributors?.firstOrNull()?.let { RubikByline(it.name, it.image?.toEntity(), it.role) },
            ),
        )
        is SocialEmbed -> listOf(RubikSocialEmbed(platform.name, url, id.orEmpty()))
        is CallToActionBanner ->
            listOf(ChrysalisCallToActionBanner(title, subtitle, buttons.map { RubikLinkButton(it.title, it.link.toEntity()) }))
        // Loading until the screen has read the reader's follows and set the button's state.
        is TopicButton ->
            listOf(RubikTopicButton(resourceId, topic.text, TopicButtonState.Loading, trackedEvents.filterNotNull().map { it.toEntity() }))
        else -> listOf(UnsupportedContent)
    }

/**
 * A block of text as the rich text cell draws it: an introduction, crosshead or heading styles the
 * whole text, body text stays plain; its bold, italic and link spans follow. A range ends at
 * start + length, where the cell's span decorator ends it.
 */
private fun TextContainer.toEntity(): Text {
    val whole = when (containerType) {
        TextContainer.ContainerType.Introduction -> IntroSpanRange(0, text.text.length)
        TextContainer.ContainerType.Crosshead, TextContainer.ContainerType.Heading, TextContainer.ContainerType.Subheading ->
            CrossheadSpanRange(0, text.text.length)
        TextContainer.ContainerType.Body, TextContainer.ContainerType.Other -> PlainSpanRange(0, text.text.length)
    }
    return Text(
        text.text,
        listOf(whole) + text.spans.map { span ->
            val end = span.startIndex + span.length
            when (span) {
                is LinkSpan -> LinkSpanRange(span.startIndex, end, span.link.toEntity())
                is EmphasisSpan -> when (span.attribute) {
                    "bold" -> BoldSpanRange(span.startIndex, end)
                    "italic" -> ItalicSpanRange(span.startIndex, end)
                    else -> PlainSpanRange(span.startIndex, end)
                }
            }
        },
    )
}

/**
 * A collection lays its promos out large on tablets and as small horizontal cards on phones.
 */
private fun StoryPromo.toCollectionPromo(isTablet: Boolean): PromoCard =
    if (isTablet) {
        LargePromoCard(languageCode, updated, text, link.toEntity(), subText, topic?.toEntity(), image?.toEntity(), badgeEntities(), uasToken)
    } else {
        SmallHorizontalPromoCard(languageCode, updated, text, link.toEntity(), subText, topic?.toEntity(), image?.toEntity(), badgeEntities(), uasToken)
    }

/**
 * The card follows the promo's style; styles without a card of their own become
 * UnsupportedPromoCard.
 */
fun StoryPromo.toPromoCard(): PromoCard {
    val link = link.toEntity()
    val topic = topic?.toEntity()
    val image = image?.toEntity()
    val badges = badgeEntities()
    return when (style) {
        StoryPromo.Style.TEXT_PROMO_CARD -> TextOnlyPromoCard(text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.IMAGE_LED_PROMO_CARD -> ImageLedPromoCard(text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.GALLERY_PROMO_CARD -> GalleryPromoCard(text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.VIDEO_PACKAGE_PROMO_CARD ->
            VideoPackagePromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.SMALL_VERTICAL_PROMO_CARD ->
            SmallVerticalPromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD ->
            SmallHorizontalPromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.SMALL_CAROUSEL_PROMO_CARD ->
            SmallCarouselPromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.LARGE_PROMO_CARD ->
            LargePromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.SQUARE_PROMO_CARD -> SquarePromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.EMPHASISED_PROMO_CARD -> EmphasisedPromoCard(languageCode, updated, text, link, subText, topic, image, badges, uasToken)
        StoryPromo.Style.SQUARE_TEXT_OVER_IMAGE_PROMO_CARD -> SquareTextOverImagePromoCard(text, link, subText, topic, image, badges, uasToken)
        else -> UnsupportedPromoCard(text, link, subText, topic, image, badges, uasToken)
    }
}

private fun StoryPromo.badgeEntities(): List<RubikBadge> = badges.orEmpty().map { it.toEntity() }

private inline fun <T : Any, R : Any> T.mapOrDrop(failOnUnrecognised: Boolean, map: T.() -> R): R? =
    try {
        map()
    } catch (e: RuntimeException) {
        if (failOnUnrecognised) throw e
        Timber.w(e, "Dropped the content item %s", this::class.java.simpleName)
        null
    }

private fun Carousel.toCarousel(isTablet: Boolean, failOnUnrecognised: Boolean) =
    items.flatMap { it.mapOrDrop(failOnUnrecognised) { toEntities(isTablet, failOnUnrecognised) }.orEmpty() }.let { children ->
        val events = trackedEvents.filterNotNull().map { it.toEntity() }
        when (val presentation = presentation) {
            is ColourFromImageCarouselPresentation ->
                ColourFromImageCarousel(presentation.sourceImage?.toEntity(), children, aspectRatio, hasPageIndicator, null, events)
            is ColourFromPaletteCarouselPresentation ->
                ColourFromPaletteCarousel(presentation.paletteName.toCarouselPalette(), children, aspectRatio, hasPageIndicator, null, events)
            is GridCarouselPresentation -> GridCarousel(children, aspectRatio, hasPageIndicator, null, events, presentation.numberOfRows)
            NoPaddingCarouselPresentation -> NoPaddingCarousel(children, aspectRatio, hasPageIndicator, null, events)
            ScaledMotionCarouselPresentation -> ScaledMotionCarousel(children, aspectRatio, hasPageIndicator, null, events)
            UnrecognisedCarouselPresentation -> UnsupportedCarousel(children, aspectRatio, hasPageIndicator, null, events)
        }
    }

fun Badge.toEntity(): RubikBadge = when (this) {
    is VideoBadge -> RubikVideoBadge(brand.value, duration)
    is AudioBadge -> RubikAudioBadge(brand.value, duration)
    is LiveBadge -> RubikLiveBadge(brand.value, text)
    is OrderedBadge -> RubikOrderedBadge(brand.value, text)
    is GalleryBadge -> RubikGalleryBadge(brand.value, text)
    is BreakingBadge -> ChrysalisBreakingBadge(brand.value, text)
    UnrecognisedBadge -> RubikUnsupportedBadge
}

fun Topic.toEntity(): RubikTopic = RubikTopic(text, link?.toEntity())

fun Image.toEntity(): RubikImage = RubikImage(source.toEntity(), link?.toEntity(), metadata?.toEntity())

private fun ImageSource.toEntity() = RubikImage.Source(url, sizingMethod.toEntity(), aspectRatio)

private fun ImageMetadata.toEntity() = RubikImage.Metadata(altText, caption, copyrightText)

private fun ImageSizingMethod.toEntity() = when (this) {
    is ExactWidth -> ExactWidthMethod(widthToken)
    is Legacy -> LegacyMethod(expectsWidth, supportedWidths)
    NoWidth -> NoWidthMethod
    is SpecificWidths -> SpecificWidthsMethod(widthToken, widths)
    is WidthMultipleOf -> WidthMultipleOfMethod(widthToken, multipleOf, min, max)
    UnrecognisedImageSizingMethod -> UnsupportedMethod
}

private fun TrackedEvent.toEntity() = RubikTrackedEvent(event, trackers.map { it.toEntity() })

private fun SwipeableContent.toEntity() = SwipeableContentRubik(
    groupId = extrasId,
    swipeableItemsRubik = items.map { item ->
        SwipeableItemRubik(item.swipeItemId, item.link.toEntity(), item.trackedEvents.filterNotNull().map { it.toEntity() })
    },
)
