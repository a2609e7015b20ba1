/*
 * Converts a list of content items from one schema into the display content types another renderer
 * consumes, walking the input in order and appending one or more results per item to a shared
 * mutable list. mapToAppCore is the only public entry point; it dispatches on each item's type to
 * add-helpers, which build render data through small extension converters for links, trackers,
 * topics, images, badges and timestamps. Each item's position decides spacing and view type:
 * whether it is first, and whether the item before it is a collection header. Unsupported items
 * are logged and, optionally, replaced by a text placeholder.
 */
package uk.co.quarator.chrysalis.ablinteractor.mapper

import java.time.ZoneId
import kotlinx.datetime.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardImage
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic as AppCoreTopic
import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker as AppCoreTracker
import uk.co.quarator.appcore.renderer.theme.api.model.CustomTheme
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link as AblLink
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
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
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.CollectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Copyright
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.HierarchicalCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SimpleCollection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.Legacy
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.SpecificWidths

object AblToAppCoreMapper {
    /**
     * Picks the image widths a renderer may request; any sizing method other than Legacy or
     * SpecificWidths, or a null list from either, falls back to a single width of 720.
     */
    private fun supportedWidths(method: ImageSizingMethod): List<Int> = method.let {
        when (it) {
            is Legacy -> it.supportedWidths
            is SpecificWidths -> it.widths
            else -> null
        } ?: listOf(720)
    }

    /**
     * Treats the input as milliseconds; for example a duration of 90000 is passed to the parser as
     * 90 seconds.
     */
    private fun formatDuration(durationMillis: Long, durationParser: DurationParser): String =
        durationParser.convertDurationToHHMMSS(durationMillis.toDuration(DurationUnit.MILLISECONDS))

    /**
     * Drops null trackers and, inside each one, payload entries whose value is null, so the
     * resulting map has non-null values only.
     */
    private fun Trackers(trackers: List<Tracker?>) =
        trackers.mapNotNull { tracker -> tracker?.let { AppCoreTracker(it.type, it.payload.mapNotNull { entry -> val value = entry.value;  if(value == null) null else entry.key to value }.toMap()) } }

    /**
     * Null destinations are filtered out before the payloads are built, so a link can end up with
     * an empty payload list.
     */
    private fun AblLink.toLink(): Link = Link(destinations.toPayloads(), Trackers(trackers))

    // Each destination is keyed by the simple class name of its presentation
    private fun List<Destination?>.toPayloads(): List<Payload> =
        filterNotNull().map { Payload(it.presentation::class.java.simpleName, it) }

    /**
     * A topic without a link yields null rather than an unlinked topic.
     */
    private fun Topic.toAppCoreTopic(): AppCoreTopic? = link?.let { AppCoreTopic(text, it.toLink()) }

    private fun Image.toBillboardImage() =
        BillboardImage(BillboardImage.Source(source.url, supportedWidths(source.sizingMethod)))

    /**
     * A null updated value is passed on as null; otherwise it is read as epoch milliseconds.
     */
    private fun StoryPromo.toLastUpdated(): LastUpdated =
        LastUpdated.shortFormatLastUpdated(updated?.let { Instant.fromEpochMilliseconds(it.toLong()) }) {
            // Formats against the system clock and the promo's own language code, not the
            // CurrentTime passed into mapToAppCore.
            it.toTimestamp(CurrentTime.System, this@toLastUpdated.languageCode)
        }

    private fun CallToActionBanner.toCtaButtons() =
        buttons.map { CTAButton(it.title, it.link.toLink()) }

    /**
     * Because tabletSpacing is given false for the tablet flag, horizontal spacing is None here in
     * every case; only vertical spacing depends on the item's position.
     */
    private fun StoryPromo.toBillboardPromoData(notFirstItem: Boolean): BillboardPromoData {
        return BillboardPromoData(
            text = text,
            link = link.toLink(),
            image = image?.toBillboardImage(),
            subText = subText,
            titleBadge = badges?.pickTitleBadge(),
            topic = topic?.toAppCoreTopic(),
            null,
            null,
            horizontalOuterSpacing = tabletSpacing(notFirstItem, false),
            verticalOuterSpacing = itemSpacing(notFirstItem))
    }

    /**
     * The first promo becomes the full billboard and every later promo goes into a single grid row
     * forced to dark mode, so one Billboard can add two entries.
     */
    private fun addBillboard(content: MutableList<Content>,
                             contentItem: Billboard,
                             replaceNotSupportedWithTextData: Boolean,
                             currentTime: CurrentTime,
                             notFirstItem: Boolean) {
        // notFirstItem reaches only this first promo; grid-row promos use theme spacing on every
        // side.
        val firstPromo = contentItem.items.firstOrNull()?.toBillboardPromoData(notFirstItem)
        if (firstPromo != null) content.add(firstPromo)
        else {
            // An empty item list lands here; drop(1) then yields nothing, so at most the
            // placeholder is added.
            Timber.e("Could not add Billboard. Maybe Billboard list is empty of items.")
            if (replaceNotSupportedWithTextData) content.add(unsupportedContent(Billboard::class.java.simpleName))
        }
        val otherPromos = contentItem.items.drop(1)
        if (otherPromos.isNotEmpty()) {
            content.add(GridRowData(toGridRowPromos(otherPromos, currentTime), Spacing.Theme, Spacing.Theme, Spacing.Theme, Spacing.Theme, CustomTheme.ForceDarkMode))
        }
    }

    private fun toGridRowPromos(promos: List<StoryPromo>, currentTime: CurrentTime): List<Content> = buildList {
        // Builds each grid promo with theme spacing, so the item's position in the page has no
        // effect on them.
        promos.forEach { promo ->
            LastUpdated.NoTimestamp.toTimestamp(currentTime, "en")
            // First Breaking or Live badge in list order
            val titleBadge = promo.badges?.firstNotNullOfOrNull { badge ->
                when (badge) {
                    is BreakingBadge -> TitleBadge(TitleBadgeType.Breaking, badge.text)
                    is LiveBadge -> TitleBadge(TitleBadgeType.Live, badge.text)
                    is AudioBadge, is GalleryBadge, is OrderedBadge, is UnrecognisedBadge, is VideoBadge -> null
                }
            }
            add(BillboardPromoData(promo.text, promo.link.toLink(), promo.image?.toBillboardImage(), promo.subText, titleBadge, promo.topic?.toAppCoreTopic(), null, null, Spacing.Theme, Spacing.Theme))
        }
    }

    // A Live badge takes precedence over a Breaking one
    private fun List<Badge>.pickTitleBadge(): TitleBadge? = this
        .map {
            // Non-title badges become null, keeping the list aligned before the search; for
            // [Breaking "A", Live "B"] the result is Live "B", and with neither kind present it is
            // null.
            return@map when (it) {
            is LiveBadge -> TitleBadge(TitleBadgeType.Live, it.text)
            is BreakingBadge -> TitleBadge(TitleBadgeType.Breaking, it.text)
            else -> null
        } }
        .let{it.find { badge -> badge?.type == TitleBadgeType.Live } ?: it.find{ badge -> badge?.type == TitleBadgeType.Breaking }  }

    /**
     * Returns the Boolean from content.add, which callers ignore.
     */
    private fun addCallToActionBanner(content: MutableList<Content>, callToActionBanner: CallToActionBanner) =
        CallToActionBannerData(callToActionBanner.title, callToActionBanner.subtitle, callToActionBanner.toCtaButtons(), Spacing.Theme, Spacing.Theme)
            .let { content.add(it) }

    private fun addCopyright(content: MutableList<Content>, copyright: Copyright) {
        CopyrightData(copyright.lastUpdated, Spacing.Theme, ZoneId.systemDefault()).let{
            content.add(it)
        }
    }

    /**
     * A null image or a null source URL both give null; return@let leaves only the inner let, so
     * the PromoImage constructor is skipped.
     */
    private fun Image?.toPromoImage() = this?.let{
        PromoImage.Source(url = it.source.url ?: return@let null, aspectRatio = it.source.aspectRatio, widths = supportedWidths(it.source.sizingMethod))
    }?.let(::PromoImage)

    /**
     * A video badge wins over an audio badge whatever their order; a badge with no duration still
     * gives a media type, just without a formatted length.
     */
    private fun List<Badge>.toMediaType(durationParser: DurationParser): MediaType? =
        asSequence().filterIsInstance<VideoBadge>().firstOrNull()?.let {
            MediaType(AVType.Video, it.duration?.let { t -> formatDuration(t, durationParser) })
        } ?: asSequence().filterIsInstance<AudioBadge>().firstOrNull()?.let {
            MediaType(AVType.Audio, it.duration?.let { t -> formatDuration(t, durationParser) })
        }

    private fun addPromoCollection(
        content: MutableList<Content>,
        promos: List<StoryPromo>,
        durationParser: DurationParser,
        type: PromoCollectionData.Type,
        previousItemIsAHeader: Boolean
    ) {
        // Each promo maps to exactly one FullPromoData, with description always null and the title
        // badge chosen with Live taking precedence.
        val appcorePromos = promos.map {
            FullPromoData(
                title = it.text,
                link = it.link.toLink(),
                timestamp = it.toLastUpdated(),
                mediaType = it.badges?.toMediaType(durationParser),
                image = it.image.toPromoImage(),
                description = null,
                topic = it.topic?.toAppCoreTopic(),
                titleBadge = it.badges?.pickTitleBadge()
            )
        }
        // Depends on the caller passing whether the item before this one in the input is a
        // CollectionHeader.
        val promoCollectionSpacing =
            if (previousItemIsAHeader) { // Directly after a collection header, no top spacing
            Spacing.None
        } else {
            Spacing.Theme
        }
        PromoCollectionData(type, appcorePromos, promoCollectionSpacing, Spacing.Theme).let(content::add)
    }

    private fun addCollectionHeader(content: MutableList<Content>, contentItem: CollectionHeader) =
        SectionHeaderData(contentItem.text, contentItem.link?.toLink(), contentItem.subtitle, Spacing.Theme, Spacing.Theme).let(content::add)

    /**
     * The span 0..15 lines up with the 15-character prefix "Not supported -" ahead of the class
     * name.
     */
    private fun unsupportedContent(contentItemClass: String) = TextData("Not supported - $contentItemClass", listOf(CrossheadSpanRange(0, 15)))


    /**
     * Gives theme spacing only when both flags are true; the first item never gets outer spacing.
     */
    private fun tabletSpacing(notTheFirstItem: Boolean, isOnTablet: Boolean) =
        if (notTheFirstItem && isOnTablet) Spacing.Theme else Spacing.None

    private fun itemSpacing(notTheFirstItem: Boolean) =
        if (notTheFirstItem) Spacing.Theme else Spacing.None

    /**
     * Output order follows input order; an item may add zero, one or two entries, so output
     * indices do not match input indices.
     */
    fun List<ContentItem>.mapToAppCore(
        replaceNotSupportedWithTextData: Boolean = true,
        durationParser: DurationParser,
        currentTime: CurrentTime
    ): List<Content> {
        val appCoreContents = mutableListOf<Content>()

        // getOrNull(index - 1) returns null for the first item, so it is never treated as
        // following a header.
        forEachIndexed { index, contentItem ->
            when (contentItem) {
                is Billboard -> addBillboard(appCoreContents, contentItem, replaceNotSupportedWithTextData, currentTime, index > 0)
                is CollectionHeader -> addCollectionHeader(appCoreContents, contentItem)
                is CallToActionBanner -> addCallToActionBanner(appCoreContents, contentItem)
                is Copyright -> addCopyright(appCoreContents, contentItem)
                is HierarchicalCollection -> addPromoCollection(appCoreContents, contentItem.items, durationParser, PromoCollectionData.Type.Hierarchical, getOrNull(index - 1) is CollectionHeader)
                is SimpleCollection -> {
                    val previousItemIsACollectionHeader = getOrNull(index - 1) is CollectionHeader
                    // A simple collection takes false for its flag when it directly follows a
                    // header, and true otherwise.
                    val promoCollectionViewType = PromoCollectionData.Type.Simple(previousItemIsACollectionHeader.not())
                    addPromoCollection(appCoreContents, contentItem.items, durationParser, promoCollectionViewType, previousItemIsACollectionHeader)
                }

            else -> {
                // Logs the full class name but labels the placeholder with the simple name.
                Timber.w(
                    """Not supported ContentItem: ${contentItem::class.java.name}.
                                Can not map to AppCoreContent, ignoring.""".trimIndent()
                )
                // With the flag false the item is skipped and leaves no trace in the output.
                if (replaceNotSupportedWithTextData) unsupportedContent(contentItem::class.java.simpleName).let(appCoreContents::add)
            }
        }}
        return appCoreContents
    }
}
