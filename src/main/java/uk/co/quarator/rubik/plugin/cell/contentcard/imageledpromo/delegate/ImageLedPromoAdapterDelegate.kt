/*
 * Plugs image-led promo cards into a list adapter built from adapter delegates. It claims each
 * ImageLedPromoViewModel item, inflates a themed card layout for each new row, and passes every
 * bind to that row's holder. The image loader, transformer and navigator go unchanged to each
 * holder.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

class ImageLedPromoAdapterDelegate(
    private val imageLoader: ImageLoader<Diffable>? = null,
    private val imageTransformer: ImageTransformer,
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<ImageLedPromoViewModel, Diffable, ImageLedPromoViewholder>() {

    /**
     * Matching is by runtime type alone, so any ImageLedPromoViewModel in the list is drawn here,
     * whatever its position.
     */
    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int
    ): Boolean = item is ImageLedPromoViewModel

    /**
     * Payloads are ignored, so a partial change still rebinds the whole card.
     */
    override fun onBindViewHolder(
        model: ImageLedPromoViewModel,
        viewHolder: ImageLedPromoViewholder,
        payloads: MutableList<Any>
    ) = viewHolder.bind(model)

    override fun onCreateViewHolder(parent: ViewGroup): ImageLedPromoViewholder {
        val context = parent.context
        // The themed context makes the inflated views take their styled attributes from the
        // ImageLed theme.
        val inflater = LayoutInflater.from(context.applyTheme(R.style.RubikTheme_Large_ImageLed))
        // The cast requires the layout's root to be a ContentCardLayout, or it throws
        // ClassCastException.
        val contentCardLayout = inflater.inflate(
            R.layout.image_led_promo_card,
            parent,
            false
        ) as ContentCardLayout
        return ImageLedPromoViewholder(
            navigator,
            imageLoader,
            imageTransformer,
            contentCardLayout
        )
    }
}
