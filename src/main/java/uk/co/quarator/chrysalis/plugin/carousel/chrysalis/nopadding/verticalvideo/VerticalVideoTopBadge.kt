/*
 * Two kinds of badge for vertical video items, ordered and live, each with a title.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.verticalvideo

sealed class VerticalVideoTopBadge {
    data class OrderedBadge(val title: String) : VerticalVideoTopBadge()
    data class LiveBadge(val title: String) : VerticalVideoTopBadge()
}
