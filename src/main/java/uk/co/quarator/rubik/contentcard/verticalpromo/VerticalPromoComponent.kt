/*
 * Supplies the view behind the component binder: a content-card layout that hands every render
 * call to its own presenter. The presenter reads the system clock, draws through this same view,
 * and uses an image loader and accessibility helper built from the view's context.
 */
package uk.co.quarator.rubik.contentcard.verticalpromo

import android.content.Context
import android.util.AttributeSet
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

class VerticalPromoComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ContentCardLayout(context, attrs, defStyle), Component<VerticalPromoViewModel> {

    /**
     * Each component instance builds its own loader and helper, so nothing here is shared between
     * cards.
     */
    private val imageLoader = GlideImageLoader(context)
    private val accessibilityHelper = AccessibilityHelper(context)

    /**
     * Passing this makes the layout the ContentCardView that the presenter draws into.
     */
    private val presenter = VerticalPromoPresenter(CurrentTime.System, accessibilityHelper, imageLoader, this)

    override fun render(model: VerticalPromoViewModel) = presenter.render(model)
}
