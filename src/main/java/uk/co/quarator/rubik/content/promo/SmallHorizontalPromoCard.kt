/*
 * A dated promo card in the small horizontal style that toHorizontalPromoViewModel turns into a
 * view model. When updated is set, lastUpdated gives it a ShortTimestamp; when it is null, it
 * gives NoTimestamp.
 */
package uk.co.quarator.rubik.content.promo

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link

@Parcelize
data class SmallHorizontalPromoCard(
    override val languageCode: String,
    override val updated: Long? = null,
    override val text: String,
    override val link: Link,
    override val subText: String? = null,
    override val topic: Topic? = null,
    override val image: Image? = null,
    override val badges: List<Badge> = emptyList(),
    override val uasToken: String? = null
) : DatedPromoCard
