/*
 * Binds image cell models into full-screen image layouts: it sets the caption and alt text, then
 * loads the picture at the image view's width. Before loading, it compares the item's aspect ratio
 * string with the view's constraint dimension ratio. If the two differ, it updates the ratio and
 * defers the load until the next layout pass. Each deferred load is tracked per layout, so a
 * rebind or a recycle cancels it before it can fire for a stale item.
 */
package uk.co.quarator.rubik.plugin.cell.image.delegate

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import uk.co.quarator.cubit.R
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.widget.FullScreenImageLayout
import uk.co.quarator.rubik.plugin.cell.image.FullscreenImageViewHolder
import uk.co.quarator.rubik.plugin.cell.image.model.ImageCellViewModel
import uk.co.quarator.rubik.plugin.util.ColorResLoadState
import java.util.WeakHashMap

class FullscreenImageAdapterDelegate<Intent>(private val imageLoader: ImageLoader<Diffable>? = null,
                                             private val intents: Observer<Intent>) : AbsListItemAdapterDelegate<ImageCellViewModel<Intent>, Diffable, FullscreenImageViewHolder<Intent>>() {

    /**
     * Layout keys are weakly held, so a discarded layout drops its entry. Removing before each put
     * keeps at most one pending load per layout.
     */
    private val pendingLoads = WeakHashMap<FullScreenImageLayout, Disposable>()

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is ImageCellViewModel<*>

    @SuppressLint("VisibleForTests")
    override fun onBindViewHolder(imageItem: ImageCellViewModel<Intent>, viewHolder: FullscreenImageViewHolder<Intent>, payloads: MutableList<Any>) {
        viewHolder.bind(imageItem, intents)
        // Cancels any layout wait left from the previous binding, so it cannot load the old item
        // into this reused view.
        pendingLoads.remove(viewHolder.layout)?.dispose()
        viewHolder.layout.apply {
            setCaptionText(imageItem.caption)
            setAltText(imageItem.altText)
            val itemAspectString = aspectRatioText(imageItem)
            val dimensionRatioString = dimensionRatio(imageView)
            // For example, an aspect ratio of 1.5 gives "1.5f". If the view's ratio is also "1.5f"
            // and the view has a measured width, the image loads now; otherwise the load waits for
            // layout.
            when {
                itemAspectString == dimensionRatioString -> when {
                    measuredWidth != 0 -> loadImage(viewHolder.layout, imageItem)
                    else -> loadImageWhenLaidOut(viewHolder.layout, imageItem)
                }
                else -> {
                    // Changing the ratio makes the current width stale, so the load always waits
                    // for the relayout here.
                    updateImageDimensionRatio(itemAspectString)
                    loadImageWhenLaidOut(viewHolder.layout, imageItem)
                }
            }
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is FullscreenImageViewHolder<*>) {
            viewHolder.unbind()
            pendingLoads.remove(viewHolder.layout)?.dispose()
            // Resource id 0 clears the drawable, so the recycled view does not keep showing the
            // old picture.
            viewHolder.layout.imageView.setImageResource(0)
        }
    }

    @SuppressLint("VisibleForTests")
    override fun onCreateViewHolder(parent: ViewGroup): FullscreenImageViewHolder<Intent> {
        val layout = FullScreenImageLayout(parent.context)
        return FullscreenImageViewHolder(layout, { listenTo: View -> RxView.clicks(listenTo) })
    }

    private fun dimensionRatio(imageView: ImageView): String =
            (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    private fun aspectRatioText(item: ImageCellViewModel<*>): String {
        // A null aspect ratio falls back to "1.78f". The text must match the string format held in
        // the layout params for the comparison in onBindViewHolder to succeed.
        val itemAspect = item.image.aspectRatio?.let {
            "${it.toFloat()}f"
        } ?: "1.78f"
        return itemAspect
    }

    // Waits for the first layout pass so the image view has a width to load for
    @SuppressLint("CheckResult")
    private fun loadImageWhenLaidOut(layout: FullScreenImageLayout, item: ImageCellViewModel<*>) {
        pendingLoads[layout] = RxView.layoutChanges(layout.imageView).take(1).subscribe { loadImage(layout, item) }
    }

    private fun loadImage(layout: FullScreenImageLayout, item: ImageCellViewModel<*>) {
        layout.imageView.apply {
            // The view's current width is used to build the image URI, so this should only run
            // once layout has given it a width. When no image loader was supplied, nothing is
            // loaded.
            imageLoader?.loadImage(
                    target = layout.imageView,
                    url = item.getImageUri(item.image.url, width),
                    state = ColorResLoadState(
                            context = layout.context,
                            colorRes = R.color.cubit_bbc_stone_light,
                            thumbnailUrl = item.getThumbnailUri(item.image.url)
                    ),
                    shouldBeCircular = item.image.circular
            )
        }
    }

    companion object
}
