package uk.co.quarator.chrysalis.content.promo

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * A story promo drawn as a square card with its text over its image, as in the grid carousels.
 */
@Parcelize
data class SquareTextOverImagePromoCard(
    override val text: String,
    override val link: Link,
    override val subText: String? = null,
    override val topic: Topic? = null,
    override val image: Image? = null,
    override val badges: List<Badge> = emptyList(),
    override val uasToken: String? = null,
) : PromoCard
