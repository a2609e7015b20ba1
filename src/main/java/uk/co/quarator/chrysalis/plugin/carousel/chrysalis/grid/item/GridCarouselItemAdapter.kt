/*
 * Shows the grid carousel's square cards, each a text over an optional image, through one adapter
 * delegate. Each holder finds its views and sets its click listener once. Each bind fills the
 * text, clears the old image and then loads the new one if the item has an image. Every setItems
 * redraws the whole list.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.item

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * The square text-over-image cards of a grid carousel; a tap on a card goes to navigator with the
 * card's event. Each new list is shown at once.
 */
class GridCarouselItemAdapter(
    navigator: Navigator,
    imageLoader: ImageLoader,
) : ListDelegationAdapter<List<SquareTextOverImageItem>>() {
    init {
        delegatesManager.addDelegate(
            adapterDelegate<SquareTextOverImageItem, SquareTextOverImageItem>(R.layout.grid_carousel_item) {
                val image = findViewById<ImageView>(R.id.grid_carousel_item_image)
                val text = findViewById<TextView>(R.id.grid_carousel_item_text)
                // item is read at tap time, so a recycled holder navigates with the event of the
                // card it shows now.
                itemView.setOnClickListener { navigator.navigateTo(item.event) }
                bind {
                    text.text = item.text
                    // A recycled holder still shows the previous card's image and description;
                    // clearing them keeps a card without an image from showing another card's.
                    image.setImageDrawable(null)
                    image.contentDescription = null
                    item.image?.let {
                        // A positive fixed width is used as is. MATCH_PARENT and WRAP_CONTENT are
                        // negative, so they and zero fall back to the screen width, for example
                        // 1080 on a 1080-pixel-wide display.
                        val width = itemView.layoutParams?.width?.takeIf { w -> w > 0 } ?: context.resources.displayMetrics.widthPixels
                        imageLoader.loadImage(image, it.url.transform(width, it.sizingMethod), DrawableLoadState(ColorDrawable(Color.TRANSPARENT)))
                        image.contentDescription = it.altText
                    }
                }
            },
        )
        items = emptyList()
    }

    override fun setItems(items: List<SquareTextOverImageItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
