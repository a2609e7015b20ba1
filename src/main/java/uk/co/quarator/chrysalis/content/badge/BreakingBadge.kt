package uk.co.quarator.chrysalis.content.badge

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.badge.Badge

/** Marks a card's story as breaking news; text is the label shown, e.g. "Breaking". */
@Parcelize
data class BreakingBadge(val brand: String, val text: String) : Badge
