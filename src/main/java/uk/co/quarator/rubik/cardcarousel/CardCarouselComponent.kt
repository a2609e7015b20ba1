/*
 * A ConstraintLayout that inflates a layout whose root is a RecyclerView and shows cards in a
 * horizontal row. render hands the model to the presenter, which calls back into
 * BindingCarouselCellView.setCards to diff, swap the items and scroll back to the start.
 * setCarouselItemAdapter must run before the first render, because setCards casts the adapter
 * already attached. The init block sizes each card as a fraction of the row width and adds spacing
 * between items.
 */
package uk.co.quarator.rubik.cardcarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import uk.co.quarator.rubik.cardcarousel.legacy.CardCarouselItemAdapter
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.DiffUtilCallback
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.card.carousel.R
import uk.co.quarator.rubik.plugin.cell.card.carousel.databinding.RubikViewCarouselHolderBinding
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

internal class CardCarouselComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Component<CarouselCellViewModel> {

    private val binding: RubikViewCarouselHolderBinding =
        RubikViewCarouselHolderBinding.inflate(LayoutInflater.from(context), this, true)

    private val carouselView = BindingCarouselCellView(binding)
    private val presenter = CarouselCellPresenter(carouselView)

    /**
     * The ratio is stored as a string resource and parsed to a float. The 0.40 fallback applies
     * only when resources is null; a non-numeric string throws. For example, 0.40 on 1000px of
     * usable width gives 400px cards.
     */
    @Suppress("MagicNumber")
    private val cardWidthRatio = context.resources?.getString(R.string.carousel_card_width_ratio)?.toFloat() ?: 0.40f
    private val itemPadding = context.resources?.getDimension(R.dimen.carousel_item_padding)

    fun setCarouselItemAdapter(
        imageLoader: ImageLoader?,
        imageTransformer: ImageTransformer,
        intents: Navigator
    ) {
        binding.root.adapter = CardCarouselItemAdapter(imageLoader, intents)
    }

    /**
     * Carousel component render
     */
    override fun render(model: CarouselCellViewModel) {
        presenter.render(model)
    }

    private class BindingCarouselCellView(private val binding: RubikViewCarouselHolderBinding) : CarouselCellView {
        override fun setCards(cards: List<VerticalPromoViewModel>) {
            val adapter = binding.root.adapter as CardCarouselItemAdapter
            // The diff is computed before setItems so the callback compares the old list with the
            // new one; in the other order it would compare the new list with itself.
            val diffResult = DiffUtil.calculateDiff(DiffUtilCallback(adapter.items, cards))
            adapter.setItems(cards)
            diffResult.dispatchUpdatesTo(adapter)
            // Every update jumps back to the first card, even when only later cards changed.
            binding.root.scrollToPosition(0)
        }
    }

    /**
     * This block sits after the property declarations, so cardWidthRatio and itemPadding are
     * already set. Placed above them, it would read 0 and null.
     */
    init {
        binding.root.layoutManager = ScaledWidthHorizontalLayoutManager(binding.root.context, cardWidthRatio)
        // The pixel dimension is truncated, so 12.6px becomes 12px.
        itemPadding?.let { padding ->
            binding.root.addItemDecoration(CarouselItemDecoration(padding.toInt()))
        }
    }
}
