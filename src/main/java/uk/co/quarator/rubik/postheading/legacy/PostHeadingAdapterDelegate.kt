/*
 * Shows the PostHeadingCellViewModel items of a Diffable list in the view_heading layout.
 * onCreateViewHolder inflates the layout and looks up its four views once. onBindViewHolder fills
 * them, showing or hiding title, subtitle and byline by whether each value is present. The byline
 * picture is not loaded here: bind hands BylineView a function that loads it through Glide, or
 * null when the byline has no image.
 */
package uk.co.quarator.rubik.postheading.legacy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.livetoolkit.plugin.cell.postheading.delegate.PostHeadingViewHolder
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.cell.postheading.R
import uk.co.quarator.rubik.plugin.cell.postheading.view.BylineView
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.image.transform
import uk.co.quarator.rubik.postheading.PostHeadingCellViewModel

class PostHeadingAdapterDelegate :
    AbsListItemAdapterDelegate<PostHeadingCellViewModel, Diffable, PostHeadingViewHolder>() {

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is PostHeadingCellViewModel

    /**
     * Views are recycled, so every bind sets visibility both ways.
     */
    override fun onBindViewHolder(item: PostHeadingCellViewModel, viewHolder: PostHeadingViewHolder, payloads: MutableList<Any>) = with(viewHolder) {
        // Payloads are never read, so a partial bind still sets every view.
        timeView.text = item.time

        titleView.run {
            if (item.title == null) hide() else show()
            text = item.title
        }
        subtitleView.run {
            if (item.subtitle == null) hide() else show()
            text = item.subtitle
        }

        // A null byline only hides the view, which keeps whatever text and picture the last bind
        // put in it.
        item.byline?.let { byline ->
            val imageBinder = byline.image?.let { image ->
                { imageView: ImageView -> loadBylineImage(imageView, image, byline.circularImage) }
            }
            bylineView.bind(byline.name, byline.function, imageBinder)
            bylineView.show()
        } ?: bylineView.hide()
    }

    override fun onCreateViewHolder(parent: ViewGroup): PostHeadingViewHolder {
        // Inflated without attaching, because the RecyclerView adds the holder's view itself. Each
        // lookup is asserted non-null, so a layout missing an id fails at creation rather than at
        // bind.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_heading, parent, false)
        return PostHeadingViewHolder(
            view,
            timeView = view.findViewById<TextView>(R.id.heading_time)!!,
            titleView = view.findViewById<TextView>(R.id.heading_title)!!,
            subtitleView = view.findViewById<TextView>(R.id.heading_subtitle)!!,
            bylineView = view.findViewById<BylineView>(R.id.heading_byline)!!
        )
    }

    /**
     * Sized for the view's width once known, else for the screen's width.
     */
    private fun loadBylineImage(imageView: ImageView, image: Image, circular: Boolean) {
        // For example, a view not yet laid out has width 0, so on a screen 1080 px wide the image
        // is sized for 1080.
        val width = imageView.width.takeIf { it > 0 } ?: imageView.resources.displayMetrics.widthPixels
        // The crop comes from the byline's circular flag, which the mapping sets for bylines that
        // are not external.
        GlideImageLoader(imageView.context).loadImage(
            imageView,
            image.source.url.transform(width, image.source.sizingMethod),
            DrawableLoadState(ColorDrawable(Color.TRANSPARENT)),
            ImageLoader.Crop.from(circular)
        )
    }
}
