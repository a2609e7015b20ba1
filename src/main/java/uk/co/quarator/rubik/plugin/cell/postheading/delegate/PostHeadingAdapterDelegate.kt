/*
 * Renders a post heading cell in a list built with the AdapterDelegates library. isForViewType
 * claims any PostHeadingViewModel item, onCreateViewHolder inflates the heading layout and looks
 * up its time, title, subtitle and byline views, and onBindViewHolder fills them from the model.
 * Image loading is left to the constructor-supplied loadImage function, which is wrapped for the
 * byline view only when the byline has an image.
 */
package uk.co.quarator.rubik.plugin.cell.postheading.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.livetoolkit.plugin.cell.postheading.delegate.PostHeadingViewHolder
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.cell.postheading.R
import uk.co.quarator.rubik.plugin.cell.postheading.model.BylineImageViewModel
import uk.co.quarator.rubik.plugin.cell.postheading.model.PostHeadingViewModel

class PostHeadingAdapterDelegate(private val loadImage: (BylineImageViewModel, ImageView) -> Unit) : AbsListItemAdapterDelegate<PostHeadingViewModel, Diffable, PostHeadingViewHolder>() {

    /**
     * Matching is by type alone; the list and position are not consulted.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean = item is PostHeadingViewModel

    override fun onBindViewHolder(item: PostHeadingViewModel, viewHolder: PostHeadingViewHolder, payloads: MutableList<Any>) = with(viewHolder) {
        timeView.text = item.time

        titleView.run {
            // Visibility is set on every bind, so a recycled view whose previous item had a title
            // still hides it when this item's title is null.
            if (item.title == null) hide() else show()
            text = item.title
        }
        subtitleView.run {
            if (item.subtitle == null) hide() else show()
            text = item.subtitle
        }

        item.byline?.let {
            // The inner it is the BylineImageViewModel, so bylineImageLoader is null when the
            // byline has no image and bind receives no loader.
            val bylineImageLoader = it.image?.let {
                { imageView: ImageView ->
                    loadImage(it, imageView)
                }
            }
            bylineView.bind(it.name, it.function, bylineImageLoader)
            bylineView.show()
        } ?: bylineView.hide()
    }

    override fun onCreateViewHolder(parent: ViewGroup): PostHeadingViewHolder {
        // attachToRoot is false because the list attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_heading, parent, false)
        return PostHeadingViewHolder(
                view,
                timeView = view.findViewById(R.id.heading_time),
                titleView = view.findViewById(R.id.heading_title),
                subtitleView = view.findViewById(R.id.heading_subtitle),
                bylineView = view.findViewById(R.id.heading_byline)
        )
    }
}
