/*
 * Builds one fixed graph of ABL schema objects as mock data and exposes each piece through a
 * public read-only property. The private values are assembled bottom-up. Two destinations and a
 * single tracker list form one Link. That same Link is reused by the collection header, both
 * buttons, both chips, the section header, the topic, the image and the story promo. The story
 * promo is in turn placed in the carousel and both billboards, so identity and equality checks
 * across these objects line up. Each public getter returns the stored instance rather than
 * building a new one.
 */
package uk.co.quarator.chrysalis.ablinteractor.mapper

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Chip
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SectionHeaderStyle
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.LiveBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Carousel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ChipList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ExactWidth
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.AudioPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.NoPaddingCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.EmphasisSpan

/**
 * Uses the ABL source format with video presentation. The second destination differs in format,
 * presentation and path, so the pair covers two distinct cases.
 */
private val videoDestination = Destination(
    Destination.SourceFormat.ABL,
    "https://api.example/fd/preview/abl?clientName=Chrysalis&clientVersion=pre-1&fablPreview=true&page=av%2Ffootball%2F56183688&service=sport&type=videowall",
    "/sport/av/football/56183688",
    VideoPresentation
)

private val appActionDestination = Destination(
    Destination.SourceFormat.APP_ACTION,
    "https://api.example/fd/",
    "/sport/av/football/561836882",
    AudioPresentation
)

/**
 * Consumers depend on this order: the video destination is first, matching mockAblDestination1.
 */
private val destinations: List<Destination> = listOf(videoDestination, appActionDestination)

private val atiTrackerPayload: Map<String, String> = mapOf(
    "page_title" to "discovery",
    "bbc_content_type" to "index",
    "bbc_producer" to "NEWS",
    "countername" to "news.discovery.page",
    "name" to "discovery::page::news.discovery.page",
)

/**
 * The only tracker in this file. The trackers list built from it is shared by the link and by both
 * tracked events.
 */
private val atiTracker = Tracker("ati_v2", atiTrackerPayload)
private val trackers: List<Tracker> = listOf(atiTracker)

/**
 * Single shared link: every object below that takes a link receives this exact instance.
 */
private val link = Link(destinations, trackers)
private val collectionHeader = CollectionHeader("CollectionHeader text", link, "CollectionHeader subtitle")
private val linkButton1 = LinkButton("LinkButton1 title", link)
private val linkButton2 = LinkButton("LinkButton2 title", link)
private val linkButtons = listOf(linkButton1, linkButton2)
private val callToActionBanner = CallToActionBanner("CallToActionBanner title", "CallToActionBanner subtitle", linkButtons)
private val chip1 = Chip("Chip1 title", link)
private val chip2 = Chip("Chip2 title", link)
/**
 * Both chips share the link, so they differ only in title.
 */
private val chipList = ChipList(listOf(chip1, chip2))
private val trackedEvent1 = TrackedEvent("mockAblTrackedEvent1 event", trackers)
private val trackedEvent2 = TrackedEvent("mockAblTrackedEvent2 event", trackers)
private val trackedEvents = listOf(trackedEvent1, trackedEvent2)
private val style = SectionHeaderStyle.SMALL
private val sectionHeader = SectionHeader("mockAblSectionHeader text", link, style)
private val topic = Topic("mockAblTopic text", link)
/**
 * Two emphasis spans with different styles give the text a non-empty span list.
 */
private val text = Text("mockAblText text", listOf(
    EmphasisSpan("bold", 0, 4),
    EmphasisSpan("italic", 5, 7)
))
private val source = ImageSource("mockAblImage source url", ExactWidth("mockAblImage sizing token"), 1.2f)
private val metadata = ImageMetadata("mockAblImage altText", "mockAblImage caption", "mockAblImage copyrightText", text)
private val image = Image(source, link, metadata)
private val copyright = Copyright(MOCK_EPOCH)
private val brand = Brand.NEWS
private val liveBadge = LiveBadge("mockAblLiveBadge text", brand)
private val breakingBadge = BreakingBadge(brand, "mockAblBreakingBadge text")
/**
 * Holds the topic, the image and both badges. The badges are typed as List<Badge> so the live and
 * breaking badges can sit in one list.
 */
private val storyPromo = StoryPromo(
    StoryPromo.Style.LARGE_PROMO_CARD,
    "en",
    "mockAblStoryPromo text",
    link,
    "mockAblStoryPromo subText",
    "mockAblStoryPromo uasToken",
    MOCK_EPOCH,
    topic,
    image,
    listOf<Badge>(liveBadge, breakingBadge),
)

/**
 * Contains the same story promo instance twice, along with the shared tracked events.
 */
private val carousel = Carousel(
    listOf(storyPromo, storyPromo),
    4.0f,
    NoPaddingCarouselPresentation,
    false,
    trackedEvents,
)

/**
 * The two billboards differ only in item count: one versus two of the same promo.
 */
private val billboardWith1Item = Billboard(listOf(storyPromo))
private val billboardWith2Items = Billboard(listOf(storyPromo, storyPromo))

/**
 * Each getter returns the stored private instance, so repeated reads give the identical object and
 * the backing references cannot be reassigned from outside.
 */
val mockAblAtiTrackerPayload: Map<String, String> get() = atiTrackerPayload
val mockAblAtiTracker: Tracker get() = atiTracker
val mockAblBillboardWith1Item: Billboard get() = billboardWith1Item
val mockAblBillboardWith2Items: Billboard get() = billboardWith2Items
val mockAblBreakingBadge: BreakingBadge get() = breakingBadge
val mockAblCallToActionBanner: CallToActionBanner get() = callToActionBanner
val mockAblCarousel: Carousel get() = carousel
val mockAblChip1: Chip get() = chip1
val mockAblChip2: Chip get() = chip2
val mockAblChipList: ChipList get() = chipList
val mockAblCollectionHeader: CollectionHeader get() = collectionHeader
val mockAblCopyright: Copyright get() = copyright
val mockAblDestination1: Destination get() = videoDestination
val mockAblDestination2: Destination get() = appActionDestination
val mockAblDestinations: List<Destination> get() = destinations
val mockAblImage: Image get() = image
val mockAblLink: Link get() = link
val mockAblLinkButton1: LinkButton get() = linkButton1
val mockAblLinkButton2: LinkButton get() = linkButton2
val mockAblLinkButtons: List<LinkButton> get() = linkButtons
val mockAblLiveBadge: LiveBadge get() = liveBadge
val mockAblSectionHeader: SectionHeader get() = sectionHeader
val mockAblStoryPromo: StoryPromo get() = storyPromo
val mockAblText: Text get() = text
val mockAblTopic: Topic get() = topic
val mockAblTrackedEvent1: TrackedEvent get() = trackedEvent1
val mockAblTrackedEvent2: TrackedEvent get() = trackedEvent2
val mockAblTrackedEvents: List<TrackedEvent> get() = trackedEvents
val mockAblTrackers: List<Tracker> get() = trackers

/**
 * A const val is inlined at compile time, which is why the uses above its declaration work. It is
 * the only timestamp in this data.
 */
const val MOCK_EPOCH = 1661423835843L
