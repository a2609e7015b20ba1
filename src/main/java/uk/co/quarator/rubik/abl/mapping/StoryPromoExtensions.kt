/*
 * Turns a model story promo into one of several promo card entities, chosen by its style. toEntity
 * picks one builder per style, and each builder copies a common set of fields. Link, topic, image
 * and badges are converted through their own toEntity extensions. The video package, small and
 * large builders also copy languageCode and updated.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.StoryPromo
import uk.co.quarator.rubik.content.promo.GalleryPromoCard
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.promo.UnsupportedPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard

/**
 * Every call returns a card. Each listed style gets its own card type; for example,
 * SMALL_CAROUSEL_PROMO_CARD yields a SmallCarouselPromoCard, and any other style value falls to
 * UnsupportedPromoCard.
 */
fun StoryPromo.toEntity(): PromoCard {
    return when (style) {
        StoryPromo.Style.TEXT_PROMO_CARD -> toTextOnlyPromoCard()
        StoryPromo.Style.IMAGE_LED_PROMO_CARD -> toImageLedPromoCard()
        StoryPromo.Style.VIDEO_PACKAGE_PROMO_CARD -> toVideoPackagePromoCard()
        StoryPromo.Style.SMALL_VERTICAL_PROMO_CARD -> toSmallVerticalPromoCard()
        StoryPromo.Style.SMALL_HORIZONTAL_PROMO_CARD -> toSmallHorizontalPromoCard()
        StoryPromo.Style.SMALL_CAROUSEL_PROMO_CARD -> toSmallCarouselPromoCard()
        StoryPromo.Style.LARGE_PROMO_CARD -> toLargePromoCard()
        StoryPromo.Style.GALLERY_PROMO_CARD -> toGalleryPromoCard()
        else -> toUnsupportedPromoCard()
    }
}

/**
 * All builders here follow the same rules. Link is always converted, topic and image stay null
 * when absent, and a null badge list becomes an empty list, so a card never holds null badges.
 */
fun StoryPromo.toTextOnlyPromoCard() = TextOnlyPromoCard(
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

/**
 * It takes the same fields as the text-only card; only the resulting card type differs.
 */
fun StoryPromo.toImageLedPromoCard() = ImageLedPromoCard(
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

/**
 * It adds languageCode and updated to the shared fields, and both are copied as they are, without
 * conversion.
 */
fun StoryPromo.toVideoPackagePromoCard() = VideoPackagePromoCard(
    languageCode = languageCode,
    updated = updated,
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

/**
 * Its field set matches the video package card; only the resulting type differs.
 */
fun StoryPromo.toSmallVerticalPromoCard() = SmallVerticalPromoCard(
    languageCode = languageCode,
    updated = updated,
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

fun StoryPromo.toSmallHorizontalPromoCard() = SmallHorizontalPromoCard(
    languageCode = languageCode,
    updated = updated,
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

fun StoryPromo.toSmallCarouselPromoCard() = SmallCarouselPromoCard(
    languageCode = languageCode,
    updated = updated,
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

fun StoryPromo.toLargePromoCard() = LargePromoCard(
    languageCode = languageCode,
    updated = updated,
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

/**
 * It has no languageCode or updated, like the text-only and image-led cards.
 */
fun StoryPromo.toGalleryPromoCard() = GalleryPromoCard(
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)

/**
 * This is the fallback target of toEntity. It keeps the shared fields, so promos with unmatched
 * styles still carry their text, link, badges and token.
 */
fun StoryPromo.toUnsupportedPromoCard() = UnsupportedPromoCard(
    text = text,
    link = link.toEntity(),
    subText = subText,
    topic = topic?.toEntity(),
    image = image?.toEntity(),
    badges = badges?.map { it.toEntity() } ?: emptyList(),
    uasToken = uasToken
)
