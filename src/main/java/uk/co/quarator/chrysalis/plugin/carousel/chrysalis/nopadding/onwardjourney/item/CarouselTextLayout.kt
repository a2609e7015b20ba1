/*
 * Custom ConstraintLayout that inflates the onward-journey carousel item binding into itself and
 * styles its card and title from the CarouselLayout styleable attributes. The one- and
 * two-argument constructors chain down to the three-argument one, which reads the styled
 * attributes, sets the card background, removes elevation, applies the title text appearance and
 * then recycles the TypedArray. The card and title accessors let adapter code fill and wire the
 * views.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney.item

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OnwardJourneyCarouselItemBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.common.themeColor

class CarouselTextLayout : ConstraintLayout, ViewBinding {
  constructor(context: Context) : this(context, null)

  /**
   * Property initialisers run after the superclass constructor and before the three-argument
   * constructor body, so the card and title already exist when the styling below runs; passing
   * true attaches the inflated views to this layout.
   */
  private val binding =
    OnwardJourneyCarouselItemBinding.inflate(LayoutInflater.from(context), this, true)

  constructor(context: Context, attrs: AttributeSet?) : this(
    context, attrs,
    R.attr.carouselLayoutStyle
  )

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    val a: TypedArray =
      context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.CarouselLayout,
        defStyleAttr, R.style.CarouselLayout
      )

    val themeColor = context.themeColor(android.R.attr.colorBackground)
    // When the card background attribute is unset, the value from the theme's colorBackground is
    // used as the fallback.
    val cardBackground = a.getResourceId(R.styleable.CarouselLayout_carouselCardBackgroundColor, themeColor)
    binding.carouselItemCard.setCardBackgroundColor(ContextCompat.getColor(context, cardBackground))
    binding.carouselItemCard.setCardElevation(0.0f)
    binding.carouselItemTitle.setTextAppearance(
      a,
      R.styleable.CarouselLayout_carouselCardTextAppearance,
      R.style.CarouselCardTextAppearance
    )
    // Must come after every read from the array, because a recycled TypedArray must not be used
    // again.
    a.recycle()
  }

  /**
   * rootView is the top of whatever hierarchy this layout sits in, which is this layout itself
   * only while it is detached.
   */
  override fun getRoot(): View = rootView

  fun getCarouselItemTitle(): MaterialTextView = binding.carouselItemTitle
  fun getCarouselItemCard(): MaterialCardView = binding.carouselItemCard
}
