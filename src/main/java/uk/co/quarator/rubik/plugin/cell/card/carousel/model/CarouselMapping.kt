/*
 * Maps a carousel's content items to vertical promo view models and keeps their order. Each
 * supported card type converts through its own toClassicVerticalPromoViewModel overload. The
 * JvmName gives Java callers a CarouselMapping class.
 */
@file:JvmName("CarouselMapping")

package uk.co.quarator.rubik.plugin.cell.card.carousel.model

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.toClassicVerticalPromoViewModel

// Unsupported card types are skipped.
fun List<Content>.toCarouselCards(): List<VerticalPromoViewModel> =
    mapNotNull {
        // With three items whose middle one is unsupported, the result has two models; an empty
        // list gives an empty list.
        when (it) {
            is SmallCarouselPromoCard -> it.toClassicVerticalPromoViewModel()
            is SmallVerticalPromoCard -> it.toClassicVerticalPromoViewModel()
            else -> null
        }
    }
