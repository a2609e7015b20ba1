/*
 * An older RecyclerView delegate for the image-led promo card. It works on ready-made
 * ImageLedPromoViewModel items in a Diffable list rather than on content. It inflates the card
 * layout under the large image-led theme and gives each new holder the navigator and the optional
 * image loader. Binding is left to the holder, and payloads are ignored, so every bind is a full
 * render.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo.legacy

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

internal class ImageLedPromoAdapterDelegate(
        private val imageLoader: ImageLoader? = null,
        private val navigator: Navigator
) : AbsListItemAdapterDelegate<ImageLedPromoViewModel, Diffable, ImageLedPromoViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
            item is ImageLedPromoViewModel

    override fun onBindViewHolder(item: ImageLedPromoViewModel, viewHolder: ImageLedPromoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ImageLedPromoViewHolder {
        // Inflating from the themed context lets the layout pick up that style's attributes.
        val inflater = LayoutInflater
                .from(parent.context.applyTheme(R.style.RubikTheme_Large_ImageLed))
        val view = inflater.inflate(R.layout.image_led_promo_card, parent, false)
                as ContentCardLayout

        return ImageLedPromoViewHolder(
                navigator,
                imageLoader,
                view
        )
    }
}
