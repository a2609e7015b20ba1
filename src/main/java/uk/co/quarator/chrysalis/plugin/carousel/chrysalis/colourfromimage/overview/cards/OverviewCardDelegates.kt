/*
 * Builds the adapter delegates that render overview cards in the colour-from-image carousel: one
 * for image cards, and two that split text cards by their isEmphasised flag. Each delegate is
 * created inside its presenter's run scope, so the inner bind block calls the presenter's own bind
 * with the inflated view cast to its layout class. Both text delegates use the same layout and
 * differ only in the text style applied after binding.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.ColourFromImageCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui.OverViewEmphasizedTextCardPresenter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui.OverViewImageCardPresenter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui.OverViewImageLayout
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui.OverViewStandardTextCardPresenter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui.OverViewTextLayout

/**
 * The dominant-colour callback goes only to the image presenter, which decides when to invoke it.
 */
internal fun overviewImageDelegate(onDominantColour: (Int) -> Unit) =
    OverViewImageCardPresenter(onDominantColour).run {
        adapterDelegate<ColourFromImageCarouselItem.OverviewImageCardViewModel, ColourFromImageCarouselItem>(
            R.layout.overview_card_image_item
        ) {
            bind {
                val image = item.image
                // The cast assumes overview_card_image_item inflates an OverViewImageLayout root,
                // otherwise binding throws ClassCastException.
                bind(itemView as OverViewImageLayout, image)
            }
        }
    }

internal fun overviewStandardTextDelegate() = OverViewStandardTextCardPresenter().run {
    // This predicate rejects emphasised text cards, leaving them to
    // overviewEmphasisedTextDelegate, so both delegates must be registered for every text card to
    // have a handler.
    adapterDelegate<ColourFromImageCarouselItem.OverviewTextCardViewModel, ColourFromImageCarouselItem>(
        R.layout.overview_card_text_item,
        on = { carouselItem, _, _ ->
            carouselItem is ColourFromImageCarouselItem.OverviewTextCardViewModel && !carouselItem.isEmphasised
        }
    ) {
        bind {
            val layout = itemView as OverViewTextLayout
            bind(layout, item.text)
            // Ellipsizing and styling run after the text is bound, on every bind.
            layout.setDynamicEllipsize()
            layout.setStandardTextStyle()
        }
    }
}

internal fun overviewEmphasisedTextDelegate() = OverViewEmphasizedTextCardPresenter().run {
    adapterDelegate<ColourFromImageCarouselItem.OverviewTextCardViewModel, ColourFromImageCarouselItem>(
        R.layout.overview_card_text_item,
        on = { carouselItem, _, _ ->
            carouselItem is ColourFromImageCarouselItem.OverviewTextCardViewModel && carouselItem.isEmphasised
        }
    ) {
        bind {
            val layout = itemView as OverViewTextLayout
            bind(layout, item.text)
            layout.setDynamicEllipsize()
            layout.setEmphasizedTextStyle()
        }
    }
}
