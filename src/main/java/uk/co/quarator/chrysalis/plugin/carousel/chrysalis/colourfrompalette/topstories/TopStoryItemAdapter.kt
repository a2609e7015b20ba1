package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.topStoriesDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The cards of the top stories carousel: emphasised promo cards, whose taps go to navigator. Each
 * new list is shown at once.
 */
class TopStoryItemAdapter(navigator: Navigator) : ListDelegationAdapter<List<Diffable>>() {
    init {
        delegatesManager.addDelegate(topStoriesDelegate(navigator))
        items = emptyList()
    }

    override fun setItems(items: List<Diffable>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
