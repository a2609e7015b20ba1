package uk.co.quarator.rubik.plugin.component

import android.view.View
import uk.co.quarator.rubik.plugin.cell.LayoutSpec

/**
 * The holder that DslListAdapterDelegate makes: its initializer block registers what to do on bind
 * and on the holder's other events, and reads the bound item.
 */
class DslComponentViewHolder(view: View) : ComponentViewHolder(view) {

    override var spec: LayoutSpec? = null

    @PublishedApi
    internal var _item: Any? = null

    @PublishedApi
    internal var _bind: ((payloads: List<Any>) -> Unit)? = null

    @PublishedApi
    internal var _onViewRecycled: (() -> Unit)? = null

    @PublishedApi
    internal var _onFailedToRecycleView: (() -> Boolean)? = null

    @PublishedApi
    internal var _onViewAttachedToWindow: (() -> Unit)? = null

    @PublishedApi
    internal var _onViewDetachedFromWindow: (() -> Unit)? = null

    /**
     * The item bound last; reading it before the first bind throws.
     */
    val item: Any
        get() = _item ?: throw IllegalStateException("Item has not been set yet")

    fun bind(block: (payloads: List<Any>) -> Unit) {
        _bind = block
    }

    fun onViewRecycled(block: () -> Unit) {
        _onViewRecycled = block
    }

    fun onFailedToRecycleView(block: () -> Boolean) {
        _onFailedToRecycleView = block
    }

    fun onViewAttachedToWindow(block: () -> Unit) {
        _onViewAttachedToWindow = block
    }

    fun onViewDetachedFromWindow(block: () -> Unit) {
        _onViewDetachedFromWindow = block
    }
}
