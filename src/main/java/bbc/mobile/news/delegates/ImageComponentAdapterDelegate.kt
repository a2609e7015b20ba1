package bbc.mobile.news.delegates

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import bbc.mobile.news.AnalyticsHook
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.ImageComponent
import bbc.mobile.news.ItemClickListener
import bbc.mobile.news.articlerenderer.R
import bbc.mobile.news.text.FontCache

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.squareup.picasso.Picasso

class ImageComponentAdapterDelegate(context: Context,
                                    private val analyticsHook: AnalyticsHook,
                                    private val clickListener: ItemClickListener) :
    AbsListItemAdapterDelegate<ArticleComponent, ArticleComponent, RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int) =
        isImageComponent(item, items, position)

    override fun onBindViewHolder(item: ArticleComponent, holder: RecyclerView.ViewHolder,
                                           payloads: MutableList<Any>) = bindItem(item as ImageComponent, holder as ImageViewHolder, payloads)

    override fun onCreateViewHolder(parent: ViewGroup) = createViewHolder(parent) as RecyclerView.ViewHolder

    protected fun isImageComponent(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is ImageComponent
    }

    protected fun createViewHolder(parent: ViewGroup): ImageViewHolder {
        val view = inflater.inflate(R.layout.item_image, parent, false)

        return ImageViewHolder(view)
    }

    protected fun bindItem(component: ImageComponent, vh: ImageViewHolder, payloads: List<Any>) {
        vh.bind(component, analyticsHook, clickListener)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.item_image)!!
        private val imageContainer: View = itemView.findViewById(R.id.item_image_container)!!
        private val copyrightText: TextView = itemView.findViewById(R.id.copyright_text)!!
        private val captionText: TextView = itemView.findViewById(R.id.image_caption)!!

        fun bind(component: ImageComponent, analyticsHook: AnalyticsHook, clickListener: ItemClickListener) {
            if(component.copyright != null && component.copyright?.lowercase() != "bbc") {
                copyrightText.text = component.copyright
                copyrightText.visibility = TextView.VISIBLE
            } else {
                copyrightText.visibility = TextView.GONE
            }

            // If loading fails, Picasso shows the broken-image drawable in place of the picture.
            Picasso.with(itemView.context).load(component.url)
                .error(R.drawable.broken_image_black)
                .into(image)

            val params: ConstraintLayout.LayoutParams = imageContainer.layoutParams as ConstraintLayout.LayoutParams
            // For a 1024 by 576 image this builds "1024:576", and ConstraintLayout then sizes the
            // container at that proportion. requestLayout is needed because the params object was
            // changed in place, which on its own triggers no new layout pass.
            val dimensionRatio = String.format("%s:%s",  component.width, component.height)
            params.dimensionRatio = dimensionRatio
            imageContainer.requestLayout()

            // Each tap reports the component to clickListener first, then records a screen view.
            image.setOnClickListener({
                clickListener.onItemClick(component)
                analyticsHook.trackScreenView()
            })

            // The font is fetched through FontCache on every bind, but it is only applied when a
            // caption exists.
            val typeface = FontCache.loadTypeface(itemView.context, "fonts/Roboto-Regular.ttf")
            if (component.caption != null) {
                captionText.text = component.caption
                captionText.visibility = TextView.VISIBLE
                captionText.typeface = typeface
            } else {
                captionText.visibility = TextView.GONE
            }

            updateContentDescription(component)
        }

        /**
         * Accessibility text is set in two places: image gets the alt text plus the caption, and
         * itemView gets only the caption. For alt text "Cat", height 400 and caption "Asleep",
         * image reads "Cat. ", then the caption prefix, then "Asleep". With a caption but no
         * qualifying alt text, the string starts with ". ".
         */
        private fun updateContentDescription(component: ImageComponent) {
            val sb = StringBuilder()
            val cdImageCaption = itemView.context.resources.getString(R.string.cd_image_caption)
            // Alt text is only used for images taller than 10
            if (component.altText != null && component.height > 10) {
                sb.append(component.altText)
            }
            if (component.caption != null) {
                sb.append(". ")
                        .append(cdImageCaption)
                        .append(component.caption)
            }
            // With neither alt text nor caption, the whole item is dropped from the accessibility
            // tree and its description is cleared, so screen readers skip it.
            if (sb.isEmpty()) {
                itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                itemView.contentDescription = null

            } else {
                itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                image.contentDescription = sb
                // With alt text but no caption, itemView gets null here, so only image carries a
                // description.
                itemView.contentDescription = if (component.caption != null) cdImageCaption + component.caption else null
            }
        }
    }
}
