package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * A promo for the daily briefing.
 */
data class DailyBriefingPromo(
    val title: String,
    val description: String? = null,
    val link: Link,
) : ContentItem
