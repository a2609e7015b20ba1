/*
 * A content-card layout that renders a LargePromoViewModel by handing it to a presenter. The
 * presenter then drives this same view through its ContentCardView methods.
 */
package uk.co.quarator.rubik.contentcard.largepromo

import android.content.Context
import android.util.AttributeSet
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

class LargePromoComponent @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : ContentCardLayout(context, attrs, defStyle), Component<LargePromoViewModel> {

	private val imageLoader = GlideImageLoader(context)
	private val accessibilityHelper = AccessibilityHelper(context)
	/**
	 * The presenter is built with the system clock, so timestamps are worked out against device
	 * time. The loader and helper fields above must be initialised before this line, because they
	 * are passed in here.
	 */
	private val presenter = LargePromoPresenter(CurrentTime.System, accessibilityHelper, imageLoader, this)

	override fun render(model: LargePromoViewModel) {
		presenter.render(model)
	}
}
