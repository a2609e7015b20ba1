package uk.co.quarator.rubik.content.promo

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.link.Link

/**
 * A card that promotes a story; its style is its type. A tap follows link, a tap on the topic
 * follows the topic's link.
 */
interface PromoCard : Content {
    val text: String
    val link: Link
    val subText: String?
    val topic: Topic?
    val image: Image?
    val badges: List<Badge>
    val uasToken: String?
}

/**
 * A promo card that shows when its story was updated (epoch millis), in its language.
 */
interface DatedPromoCard : PromoCard {
    val languageCode: String
    val updated: Long?
}
