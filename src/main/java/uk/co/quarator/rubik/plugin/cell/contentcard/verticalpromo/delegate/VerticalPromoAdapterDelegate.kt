/*
 * Plugs vertical promo cards into a delegate-based list adapter. It claims only
 * VerticalPromoViewModel items and inflates a ContentCardLayout under a themed context. Each new
 * holder gets the shared navigator, image loader and transformer, plus a LastUpdatedFromContext
 * built from the parent's context.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.cell.contentcard.util.LastUpdatedFromContext
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

/**
 * imageLoader defaults to null and is passed through unchanged; the presenter accepts a null
 * loader.
 */
class VerticalPromoAdapterDelegate(
    private val imageLoader: ImageLoader<Diffable>? = null,
    private val imageTransformer: ImageTransformer,
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<VerticalPromoViewModel, Diffable, VerticalPromoViewholder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is VerticalPromoViewModel

    /**
     * Payloads are ignored, so a partial change still rebinds the whole model.
     */
    override fun onBindViewHolder(model: VerticalPromoViewModel, viewHolder: VerticalPromoViewholder, payloads: List<Any>) =
        viewHolder.bind(model)

    override fun onCreateViewHolder(parent: ViewGroup): VerticalPromoViewholder {
        // Inflation uses the context that applyTheme returns for RubikTheme_Vertical, so the
        // layout's attributes resolve against that style. attachToRoot is false because
        // RecyclerView attaches item views itself. The cast fails if the layout's root is not a
        // ContentCardLayout.
        val view = LayoutInflater.from(parent.context.applyTheme(R.style.RubikTheme_Vertical)).inflate(R.layout.small_vertical_promo_card, parent, false) as ContentCardLayout

        return VerticalPromoViewholder(
            LastUpdatedFromContext(parent.context),
            navigator,
            imageLoader,
            imageTransformer,
            view
        )
    }
}
