/*
 * Turns a list of story promos into the ordered content list for a collection by first choosing a
 * layout and then filling it. Each public builder picks a layout generator by device and
 * collection kind, asks it for a layout sized to the story count, and hands that layout to
 * buildPromos. buildPromos walks the layout and takes stories in order for every promo slot. It
 * maps each story through a private StoryPromo converter, and these converters share the span,
 * date, media-type and title-badge helpers. The hasCollectionHeader flag passes from the public
 * builders down to the large and grid promos.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.AudioBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.LiveBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.VideoBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.rubik.content.AVType
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.MediaType
import uk.co.quarator.rubik.content.TitleBadge
import uk.co.quarator.rubik.content.TitleBadgeType
import uk.co.quarator.rubik.content.GridSpanType as RubikGridSpanType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo

/**
 * Holds no state, so one instance can serve any number of calls.
 */
internal class CollectionMapper {

    /**
     * Walks the layout once and emits one Content per layout entry, in layout order. A shared
     * index picks the stories: every promo slot takes the next story, while a divider takes none.
     * For example, the layout LargePromo, Divider, GridPromo, GridPromo with three stories uses
     * stories 0, 1 and 2 and returns four entries. The layout must hold no more promo slots than
     * there are stories, or collectionItems[index++] throws IndexOutOfBoundsException. Stories
     * beyond the last slot are left out.
     */
    private fun buildPromos(
        layoutPromos: List<PromoWithSpan>,
        collectionItems: List<StoryPromo>,
        hasCollectionHeader: Boolean
    ): List<Content> {
        val promos = mutableListOf<Content>()
        var index = 0

        // Dividers do not consume a story item
        layoutPromos.forEach { promoWithSpan ->
            val promo = when (promoWithSpan.itemType) {
                // Only large and grid promos receive hasCollectionHeader; the two horizontal kinds
                // do not take it.
                HierarchicalCollectionItemType.LargePromo ->
                    collectionItems[index++].toLargePromo(
                        promoWithSpan.spanType,
                        promoWithSpan.itemPositionInRow,
                        hasCollectionHeader
                    )

                HierarchicalCollectionItemType.HorizontalPromo ->
                    collectionItems[index++].toHorizontalPromo(
                        promoWithSpan.spanType,
                        promoWithSpan.itemPositionInRow
                    )

                HierarchicalCollectionItemType.GridPromo ->
                    collectionItems[index++].toGridPromo(
                        promoWithSpan.spanType,
                        promoWithSpan.itemPositionInRow,
                        hasCollectionHeader
                    )

                HierarchicalCollectionItemType.HorizontalTextOnlyPromo ->
                    collectionItems[index++].toHorizontalTextOnlyPromo(
                        promoWithSpan.spanType,
                        promoWithSpan.itemPositionInRow
                    )

                // A divider carries only its span and its position.
                HierarchicalCollectionItemType.Divider ->
                    Divider(
                        gridSpanWithPosition = promoWithSpan.spanType.toGridSpanWithPosition(
                            promoWithSpan.itemPositionInRow
                        )
                    )
            }

            promos.add(promo)
        }
        return promos
    }

    /**
     * For this kind of collection the layout depends only on story count and device; neither
     * generator gets the header flag.
     */
    fun buildHierarchicalCollectionPromos(
        collectionItems: List<StoryPromo>,
        isTablet: Boolean,
        hasCollectionHeader: Boolean
    ): List<Content> {
        val layoutGenerator =
            if (isTablet) HierarchicalCollectionTabletLayoutsGenerator() else HierarchicalCollectionMobileLayoutsGenerator()
        val numberOfItems = collectionItems.size
        val layout = layoutGenerator.generateLayout(numberOfItems)

        return buildPromos(layout, collectionItems, hasCollectionHeader)
    }

    /**
     * Unlike the hierarchical builder, this one passes hasCollectionHeader to the mobile
     * generator, so the same story count can give a different mobile layout with a header than
     * without one.
     */
    fun buildSimpleCollectionPromos(
        collectionItems: List<StoryPromo>,
        isTablet: Boolean,
        hasCollectionHeader: Boolean
    ): List<Content> {
        val layoutGenerator =
            if (isTablet) SimpleCollectionTabletLayoutGenerator() else SimpleCollectionMobileLayoutGenerator(hasCollectionHeader)
        val numberOfItems = collectionItems.size
        val layout = layoutGenerator.generateLayout(numberOfItems)

        return buildPromos(layout, collectionItems, hasCollectionHeader)
    }

    /**
     * Same flow as the simple builder, using the grid generators instead.
     */
    fun buildSimpleGridCollectionPromos(
        collectionItems: List<StoryPromo>,
        isTablet: Boolean,
        hasCollectionHeader: Boolean
    ): List<Content> {
        val layoutGenerator =
            if (isTablet) SimpleGridCollectionTabletLayoutGenerator() else SimpleGridCollectionMobileLayoutGenerator(hasCollectionHeader)
        val numberOfItems = collectionItems.size
        val layout = layoutGenerator.generateLayout(numberOfItems)

        return buildPromos(layout, collectionItems, hasCollectionHeader)
    }

    /**
     * showHeaderDivider is the inverse of hasCollectionHeader, so a large promo draws its own
     * divider only when the collection has no header. Image and topic stay null when the story has
     * none, while link is mapped without a null check.
     */
    private fun StoryPromo.toLargePromo(
        spanType: GridSpanType,
        itemPositionInRow: Int,
        hasCollectionHeader: Boolean
    ): HierarchicalCollectionLargePromo {
        return HierarchicalCollectionLargePromo(
            image = image?.toEntity(),
            languageCode = languageCode,
            text = text,
            subText = subText,
            updated = updated,
            lastUpdated = formatLastUpdated(updated),
            link = link.toEntity(),
            topic = topic?.toEntity(),
            mediaType = resolveMediaType(badges),
            titleBadge = resolveTitleBadge(badges),
            gridSpanWithPosition = spanType.toGridSpanWithPosition(itemPositionInRow),
            showHeaderDivider = !hasCollectionHeader
        )
    }

    /**
     * subText is always set to null, whatever the story holds.
     */
    private fun StoryPromo.toHorizontalPromo(
        spanType: GridSpanType,
        itemPositionInRow: Int
    ): HierarchicalCollectionHorizontalPromo {
        return HierarchicalCollectionHorizontalPromo(
            image = image?.toEntity(),
            languageCode = languageCode,
            text = text,
            subText = null,
            updated = updated,
            link = link.toEntity(),
            lastUpdated = formatLastUpdated(updated),
            topic = topic?.toEntity(),
            mediaType = resolveMediaType(badges),
            titleBadge = resolveTitleBadge(badges),
            gridSpanWithPosition = spanType.toGridSpanWithPosition(itemPositionInRow)
        )
    }

    /**
     * No image is passed and subText is null, so only text, dates, link, topic and badges reach
     * this promo.
     */
    private fun StoryPromo.toHorizontalTextOnlyPromo(
        spanType: GridSpanType,
        itemPositionInRow: Int
    ): HierarchicalCollectionHorizontalTextOnlyPromo {
        return HierarchicalCollectionHorizontalTextOnlyPromo(
            languageCode = languageCode,
            text = text,
            subText = null,
            updated = updated,
            link = link.toEntity(),
            lastUpdated = formatLastUpdated(updated),
            topic = topic?.toEntity(),
            mediaType = resolveMediaType(badges),
            titleBadge = resolveTitleBadge(badges),
            gridSpanWithPosition = spanType.toGridSpanWithPosition(itemPositionInRow)
        )
    }

    /**
     * No subText is passed; showHeaderDivider follows the same inverse-of-header rule as the large
     * promo.
     */
    private fun StoryPromo.toGridPromo(
        spanType: GridSpanType,
        itemPositionInRow: Int,
        hasCollectionHeader: Boolean
    ): HierarchicalCollectionGridPromo {
        return HierarchicalCollectionGridPromo(
            image = image?.toEntity(),
            languageCode = languageCode,
            text = text,
            updated = updated,
            lastUpdated = formatLastUpdated(updated),
            link = link.toEntity(),
            topic = topic?.toEntity(),
            mediaType = resolveMediaType(badges),
            titleBadge = resolveTitleBadge(badges),
            gridSpanWithPosition = spanType.toGridSpanWithPosition(itemPositionInRow),
            showHeaderDivider = !hasCollectionHeader
        )
    }

    /**
     * Converts the layout span into the Rubik span type one to one and pairs it with the slot's
     * position in its row. The when is exhaustive over GridSpanType, so any new span constant must
     * be mapped here.
     */
    private fun GridSpanType.toGridSpanWithPosition(position: Int): GridSpanWithPosition {
        return GridSpanWithPosition(
            spanType = when (this) {
                GridSpanType.Full -> RubikGridSpanType.Full
                GridSpanType.Half -> RubikGridSpanType.Half
                GridSpanType.OneThird -> RubikGridSpanType.OneThird
                GridSpanType.Quarter -> RubikGridSpanType.Quarter
            },
            position = position
        )
    }

    /**
     * A null timestamp gives null. Otherwise the timestamp first becomes a short relative label
     * such as "2m" and then its spoken form, "2 Minutes ago", so the result is a content
     * description rather than the short label. A new DateParser is created on each call.
     */
    private fun formatLastUpdated(updated: Long?): String? {
        if (updated == null) {
            return null
        }

        val dateParser = DateParser()
        val dateMsecString = dateParser.getDateInLastUpdatedString(updated)
        return dateParser.getDateContentDescription(dateMsecString)
    }

    /**
     * An audio badge wins over a video badge, and with neither, or with null badges, the result is
     * null. Badge durations are read as milliseconds, so 90000 becomes 90 seconds, and a missing
     * duration stays null.
     */
    private fun resolveMediaType(badges: List<Badge>?): MediaType? {
        val audioBadge = firstAudioBadge(badges)

        return when {
            audioBadge != null -> MediaType(AVType.AUDIO, audioBadge.duration?.toDuration(DurationUnit.MILLISECONDS))
            else -> firstVideoBadge(badges)?.let {
                MediaType(AVType.VIDEO, it.duration?.toDuration(DurationUnit.MILLISECONDS))
            }
        }
    }

    /**
     * LIVE takes priority over BREAKING, so the first live badge is used even when a breaking
     * badge comes earlier in the list. Each return inside let leaves the whole function.
     */
    private fun resolveTitleBadge(badges: List<Badge>?): TitleBadge? {
        badges?.mapNotNull { it as? LiveBadge }?.firstOrNull()?.let {
            return TitleBadge(
                type = TitleBadgeType.LIVE,
                brand = it.brand.value,
                text = it.text
            )
        }

        badges?.mapNotNull { it as? BreakingBadge }?.firstOrNull()?.let {
            return TitleBadge(
                type = TitleBadgeType.BREAKING,
                brand = it.brand.value,
                text = it.text
            )
        }

        return null
    }

    /**
     * Returns the first audio badge in list order, or null for a null list or one with no audio
     * badge.
     */
    private fun firstAudioBadge(badges: List<Badge>?): AudioBadge? {
        return badges?.mapNotNull { it as? AudioBadge }
            ?.firstOrNull()
    }

    /**
     * Same rule as firstAudioBadge, applied to video badges.
     */
    private fun firstVideoBadge(badges: List<Badge>?): VideoBadge? {
        return badges?.mapNotNull { it as? VideoBadge }
            ?.firstOrNull()
    }
}
