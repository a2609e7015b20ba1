/*
 * Builds a list delegate for top-story promo cards with the view-binding DSL. It inflates
 * EmphasisedStoryPromoRootBinding for each row and claims items that are
 * EmphasisedPromoCardViewModel. On every bind it renders the current item into the binding's root
 * component and sets a click that navigates to the card's intent, if there is one. No tracking
 * events are posted from this click.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.EmphasisedStoryPromoRootBinding
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui.EmphasisedPromoCardComponent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

fun topStoriesDelegate(navigator: Navigator): AdapterDelegate<List<Diffable>> {
    fun inflatePromoBinding(parent: LayoutInflater, container: ViewGroup): EmphasisedStoryPromoRootBinding {
        // attachToRoot is false because RecyclerView attaches item views itself; attaching here
        // would add the view twice.
        return EmphasisedStoryPromoRootBinding.inflate(parent, container, false)
    }

    return adapterDelegateViewBinding<EmphasisedPromoCardViewModel, Diffable, EmphasisedStoryPromoRootBinding>(
        viewBinding = { layoutInflater, root ->
            inflatePromoBinding(layoutInflater, root)
        },
        on = { item, _, _ ->
            item is EmphasisedPromoCardViewModel
        }
    ) {
        fun bindCard(adapterDelegateHolder: AdapterDelegateViewBindingViewHolder<EmphasisedPromoCardViewModel, EmphasisedStoryPromoRootBinding>) {
            // The binding's root view is the card component itself
            val component = adapterDelegateHolder.itemView as EmphasisedPromoCardComponent
            component.render(adapterDelegateHolder.item)
            component.setOnClickListener {
                // The item is read when the click happens, not when the listener is set, so it
                // reflects the holder's current binding; a null cardIntent does nothing.
                adapterDelegateHolder.item.cardIntent?.let(navigator::navigateTo)
            }
        }

        // The bind block runs on every bind, so render and the click listener are refreshed for
        // each item shown.
        bind {
            bindCard(this)
        }
    }
}
