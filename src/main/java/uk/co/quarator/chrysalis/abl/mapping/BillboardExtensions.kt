/*
 * Maps a schema billboard to a UI content entity. Only its first story promo is used, and that
 * promo's first badge becomes a live or breaking title badge. BillboardCellSpecTypeMapper chooses
 * the cell layout from the tablet flag and the items above.
 */
package uk.co.quarator.chrysalis.abl.mapping

import android.content.res.Resources
import uk.co.quarator.chrysalis.abl.R
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.LiveBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TitleBadge
import uk.co.quarator.rubik.content.TitleBadgeType
import uk.co.quarator.rubik.content.UnsupportedContent
import uk.co.quarator.rubik.content.topic.BillboardTopicPromoNews

fun buildBillboardTopicPromo(
    promo: StoryPromo,
    isTablet: Boolean,
    itemsAboveTheBillboard: List<ContentItem>
): Content {
    // Only the first badge is checked. Any other badge type, or having no badges, leaves the title
    // without a badge.
    val badge: TitleBadge? = when (val firstBadge = promo.badges?.firstOrNull()) {
        is LiveBadge -> TitleBadge(
            type = TitleBadgeType.LIVE,
            brandType = firstBadge.brand.value,
            text = firstBadge.text
        )
        is BreakingBadge -> TitleBadge(
            type = TitleBadgeType.BREAKING,
            brandType = firstBadge.brand.value,
            text = firstBadge.text
        )
        else -> null
    }

    val billboardTopicPromoCellSpecTypeMapper = BillboardCellSpecTypeMapper(
        isTablet,
        itemsAboveTheBillboard
    )

    val cellSpecType = billboardTopicPromoCellSpecTypeMapper.evaluateCellSpecType()

    // The promo image fills readMore, and accessibility text and trackers are left null.
    return BillboardTopicPromoNews(
        languageCode = promo.languageCode,
        title = promo.text,
        byline = promo.subText,
        updatedAt = promo.updated,
        readMore = promo.image?.toEntity(),
        targetContent = promo.link.toEntity(),
        storyTopic = promo.topic?.toEntity(),
        titleBadge = badge,
        cellSpecType = cellSpecType,
        accessibilityText = null,
        trackers = null
    )
}

/**
 * An empty item list yields UnsupportedContent. Otherwise every item after the first is ignored,
 * and the tablet flag comes from the new-tablet-layout resource rather than is_tablet.
 */
fun Billboard.toEntity(resources: Resources, itemsAboveTheBillboard: List<ContentItem>): Content =
    if (items.isNotEmpty()) buildBillboardTopicPromo(
        items.first(),
        resources.getBoolean(R.bool.is_new_tablet_layout),
        itemsAboveTheBillboard
    ) else UnsupportedContent
