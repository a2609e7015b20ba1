package uk.co.quarator.chrysalis.content.promo

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.promo.DatedPromoCard

/**
 * A story promo drawn as an emphasised card, its image above its text, as in the top stories carousels.
 * isRead marks a story the reader has already opened.
 */
@Parcelize
data class EmphasisedPromoCard(
    override val languageCode: String,
    override val updated: Long? = null,
    override val text: String,
    override val link: Link,
    override val subText: String? = null,
    override val topic: Topic? = null,
    override val image: Image? = null,
    override val badges: List<Badge> = emptyList(),
    override val uasToken: String? = null,
    val isRead: Boolean = false,
) : DatedPromoCard
