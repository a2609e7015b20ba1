package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.children.MyTopicsCarouselItemAdapter
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils.TopicsCarouselItemDecoration

/**
 * The topics carousel: a horizontal list of the followed topics. It shows only while the content
 * says the carousel is enabled, and renders again each time the content is updated.
 */
class MyTopicsCarouselComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(
            TopicsCarouselItemDecoration(
                resources.getDimensionPixelSize(R.dimen.topics_carousel_padding_top),
                resources.getDimensionPixelSize(R.dimen.topics_carousel_padding_bottom),
                resources.getDimensionPixelSize(R.dimen.topics_carousel_padding_between_items),
                resources.getDimensionPixelSize(R.dimen.topics_carousel_padding_edge)
            )
        )
    }

    private var content: MyTopicsCarouselContent? = null

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun render(model: MyTopicsCarouselContent) {
        content?.setUpdateListener(null)
        content = model
        model.setUpdateListener { reloading ->
            // New follows replace the items, so the list starts again from its first item.
            if (reloading) recyclerView.scrollToPosition(0) else show(model)
        }
        show(model)
        model.onRefresh()
    }

    fun unbind() {
        content?.setUpdateListener(null)
        content = null
        recyclerView.adapter = null
    }

    private fun show(model: MyTopicsCarouselContent) {
        val enabled = model.isEnabled()
        isVisible = enabled
        // A hidden carousel takes no room in the list.
        layoutParams?.let {
            it.height = if (enabled) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            layoutParams = it
        }
        recyclerView.adapter = if (enabled) {
            MyTopicsCarouselItemAdapter(model.itemsContent(), model.onItemClick)
        } else {
            null
        }
    }
}
