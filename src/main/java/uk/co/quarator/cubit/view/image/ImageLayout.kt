/*
 * Builds a compound view of an image with a caption and a badge, styles both text children from
 * theme attributes while it is being constructed, and exposes their text, visibility and content
 * description as delegated properties. The secondary constructors all end in the three-argument
 * one, whose body inflates the layout before any child is read. The child getters look each view
 * up by id on every access. The image's aspect ratio can be changed afterwards by rewriting its
 * constraints.
 */
package uk.co.quarator.cubit.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.ContentDescriptionChangedDelegate
import uk.co.quarator.cubit.view.common.TextChangedDelegate
import uk.co.quarator.cubit.view.common.ToggleVisibilityOnTextChangedDelegate
import uk.co.quarator.cubit.view.common.VisibilityChangedDelegate
import uk.co.quarator.cubit.view.common.bindContentDescription
import uk.co.quarator.cubit.view.common.bindText
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.bindVisibility
import uk.co.quarator.cubit.view.common.setTextAppearance

class ImageLayout : ConstraintLayout {
    /**
     * Property initializers run before the constructor body, so each delegate is given a lambda
     * rather than a view, because the children do not exist until the layout is inflated.
     */
    private val captionTextDelegate: ToggleVisibilityOnTextChangedDelegate = bindTextAndToggleVisibility { imageItemCaptionView }

    var captionText by captionTextDelegate

    private val altTextDelegate: ContentDescriptionChangedDelegate = bindContentDescription { imageItemView }

    var altText by altTextDelegate

    private val badgeVisibilityDelegate: VisibilityChangedDelegate = bindVisibility { imageItemBadgeView }

    var badgeVisibility by badgeVisibilityDelegate

    private val badgeTextDelegate: TextChangedDelegate = bindText { imageItemBadgeView }

    var badgeText by badgeTextDelegate

    /**
     * Assigned once in the constructor; the delegates and updateImageDimensionRatio look the image
     * up by id, so reassigning this property does not change which view they act on.
     */
    var imageView: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.imageLayoutStyle)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come first, because the getters below use findViewById with !! and would
        // throw if the children were not yet attached.
        inflate(context, R.layout.cubit_image_layout, this)

        imageView = imageItemView

        // Sets only bottom padding and overwrites any padding that attrs applied in the super
        // constructor.
        setPadding(0, 0, 0, resources.getDimension(R.dimen.cubit_view_padding_bottom).toInt())

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Each value comes from the explicit XML attrs first, then from the style that
        // defStyleAttr names in the theme, and finally from the ImageLayout style resource.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.ImageLayout, defStyleAttr, R.style.ImageLayout)) {

            imageItemCaptionView.setTextAppearance(
                this,
                R.styleable.ImageLayout_imageCaptionTextAppearance,
                R.style.ImageTextAppearance_DefaultCaptionText
            )

            imageItemBadgeView.setTextAppearance(
                this,
                R.styleable.ImageLayout_imageBadgeTextAppearance,
                R.style.ImageTextAppearance_DefaultBadgeText
            )

            // The badge is hidden unless the style says otherwise
            imageItemBadgeView.visibility = getInt(R.styleable.ImageLayout_imageBadgeVisibility, View.GONE)

            // A resource reference gives a non-zero id and is applied as a background resource. A
            // literal colour gives 0 from getResourceId and is read with getColor instead. Without
            // the attribute, the caption keeps its layout background.
            this.hasValue(R.styleable.ImageLayout_imageCaptionBackgroundColour).let { hasColour ->
                if (hasColour) {
                    val captionBackgroundRes = getResourceId(
                        R.styleable.ImageLayout_imageCaptionBackgroundColour,
                        0
                    )
                    if (captionBackgroundRes != 0) {
                        imageItemCaptionView.setBackgroundResource(captionBackgroundRes)
                    } else {
                        imageItemCaptionView.setBackgroundColor(
                            getColor(R.styleable.ImageLayout_imageCaptionBackgroundColour, 0)
                        )
                    }
                }
            }

            // The TypedArray must not be read after it is recycled.
            recycle()
        }
    }

    /**
     * Copies the constraints of all children, changes only the image's ratio (for example "16:9"),
     * and applies the result back to this layout.
     */
    fun updateImageDimensionRatio(dimensionRatio: String) {
        ConstraintSet().apply {
            clone(this@ImageLayout)
            setDimensionRatio(R.id.image_item, dimensionRatio)
            applyTo(this@ImageLayout)
        }
    }

    /**
     * Throws a NullPointerException if the inflated layout has no view with this id.
     */
    private val imageItemBadgeView: MaterialTextView
        get() = findViewById(R.id.image_item_badge)!!

    private val imageItemCaptionView: MaterialTextView
        get() = findViewById(R.id.image_item_caption)!!

    private val imageItemView: ImageView
        get() = findViewById(R.id.image_item)!!

    fun setCaptionBackground(@ColorInt colour: Int) {
        imageItemCaptionView.setBackgroundColor(colour)
    }

    fun setCaptionTextColour(@ColorInt colour: Int) {
        imageItemCaptionView.setTextColor(colour)
    }
}
