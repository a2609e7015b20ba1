/*
 * A ContentCardLayout that renders promo view models by delegating to a HorizontalPromoPresenter
 * that draws onto this layout, using the system clock, a Glide-based image loader and an
 * accessibility helper built from the view's context.
 */
package uk.co.quarator.rubik.contentcard.horizontalpromo

import android.content.Context
import android.util.AttributeSet
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

class SmallHorizontalPromoComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ContentCardLayout(context, attrs, defStyle), Component<HorizontalPromoViewModel> {

    private val imageLoader = GlideImageLoader(context)
    private val accessibilityHelper = AccessibilityHelper(context)

    /**
     * Passes this view as the ContentCardView. It must be declared after imageLoader and
     * accessibilityHelper, because Kotlin runs property initialisers in order.
     */
    private val presenter = HorizontalPromoPresenter(CurrentTime.System, accessibilityHelper, imageLoader, this)

    override fun render(model: HorizontalPromoViewModel) {
        presenter.render(model)
    }
}
