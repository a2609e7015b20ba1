package uk.co.quarator.cubit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import uk.co.quarator.cubit.R

/**
 * A full screen image with a caption over it; tapping the image (see the view holder) shows or
 * hides the caption.
 */
class FullScreenImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val imageView: ImageView

    private val captionView: TextView

    init {
        inflate(context, R.layout.cubit_full_screen_image_layout, this)
        imageView = findViewById(R.id.full_screen_image)!!
        captionView = findViewById(R.id.full_screen_image_caption)!!
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * A null or empty caption hides the caption.
     */
    fun setCaptionText(text: String?) {
        captionView.text = text
        captionView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setAltText(text: String?) {
        imageView.contentDescription = text
    }

    /**
     * Shows a hidden caption that has text, and hides a shown one.
     */
    fun toggleCaptionVisibility() {
        captionView.visibility = when {
            captionView.visibility == View.VISIBLE -> View.GONE
            captionView.text.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Keeps every other constraint; only the image's ratio changes (for example "1.5f").
     */
    fun updateImageDimensionRatio(dimensionRatio: String) {
        ConstraintSet().apply {
            clone(this@FullScreenImageLayout)
            setDimensionRatio(R.id.full_screen_image, dimensionRatio)
            applyTo(this@FullScreenImageLayout)
        }
    }
}
