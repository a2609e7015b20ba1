/*
 * Builds two list adapter delegates for EmphasisedPromoCardViewModel items that bind the same
 * blurred card through a presenter but inflate different layouts. The extended layout is used for
 * the first and last positions and the standard layout for every other position. Because their
 * position checks are exact opposites, at most one of the two delegates matches any given item.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.BlurredEmphasisedPromoBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.BlurredEmphasisedPromoExtendedBinding
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedPromoCardViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.Diffable

fun blurredTopStoriesDelegate(imageLoader: ImageLoader): AdapterDelegate<List<Diffable>> {
    // One presenter is created per delegate and reused for every item it binds.
    val presenter = BlurredEmphasisedPromoCardPresenter(imageLoader)

    return adapterDelegateViewBinding<EmphasisedPromoCardViewModel, Diffable, BlurredEmphasisedPromoBinding>(
        viewBinding = { layoutInflater, root -> BlurredEmphasisedPromoBinding.inflate(layoutInflater, root, false) },
        on = { item, items, position -> !isFirstOrLast(items.size, position) && item is EmphasisedPromoCardViewModel },
        block = {
            bind {
                presenter.bind(
                    model = item,
                    view = binding.emphasisedCard
                )
            }
        }
    )
}

fun blurredTopStoriesExtendedDelegate(imageLoader: ImageLoader): AdapterDelegate<List<Diffable>> {
    val presenter = BlurredEmphasisedPromoCardPresenter(imageLoader)

    return adapterDelegateViewBinding<EmphasisedPromoCardViewModel, Diffable, BlurredEmphasisedPromoExtendedBinding>(
        viewBinding = { layoutInflater, root ->
            BlurredEmphasisedPromoExtendedBinding.inflate(
                layoutInflater, root, false
            )
        },
        on = { item, items, position -> isFirstOrLast(items.size, position) && item is EmphasisedPromoCardViewModel },
        block = {
            bind {
                presenter.bind(
                    model = item,
                    view = binding.emphasisedCard
                )
            }
        }
    )
}

/**
 * For size 1 both checks hit index 0, so the single item counts as first and last.
 */
private fun isFirstOrLast(size: Int, index: Int) = index == 0 || index == size - 1
