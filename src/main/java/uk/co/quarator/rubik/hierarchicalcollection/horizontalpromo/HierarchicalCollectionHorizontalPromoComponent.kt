package uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * A hierarchical collection promo, image beside the text, as a row. The views are built in code; a tap on the promo and
 * a tap on its topic each run the listener last set, until unbind clears them.
 */
class HierarchicalCollectionHorizontalPromoComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), Component<HierarchicalCollectionHorizontalPromoViewModel> {

    private val imageLoader = GlideImageLoader(context)
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context)
    private val description = TextView(context)
    private val publishTime = TextView(context)
    private val topic = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(image, LayoutParams(resources.displayMetrics.widthPixels / 3, LayoutParams.WRAP_CONTENT))
        val text = LinearLayout(context).apply { orientation = VERTICAL }
        listOf(title, description, publishTime, topic).forEach { text.addView(it) }
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun render(model: HierarchicalCollectionHorizontalPromoViewModel) {
        title.text = model.title
        title.textLocale = java.util.Locale.forLanguageTag(model.titleTextDirectionLanguage)
        description.showText(model.description)
        publishTime.showText(listOfNotNull(model.publishTimeLabel, model.mediaType?.durationLabel)
            .joinToString(" ").ifEmpty { null })
        topic.showText(model.topicText)
        val promoImage = model.image
        if (promoImage == null) {
            image.hide()
        } else {
            image.show()
            // Sized for the view's width, or the screen's before the first layout.
            val width = image.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            imageLoader.loadImage(
                image,
                promoImage.source.url.transform(width, promoImage.source.sizingMethod),
                DrawableLoadState(ColorDrawable(Color.TRANSPARENT))
            )
        }
    }

    fun clickEvents(listener: () -> Unit) = setOnClickListener { listener() }

    fun topicClickEvents(listener: () -> Unit) = topic.setOnClickListener { listener() }

    /**
     * Drops the listeners and the image, so a recycled view keeps nothing of its last promo.
     */
    fun unbind() {
        setOnClickListener(null)
        isClickable = false
        topic.setOnClickListener(null)
        topic.isClickable = false
        image.setImageDrawable(null)
    }

    private fun TextView.showText(value: String?) {
        text = value
        if (value == null) hide() else show()
    }
}
