/*
 * A ConstraintLayout that inflates the grid carousel layout into itself while it is being
 * constructed. It keeps a reference to the layout's carousel RecyclerView, which the view holder
 * then configures.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.GridCarouselLayoutBinding

class GridCarouselLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.carouselLayoutStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val recyclerView: RecyclerView

    init {
        recyclerView =
            GridCarouselLayoutBinding.inflate(
                LayoutInflater.from(context),
                this,
            ).carouselRecyclerView
    }
}
