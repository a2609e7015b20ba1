package uk.co.quarator.rubik.baseui.grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that runs no predictive item animations, so items that change span between updates are
 * laid out once, in their new place.
 */
class NonPredictiveGridLayout(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
