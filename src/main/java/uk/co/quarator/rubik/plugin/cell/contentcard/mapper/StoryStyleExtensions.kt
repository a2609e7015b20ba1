/*
 * Chooses the layout resource and the style resource used to render each PromoCard subtype.
 * layout() maps the card's class to a layout. theme() maps it to a style and picks the audio,
 * video or bold variant for large, small horizontal and small vertical cards through
 * themeSelector, which scans the badge list with the isXLayout predicates. Unsupported types are
 * logged through Timber and return -1.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.mapper

import androidx.annotation.StyleRes
import timber.log.Timber
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.GalleryBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.promo.GalleryPromoCard
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.plugin.cell.contentcard.R

/**
 * True as soon as any badge is an AudioBadge; an empty list gives false.
 */
fun List<Badge>.isAudioLayout(): Boolean {
    this.forEach {
        if (it is AudioBadge) {
            return true
        }
    }
    return false
}

/**
 * Same scan as isAudioLayout, but matching GalleryBadge.
 */
fun List<Badge>.isGalleryLayout(): Boolean {
    this.forEach {
        if (it is GalleryBadge) {
            return true
        }
    }
    return false
}

/**
 * Same scan again, matching VideoBadge; themeSelector uses it after the audio check.
 */
fun List<Badge>.isVideoLayout(): Boolean {
    this.forEach {
        if (it is VideoBadge) {
            return true
        }
    }
    return false
}

/**
 * Gallery and unlisted card types get -1 rather than a layout id.
 */
fun PromoCard.layout(): Int {
    // Branches are tried in order, so a card matching several types gets the first match;
    // SmallCarouselPromoCard reuses the small vertical layout.
    return when (this) {
        is LargePromoCard -> R.layout.large_promo_card
        is SmallHorizontalPromoCard -> R.layout.small_horizontal_promo_card
        is SmallVerticalPromoCard -> R.layout.small_vertical_promo_card
        is ImageLedPromoCard -> R.layout.image_led_promo_card
        is SmallCarouselPromoCard -> R.layout.small_vertical_promo_card
        is VideoPackagePromoCard -> R.layout.video_package_promo_card
        is GalleryPromoCard -> {
            // Gallery cards get a style in theme() but no layout here.
            Timber.e("GalleryPromo card not supported as layout, Returning no layout")
            -1
        }
        is TextOnlyPromoCard -> R.layout.carousel_item_text
        else -> {
            Timber.e("PromoCard: $this, not supported. Returning no layout")
            -1
        }
    }
}

@StyleRes
fun PromoCard.theme(badges: List<Badge>): Int {
    return when (this) {
        is LargePromoCard -> {
            // For example, a large card whose badges include both an AudioBadge and a VideoBadge
            // gets CubitTheme_Large_Audio, because themeSelector checks audio first.
            badges.themeSelector(
                R.style.CubitTheme_Large_Bold,
                R.style.CubitTheme_Large_Audio,
                R.style.CubitTheme_Large_Video
            )
        }
        is SmallHorizontalPromoCard -> {
            badges.themeSelector(
                R.style.CubitTheme_Horizontal_Bold,
                R.style.CubitTheme_Horizontal_Audio,
                R.style.CubitTheme_Horizontal_Video
            )
        }
        is SmallVerticalPromoCard -> {
            badges.themeSelector(
                R.style.CubitTheme_Vertical_Bold,
                R.style.CubitTheme_Vertical_Audio,
                R.style.CubitTheme_Vertical_Video
            )
        }
        is VideoPackagePromoCard -> R.style.CubitTheme_VideoPackage
        is ImageLedPromoCard, is GalleryPromoCard -> R.style.CubitTheme_Large_ImageLed
        else -> {
            // Unlisted types, including SmallCarouselPromoCard and TextOnlyPromoCard, which do
            // have layouts, get -1 as the style.
            Timber.e("PromoCard: $this, not supported. Returning no style")
            -1
        }
    }
}

/**
 * Audio wins over video, and bold is used when neither is present, including for an empty list;
 * gallery badges do not affect the choice.
 */
@StyleRes
fun List<Badge>.themeSelector(
    @StyleRes bold: Int,
    @StyleRes audio: Int,
    @StyleRes video: Int
): Int =
    if (isAudioLayout()) {
        audio
    } else if (isVideoLayout()) {
        video
    } else {
        bold
    }
