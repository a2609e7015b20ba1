/*
 * Draws a CarouselCellViewModel as a horizontally scrolling RecyclerView nested inside the outer
 * list. onCreateViewHolder inflates that RecyclerView once per holder and gives it a layout
 * manager built from cardWidthRatio, a CardCarouselItemAdapter and an optional padding decoration.
 * onBindViewHolder then reuses that inner adapter, diffing its current cards against the new ones,
 * so a recycled holder only updates the cards that changed.
 */
package uk.co.quarator.rubik.plugin.cell.card.carousel.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.DiffUtilCallback
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.adapter.R
import uk.co.quarator.rubik.plugin.ui.SingleViewHolder
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.card.carousel.CarouselItemDecoration
import uk.co.quarator.rubik.plugin.cell.card.carousel.model.CarouselCellViewModel
import uk.co.quarator.rubik.plugin.cell.card.carousel.util.ScaledWidthHorizontalLayoutManager
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class CardCarouselAdapterDelegate(
    private val imageLoader: ImageLoader<Diffable>? = null,
    private val imageTransformer: ImageTransformer,
    private val intents: Observer<PluginItemEvent>,
    private val cardWidthRatio: Float,
    private val itemPaddingDimen: Float?
) : AbsListItemAdapterDelegate<CarouselCellViewModel, Diffable, SingleViewHolder<out RecyclerView>>() {
    /**
     * Matches any CarouselCellViewModel, whatever its layout value.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is CarouselCellViewModel
    }

    override fun onBindViewHolder(
        cardCarousel: CarouselCellViewModel,
        holder: SingleViewHolder<out RecyclerView>,
        payloads: List<Any>
    ) {
        val list = cardCarousel.cards

        // The cast relies on onCreateViewHolder having installed a CardCarouselItemAdapter on this
        // holder's RecyclerView.
        val itemAdapter = holder.layout.adapter as CardCarouselItemAdapter
        val oldList = itemAdapter.items

        // The diff is computed before setItems so that oldList still holds the previous cards; the
        // new list is set before dispatch so the adapter's count matches when the notifications
        // arrive.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallback(oldList, list))
        itemAdapter.setItems(list)
        diffResult.dispatchUpdatesTo(itemAdapter)

        // A recycled holder may still be scrolled to another card, so each bind returns it to the
        // first card.
        holder.layout.scrollToPosition(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SingleViewHolder<RecyclerView> {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.cubit_view_carousel_holder, parent, false) as RecyclerView

        // The layout manager receives cardWidthRatio, which defaults to 0.4 when the plugin had no
        // resources.
        layout.layoutManager = ScaledWidthHorizontalLayoutManager(parent.context, this.cardWidthRatio)
        layout.adapter = CardCarouselItemAdapter(imageLoader = imageLoader, imageTransformer = imageTransformer, intents = intents)

        // getDimension gives pixels as a float and toInt truncates them, so 12.75 becomes a 12
        // pixel padding.
        this.itemPaddingDimen?.let { itemPadding ->
            layout.addItemDecoration(CarouselItemDecoration(itemPadding.toInt()))
        }

        return SingleViewHolder(layout)
    }
}
