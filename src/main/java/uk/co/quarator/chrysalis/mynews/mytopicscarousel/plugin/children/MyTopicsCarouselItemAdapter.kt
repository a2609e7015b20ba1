/*
 * Binds a list of carousel items to RecyclerView cards, picking one of three card layouts for each
 * item from its image's view id. Each bind attaches the card's tap animation so that, once the tap
 * completes, the adapter reports the item, its position and the item count through
 * onNavigateAction. Titles and their screen reader text are set through the inner ViewHolder,
 * which can reach the adapter's private title helpers.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.core.accessibility.setAccessibilityButtonRole
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselEventData
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselItem
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils.TopicsCarouselAnimation
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils.setTextViewExtraScreenReaderContent

/**
 *  RecyclerView Adapter onto the backing list [topicsCarouselItems]
 */
internal class MyTopicsCarouselItemAdapter(
    private val topicsCarouselItems: List<MyTopicsCarouselItem>,
    private val onNavigateAction: (MyTopicsCarouselEventData) -> Unit
) : RecyclerView.Adapter<MyTopicsCarouselItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return topicsCarouselItems.count()
    }

    override fun getItemViewType(position: Int): Int {
        // The returned id becomes the view type that onCreateViewHolder matches against 1 and 2.
        return topicsCarouselItems[position].topicImage.getViewId()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(TopicsCarouselAnimation) {
            // The tap callback captures the position passed to this bind, so the event reports
            // that index.
            holder.itemView.animateCardInteraction(
                onTapEventPerformed = {
                    dispatchItemTap(position)
                }
            )
        }

        holder.bind(topicsCarouselItems[position])
    }

    private fun dispatchItemTap(position: Int) {
        // totalItemsInCarousel is getItemCount(), which is the list size at the moment of the tap.
        onNavigateAction(
            MyTopicsCarouselEventData(
                topicsCarouselItem = topicsCarouselItems[position],
                indexOfItemClicked = position,
                totalItemsInCarousel = itemCount
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Any view type other than 1 or 2, including zero or negative ids, inflates the no-image
        // layout.
        val layoutResource = when (viewType) {
            1 -> {
                R.layout.my_topics_carousel_item_icon
            }
            2 -> {
                R.layout.my_topics_carousel_item_badge
            }
            else -> {
                R.layout.my_topics_carousel_item_no_image
            }
        }

        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutResource, parent, false)
        return ViewHolder(itemView)
    }

    private fun bindTitle(holder: ViewHolder, title: String, disambiguationHint: String?) {
        // All three layouts need a topicTitle TextView; if the lookup returns null, the non-null
        // assertion throws.
        val topicItemTopicTitleTextView = holder.view.findViewById<TextView>(R.id.topicTitle)!!
        setTitleText(topicItemTopicTitleTextView, title, disambiguationHint)
    }

    private fun setTitleText(textView: TextView, title: String, disambiguationHint: String?) {
        textView.text = title
        textView.setAccessibilityButtonRole()
        // This runs after the text is set because the screen reader description is built from the
        // current text.
        textView.setTextViewExtraScreenReaderContent(disambiguationHint)
    }

    inner class ViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(myTopicsCarouselItem: MyTopicsCarouselItem) {
            bindTitle(this, myTopicsCarouselItem.topicTitle, myTopicsCarouselItem.topicDisambiguationHint)
        }
    }
}
