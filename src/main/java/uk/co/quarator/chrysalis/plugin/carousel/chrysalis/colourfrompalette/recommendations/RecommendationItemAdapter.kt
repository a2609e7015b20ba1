package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uk.co.quarator.chrysalis.contentcard.square.topStoriesMotionDelegate
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.topStoriesDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The cards of the recommendations carousel, which maps its promos as the top stories carousels
 * do: emphasised and square promo cards, whose taps go to navigator. Each new list is shown at once.
 */
class RecommendationItemAdapter(navigator: Navigator) : ListDelegationAdapter<List<Diffable>>() {
    init {
        delegatesManager.addDelegate(topStoriesDelegate(navigator))
        delegatesManager.addDelegate(topStoriesMotionDelegate(navigator))
        items = emptyList()
    }

    override fun setItems(items: List<Diffable>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
