package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uk.co.quarator.chrysalis.contentcard.square.topStoriesMotionDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The pages of the scaled motion carousel: square promo cards, whose taps go to navigator. Setting
 * items does not notify; the holder sets them while it binds.
 */
class TopStoryMotionItemAdapter(navigator: Navigator) : ListDelegationAdapter<List<Diffable>>() {
    init {
        delegatesManager.addDelegate(topStoriesMotionDelegate(navigator))
        items = emptyList()
    }

    override fun setItems(items: List<Diffable>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
