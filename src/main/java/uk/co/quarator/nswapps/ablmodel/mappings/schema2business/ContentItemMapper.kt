/*
 * Converts schema-layer content items into their business-layer counterparts. The public map
 * checks the concrete schema type and hands it to one private mapper per item kind. Each mapper
 * builds the business object field by field: plain values are copied, and links, timestamps,
 * topics, images, media, weather, chips, contributors and tracked events go to mappers supplied by
 * the shared MappingContext, or to a fresh ImageMapper or TextMapper built over it. Container
 * items reuse the private mappers for their children, except Carousel, which sends each child back
 * through map so nested items get the same failure handling. A MappingException raised inside map
 * either propagates or turns the item into null, depending on the context's
 * failOnUnrecognisedItems flag.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.DailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Headline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.PostHeading
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Quote
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.RelatedTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionHeaderStyle
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionTitle
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryCover
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TimestampByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicUpsell
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.VideoPackage
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.VideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SectionHeaderStyle as SchemaSectionHeaderStyle
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Billboard as SchemaBillboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Byline as SchemaByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CallToActionBanner as SchemaCallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Carousel as SchemaCarousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ChipList as SchemaChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CollectionHeader as SchemaCollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentList as SchemaContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Copyright as SchemaCopyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.DailyBriefingPromo as SchemaDailyBriefingPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Headline as SchemaHeadline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.HierarchicalCollection as SchemaHierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image as SchemaImage
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ImageContainer as SchemaImageContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Media as SchemaMedia
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.PostHeading as SchemaPostHeading
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Quote as SchemaQuote
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.RelatedTopic as SchemaRelatedTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionHeader as SchemaSectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionTitle as SchemaSectionTitle
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimpleCollection as SchemaSimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimplePromoGrid as SchemaSimplePromoGrid
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SocialEmbed as SchemaSocialEmbed
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryCover as SchemaStoryCover
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo as SchemaStoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TextContainer as SchemaTextContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TimestampByline as SchemaTimestampByline
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicButton as SchemaTopicButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TopicUpsell as SchemaTopicUpsell
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.UnrecognisedContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPackage as SchemaVideoPackage
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory as SchemaVideoPortraitStory
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.WeatherPromoSummary as SchemaWeatherPromoSummary

/**
 * The context is the only state held. Every sub-mapper and the failure flag read in map come from
 * it, so a ContentItemMapper is exactly as strict or lenient as the context it was built with.
 */
class ContentItemMapper(private val mappingContext: MappingContext) {

    /**
     * The schema body becomes text, and the button goes through the link mapper's mapButton, the
     * same call used for each banner button in mapCallToActionBanner.
     */
    private fun mapTopicUpsell(
        schemaTopicUpsell: SchemaTopicUpsell
    ) = TopicUpsell(
        heading = schemaTopicUpsell.heading,
        text = schemaTopicUpsell.body,
        button = mappingContext.linkMapper().mapButton(schemaTopicUpsell.button),
    )

    /**
     * Stories are mapped one to one and in order through mapVideoPortraitStory, so an empty schema
     * list gives an empty list. The link is required and uses map, while the update time uses
     * mapOptional.
     */
    private fun mapVideoPackage(
        schemaVideoPackage: SchemaVideoPackage,
    ) = VideoPackage(
        link = mappingContext.linkMapper().map(schemaVideoPackage.link),
        stories = schemaVideoPackage.stories.map(::mapVideoPortraitStory),
        language = schemaVideoPackage.languageCode,
        lastUpdated = mappingContext.timestampMapper().mapOptional(schemaVideoPackage.updated),
        supportedWidths = schemaVideoPackage.supportedWidths,
    )

    /**
     * Builds a portrait story whose media goes through mapMedia and whose optional picture goes
     * through a fresh ImageMapper over the same context. The remaining fields are copied as they
     * stand from the schema object's fields.
     */
    private fun mapVideoPortraitStory(
        schemaVideoPortraitStory: SchemaVideoPortraitStory
    ) = VideoPortraitStory(
        id = schemaVideoPortraitStory.id,
        headline = schemaVideoPortraitStory.url,
        multimediaPackageId = schemaVideoPortraitStory.text,
        media = mapMedia(schemaVideoPortraitStory.media),
        subtext = schemaVideoPortraitStory.subtext,
        section = schemaVideoPortraitStory.section,
        picture = ImageMapper(mappingContext).mapOptional(schemaVideoPortraitStory.image),
    )


    /**
     * Location and forecast both go through the context's weather mapper, which is fetched
     * separately for each field, while period is copied unchanged.
     */
    private fun mapWeatherPromoSummary(
        weatherPromoSummary: SchemaWeatherPromoSummary
    ) = WeatherPromoSummary(
        period = weatherPromoSummary.period,
        location = mappingContext.weatherMapper().mapLocation(weatherPromoSummary.location),
        forecast = mappingContext.weatherMapper().mapForecast(weatherPromoSummary.forecast),
        trackedEvents = mappingContext.trackedEventMapper().map(weatherPromoSummary.trackedEvents),
    )

    /**
     * Each item is a story promo mapped in order with mapStoryPromo. No child is filtered, so an
     * exception from any one promo leaves the whole billboard without a result. Carousel differs
     * here, because it drops failed children through map.
     */
    private fun mapBillboard(
        schemaBillboard: SchemaBillboard
    ) = Billboard(
        items = schemaBillboard.items.map(::mapStoryPromo)
    )

    /**
     * Null contributors stay null and an empty list stays empty. Otherwise each contributor goes
     * through the context's contributor mapper in order.
     */
    private fun mapByline(
        schemaByline: SchemaByline
    ) = Byline(
        contributors = schemaByline.contributors?.map { mappingContext.contributorMapper().map(it) }
    )


    /**
     * Unlike the other containers, children go through the public map, so each child is dispatched
     * and caught on its own. With failOnUnrecognisedItems off, an unrecognised child becomes null
     * and mapNotNull drops it: three schema items with one unrecognised give a carousel of two.
     * With the flag on, the child's exception propagates and the carousel fails too.
     */
    private fun mapCarousel(
        schemaCarousel: SchemaCarousel
    ) = Carousel(
        items = schemaCarousel.items.mapNotNull(::map),
        aspectRatio = schemaCarousel.aspectRatio,
        presentation = mappingContext.carouselPresentationMapper().map(schemaCarousel.presentation),
        hasPageIndicator = schemaCarousel.hasPageIndicator,
        trackedEvents = mappingContext.trackedEventMapper().map(schemaCarousel.trackedEvents)
    )

    /**
     * Chips are mapped one by one, in order, by the context's chip mapper, so the list keeps its
     * length.
     */
    private fun mapChipList(
        schemaChipList: SchemaChipList
    ) = ChipList(
        items = schemaChipList.items.map { mappingContext.chipMapper().map(it) }
    )

    /**
     * Only the link is optional and goes through mapOptional; text and subtitle are copied
     * unchanged.
     */
    private fun mapCollectionHeader(
        schemaCollectionHeader: SchemaCollectionHeader
    ) = CollectionHeader(
        text = schemaCollectionHeader.text,
        link = mappingContext.linkMapper().mapOptional(schemaCollectionHeader.link),
        subtitle = schemaCollectionHeader.subtitle,
    )

    /**
     * Each list item is converted by a fresh TextMapper. The ordering when below must cover both
     * schema orderings, so a new schema ordering must be added here before this compiles.
     */
    private fun mapContentList(
        schemaContentList: SchemaContentList
    ) = ContentList(
        listItems = schemaContentList.listItems.map { TextMapper(mappingContext).map(it) },
        ordering = when (schemaContentList.ordering) {
            SchemaContentList.Ordering.ORDERED -> ContentList.Ordering.ORDERED
            SchemaContentList.Ordering.UNORDERED -> ContentList.Ordering.UNORDERED
        }
    )

    /**
     * Keeps only the calendar year of the last update. The timestamp is turned into a local date
     * in the device's current default time zone, so the year can differ between zones. For
     * example, an instant at 23:30 UTC on 31 December gives the following year in a zone at UTC+1
     * and the same year in UTC.
     */
    private fun mapCopyright(
        schemaCopyright: SchemaCopyright
    ) = Copyright(
        year = mappingContext.timestampMapper().map(
            schemaCopyright.lastUpdated
        ).toLocalDateTime(TimeZone.currentSystemDefault()).date.year
    )

    /**
     * Every schema button becomes a business button in order through mapButton, so an empty list
     * gives a banner with no buttons.
     */
    private fun mapCallToActionBanner(
        schemaCallToActionBanner: SchemaCallToActionBanner
    ) = CallToActionBanner(
        title = schemaCallToActionBanner.title,
        subtitle = schemaCallToActionBanner.subtitle,
        buttons = schemaCallToActionBanner.buttons.map { mappingContext.linkMapper().mapButton(it) },
    )

    /**
     * The schema subtitle becomes the description. The link is required and is mapped with map
     * rather than mapOptional.
     */
    private fun mapDailyBriefingPromo(
        dailyBriefingPromo: SchemaDailyBriefingPromo
    ) = DailyBriefingPromo(
        title = dailyBriefingPromo.title,
        description = dailyBriefingPromo.subtitle,
        link = mappingContext.linkMapper().map(dailyBriefingPromo.link),
    )


    /**
     * A null byline stays null rather than becoming an empty Byline.
     */
    private fun mapHeadline(
        schemaHeadline: SchemaHeadline
    ) = Headline(
        text = schemaHeadline.text,
        firstPublished = mappingContext.timestampMapper().mapOptional(schemaHeadline.firstPublished),
        lastPublished = mappingContext.timestampMapper().mapOptional(schemaHeadline.lastPublished),
        topic = mappingContext.topicMapper().mapOptional(schemaHeadline.topic),
        byline = schemaHeadline.byline?.let(::mapByline),
        languageCode = schemaHeadline.languageCode,
        readTimeMinutes = schemaHeadline.readTimeMinutes,
    )

    /**
     * Children are story promos only, mapped in order. The shape matches Billboard,
     * SimpleCollection and SimplePromoGrid, which differ only in the wrapper type built.
     */
    private fun mapHierarchicalCollection(
        schemaHierarchicalCollection: SchemaHierarchicalCollection
    ) = HierarchicalCollection(
        items = schemaHierarchicalCollection.items.map(::mapStoryPromo)
    )

    /**
     * The image is required here and goes through a fresh ImageMapper's map. Story promos and
     * media instead use the context's imageMapper with mapOptional.
     */
    private fun mapImageContainer(
        schemaImageContainer: SchemaImageContainer
    ) = ImageContainer(
        image = ImageMapper(mappingContext).map(schemaImageContainer.image)
    )

    /**
     * Only the source is required; image and metadata use the optional variants. Called directly
     * for Media items and once for each VideoPortraitStory inside a video package.
     */
    private fun mapMedia(
        schemaMedia: SchemaMedia,
    ) = Media(
        source = mappingContext.mediaMapper().mapMediaSource(schemaMedia.source),
        image = mappingContext.imageMapper().mapOptional(schemaMedia.image),
        metadata = mappingContext.mediaMapper().mapMediaMetadataOptional(schemaMedia.metadata),
    )

    /**
     * Unlike Headline, the first published time is required and mapped with map, not mapOptional.
     * A null byline stays null rather than becoming an empty Byline.
     */
    private fun mapPostHeading(
        schemaPostHeading: SchemaPostHeading
    ) = PostHeading(
        firstPublished = mappingContext.timestampMapper().map(schemaPostHeading.firstPublished),
        title = schemaPostHeading.title,
        subtitle = schemaPostHeading.subtitle,
        contextualTime = schemaPostHeading.contextualTime,
        byline = schemaPostHeading.byline?.let(::mapByline)
    )

    /**
     * A plain copy of three fields, with no context mapper involved.
     */
    private fun mapQuote(
        schemaQuote: SchemaQuote
    ) = Quote(
        text = schemaQuote.text,
        source = schemaQuote.source,
        sourceTitle = schemaQuote.sourceTitle,
    )

    /**
     * The link is optional, so a topic may be shown without a
     * destination.
     */
    private fun mapRelatedTopic(
        schemaRelatedTopic: SchemaRelatedTopic
    ) = RelatedTopic(
        text = schemaRelatedTopic.text,
        link = mappingContext.linkMapper().mapOptional(schemaRelatedTopic.link),
    )

    /**
     * A missing style stays null. A present style is matched against both schema styles with no
     * else branch, so adding a schema style breaks compilation here until it is mapped.
     */
    private fun mapSectionHeader(
        schemaSectionHeader: SchemaSectionHeader,
    ) = SectionHeader(
        text = schemaSectionHeader.text,
        link = mappingContext.linkMapper().mapOptional(schemaSectionHeader.link),
        style = schemaSectionHeader.style?.let { style -> when(style) {
            SchemaSectionHeaderStyle.SMALL -> SectionHeaderStyle.SMALL
            SchemaSectionHeaderStyle.REGULAR -> SectionHeaderStyle.REGULAR
        } },
    )

    /**
     * The section is required and is converted by name between the two enums, with no fallback
     * branch.
     */
    private fun mapSectionTitle(
        schemaSectionTitle: SchemaSectionTitle
    ) = SectionTitle(
        section = when (schemaSectionTitle.section) {
            SchemaSectionTitle.Section.STORY -> SectionTitle.Section.STORY
            SchemaSectionTitle.Section.TOPIC -> SectionTitle.Section.TOPIC
        }
    )

    /**
     * Same promo-list mapping as mapHierarchicalCollection, wrapped in a SimpleCollection.
     */
    private fun mapSimpleCollection(
        schemaSimpleCollection: SchemaSimpleCollection
    ) = SimpleCollection(
        items = schemaSimpleCollection.items.map(::mapStoryPromo)
    )


    /**
     * Same promo-list mapping again, wrapped in a SimplePromoGrid.
     */
    private fun mapSimplePromoGrid(
        schemaSimplePromoGrid: SchemaSimplePromoGrid
    ) = SimplePromoGrid(
        items = schemaSimplePromoGrid.items.map(::mapStoryPromo)
    )

    /**
     * Platforms map by name, including UNKNOWN, so a schema embed with an UNKNOWN platform still
     * maps instead of raising an exception. The url and id are copied.
     */
    private fun mapSocialEmbed(
        schemaSocialEmbed: SchemaSocialEmbed
    ) = SocialEmbed(
        platform = when(schemaSocialEmbed.platform) {
            SchemaSocialEmbed.Platform.TWITTER -> SocialEmbed.Platform.TWITTER
            SchemaSocialEmbed.Platform.INSTAGRAM -> SocialEmbed.Platform.INSTAGRAM
            SchemaSocialEmbed.Platform.FACEBOOK -> SocialEmbed.Platform.FACEBOOK
            SchemaSocialEmbed.Platform.UNKNOWN -> SocialEmbed.Platform.UNKNOWN
        },
        url = schemaSocialEmbed.url,
        id = schemaSocialEmbed.id,
    )

    /**
     * Reuses mapHeadline and mapTextContainer for the headline and summary, so their rules apply
     * here too: a null byline stays null and an Other summary becomes BODY. Image and link are
     * both required.
     */
    private fun mapStoryCover(
        storyCover: SchemaStoryCover
    ) = StoryCover(
        image = ImageMapper(mappingContext).map(storyCover.image),
        headline = mapHeadline(storyCover.headline),
        summary = mapTextContainer(storyCover.summary),
        link = mappingContext.linkMapper().map(storyCover.link),
    )

    /**
     * The style when has no else branch, so a new schema style fails
     * compilation until it is mapped here.
     */
    private fun mapStoryPromo(
        storyPromo: SchemaStoryPromo
    ) = StoryPromo(
        style = when (storyPromo.style) {
            SchemaStoryPromo.Style.GALLERY_PROMO_CARD -> StoryPromo.Style.GALLERY_PROMO_CARD
            SchemaStoryPromo.Style.LARGE_PROMO_CARD -> StoryPromo.Style.LARGE_PROMO_CARD
            SchemaStoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD -> StoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD
            SchemaStoryPromo.Style.SMALL_VERTICAL_PROMO_CARD -> StoryPromo.Style.SMALL_VERTICAL_PROMO_CARD
            SchemaStoryPromo.Style.SMALL_CAROUSEL_PROMO_CARD -> StoryPromo.Style.SMALL_CAROUSEL_PROMO_CARD
            SchemaStoryPromo.Style.IMAGE_LED_PROMO_CARD -> StoryPromo.Style.IMAGE_LED_PROMO_CARD
            SchemaStoryPromo.Style.VIDEO_PACKAGE_PROMO_CARD -> StoryPromo.Style.VIDEO_PACKAGE_PROMO_CARD
            SchemaStoryPromo.Style.EMPHASISED_PROMO_CARD -> StoryPromo.Style.EMPHASISED_PROMO_CARD
            SchemaStoryPromo.Style.PORTRAIT_PROMO_CARD -> StoryPromo.Style.PORTRAIT_PROMO_CARD
            SchemaStoryPromo.Style.HERO_PROMO_CARD -> StoryPromo.Style.HERO_PROMO_CARD
            SchemaStoryPromo.Style.TEXT_PROMO_CARD -> StoryPromo.Style.TEXT_PROMO_CARD
            SchemaStoryPromo.Style.BADGE_LED_PROMO_CARD -> StoryPromo.Style.BADGE_LED_PROMO_CARD
            SchemaStoryPromo.Style.HIGHLIGHTED_PROMO_CARD -> StoryPromo.Style.HIGHLIGHTED_PROMO_CARD
            SchemaStoryPromo.Style.SQUARE_PROMO_CARD -> StoryPromo.Style.SQUARE_PROMO_CARD
            SchemaStoryPromo.Style.SQUARE_TEXT_OVER_IMAGE_PROMO_CARD -> StoryPromo.Style.SQUARE_TEXT_OVER_IMAGE_PROMO_CARD
            SchemaStoryPromo.Style.IMPACTFUL_TEXT_PROMO_CARD -> StoryPromo.Style.IMPACTFUL_TEXT_PROMO_CARD
        },
        languageCode = storyPromo.languageCode,
        text = storyPromo.text,
        link = mappingContext.linkMapper().map(storyPromo.link),
        subText = storyPromo.subText,
        uasToken = storyPromo.uasToken,
        updated = mappingContext.timestampMapper().mapOptional(storyPromo.updated),
        topic = mappingContext.topicMapper().mapOptional(storyPromo.topic),
        image = mappingContext.imageMapper().mapOptional(storyPromo.image),
        badges = mappingContext.badgesMapper().mapOptional(storyPromo.badges),
    )

    /**
     * Maps the container type through the when below and converts the text with a fresh
     * TextMapper.
     */
    private fun mapTextContainer(
        textContainer: SchemaTextContainer
    ) = TextContainer(
        containerType = when(textContainer.containerType) {
            SchemaTextContainer.ContainerType.Body -> TextContainer.ContainerType.BODY
            // Other has no business counterpart and is folded into BODY, so after mapping a
            // container of type Other cannot be told apart from Body. The remaining four types
            // keep their names in upper case.
            SchemaTextContainer.ContainerType.Other -> TextContainer.ContainerType.BODY
            SchemaTextContainer.ContainerType.Introduction -> TextContainer.ContainerType.INTRODUCTION
            SchemaTextContainer.ContainerType.Crosshead -> TextContainer.ContainerType.CROSSHEAD
            SchemaTextContainer.ContainerType.Heading -> TextContainer.ContainerType.HEADING
            SchemaTextContainer.ContainerType.Subheading -> TextContainer.ContainerType.SUBHEADING
        },
        text = TextMapper(mappingContext).map(textContainer.text),
    )

    /**
     * The last update time is required here, unlike the optional times on Headline. A null byline
     * stays null.
     */
    private fun mapTimestampByline(
        timestampByline: SchemaTimestampByline
    ) = TimestampByline(
        byline = timestampByline.byline?.let(::mapByline),
        lastUpdated = mappingContext.timestampMapper().map(timestampByline.lastUpdated),
        languageCode = timestampByline.languageCode,
    )

    /**
     * The topic is required and goes through topicMapper().map, whereas Headline and StoryPromo
     * use mapOptional. The resourceId is copied unchanged.
     */
    private fun mapTopicButton(
        schemaTopicButton: SchemaTopicButton
    ) = TopicButton(
        topic = mappingContext.topicMapper().map(schemaTopicButton.topic),
        resourceId = schemaTopicButton.resourceId,
        trackedEvents = mappingContext.trackedEventMapper().map(schemaTopicButton.trackedEvents),
    )

    /**
     * Entry point for a single item, and also the per-child path for Carousel. It returns the
     * mapped business item, or null when a MappingException is caught and the flag is off. Only
     * MappingException is caught, so any other exception propagates whatever the flag says.
     */
    fun map(input: ContentItem): uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem? =
        try {
            // This when is the value of the try and has no else branch, so it must be exhaustive:
            // adding a schema content subtype stops compilation until a branch is added here.
            // Image and UnrecognisedContentItem both throw MappingException, so a bare image at
            // this level is handled like an unrecognised item.
            when (input) {
                is SchemaBillboard -> mapBillboard(input)
                is SchemaByline -> mapByline(input)
                is SchemaCallToActionBanner -> mapCallToActionBanner(input)
                is SchemaCarousel -> mapCarousel(input)
                is SchemaChipList -> mapChipList(input)
                is SchemaCollectionHeader -> mapCollectionHeader(input)
                is SchemaContentList -> mapContentList(input)
                is SchemaCopyright -> mapCopyright(input)
                is SchemaDailyBriefingPromo -> mapDailyBriefingPromo(input)
                is SchemaHeadline -> mapHeadline(input)
                is SchemaHierarchicalCollection -> mapHierarchicalCollection(input)
                is SchemaImage -> throw MappingException
                is SchemaImageContainer -> mapImageContainer(input)
                is SchemaMedia -> mapMedia(input)
                is SchemaPostHeading -> mapPostHeading(input)
                is SchemaQuote -> mapQuote(input)
                is SchemaRelatedTopic -> mapRelatedTopic(input)
                is SchemaSectionHeader -> mapSectionHeader(input)
                is SchemaSectionTitle -> mapSectionTitle(input)
                is SchemaSimpleCollection -> mapSimpleCollection(input)
                is SchemaSimplePromoGrid -> mapSimplePromoGrid(input)
                is SchemaSocialEmbed -> mapSocialEmbed(input)
                is SchemaStoryCover -> mapStoryCover(input)
                is SchemaStoryPromo -> mapStoryPromo(input)
                is SchemaTextContainer -> mapTextContainer(input)
                is SchemaTimestampByline -> mapTimestampByline(input)
                is SchemaTopicButton -> mapTopicButton(input)
                is SchemaTopicUpsell -> mapTopicUpsell(input)
                is SchemaVideoPackage -> mapVideoPackage(input)
                is SchemaVideoPortraitStory -> mapVideoPortraitStory(input)
                is SchemaWeatherPromoSummary -> mapWeatherPromoSummary(input)
                is UnrecognisedContentItem -> throw MappingException
            }
        } catch (exception: MappingException) {
            // With the flag on, the exception is rethrown, so one bad item fails the caller's
            // whole mapping. With it off, the item maps to null and callers such as mapCarousel's
            // mapNotNull drop it. When the flag is on, nested carousels catch and rethrow at each
            // level.
            if (mappingContext.failOnUnrecognisedItems)
                throw exception
            else
                null
        }
}
