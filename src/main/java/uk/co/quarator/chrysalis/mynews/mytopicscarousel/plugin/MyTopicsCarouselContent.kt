package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * The topics carousel as one item of the My News list. It holds no items itself: each render asks
 * [isEnabled] and [itemsContent] for the current state. The view that renders it registers an
 * update listener, which [notifyUpdated] and [notifyReloading] call.
 */
@Parcelize
class MyTopicsCarouselContent(
    val isEnabled: @RawValue () -> Boolean,
    val itemsContent: @RawValue () -> List<MyTopicsCarouselItem>,
    val onItemClick: @RawValue (MyTopicsCarouselEventData) -> Unit,
    val onRefresh: @RawValue () -> Unit,
) : Content, Diffable {

    /**
     * Called with true when the follows are about to be fetched again, false when the state
     * changed. Only the view that rendered this content last is told.
     */
    @IgnoredOnParcel
    private var updateListener: ((reloading: Boolean) -> Unit)? = null

    fun setUpdateListener(listener: ((reloading: Boolean) -> Unit)?) {
        updateListener = listener
    }

    fun notifyUpdated() {
        updateListener?.invoke(false)
    }

    fun notifyReloading() {
        updateListener?.invoke(true)
    }
}
