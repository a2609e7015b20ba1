/*
 * Binds image cells in a RecyclerView list. Each bind sets caption, alt text and badge on an
 * ImageLayout, then loads an image whose URL is sized to the image view's width. That width is
 * only known after layout, so the load either runs at once or waits for the first layout change.
 * Each waiting subscription is kept per layout in a weak map, so a rebind or recycle disposes it
 * first. With no loader, no image is requested.
 */
package uk.co.quarator.rubik.plugin.cell.image.delegate

import android.annotation.SuppressLint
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
import uk.co.quarator.cubit.view.image.ImageLayout
import uk.co.quarator.rubik.plugin.cell.image.ImageItemViewHolder
import uk.co.quarator.rubik.plugin.cell.image.model.ImageCellViewModel
import uk.co.quarator.rubik.plugin.util.ColorResLoadState
import java.util.WeakHashMap

class ImageItemAdapterDelegate<Intent : Any>(
    private val loader: ImageLoader<Diffable>? = null,
    private val intents: Observer<Intent>
) : AbsListItemAdapterDelegate<ImageCellViewModel<Intent>, Diffable, ImageItemViewHolder<Intent>>() {

    /**
     * Weak keys keep a layout dropped by the list from staying reachable through this map, which
     * holds at most one waiting load per layout.
     */
    private val pendingLoads = WeakHashMap<ImageLayout, Disposable>()

    private fun formatAspectRatio(model: ImageCellViewModel<*>): String {
        var aspectRatio = model.image.aspectRatio
        // If aspectRatio is 1.5 this gives "1.5f", and a null ratio falls back to "1.78f". The
        // string is compared with the image view's current constraint dimension ratio.
        return aspectRatio?.let { "${it}f" } ?: "1.78f"
    }

    private fun loadImage(layout: ImageLayout, model: ImageCellViewModel<*>) {
        val imageView = layout.imageView
        // The URL is sized to the image view's current width, which is 0 before measurement, so
        // callers run this only once the view has been laid out.
        loader?.loadImage(
            target = layout.imageView,
            url = model.getImageUri(
                uri = model.image.url,
                width = imageView.width
            ),
            state = ColorResLoadState(
                context = layout.context,
                colorRes = R.color.cubit_bbc_stone_light,
                thumbnailUrl = model.getThumbnailUri(
                    uri = model.image.url
                )
            ),
            shouldBeCircular = model.image.circular
        )
    }

    @SuppressLint("CheckResult")
    private fun loadImageWhenLaidOut(layout: ImageLayout, model: ImageCellViewModel<*>) {
        // take(1) runs the load on the next layout change only, and storing the Disposable lets a
        // later bind or recycle cancel it.
        pendingLoads[layout] = RxView.layoutChanges(layout.imageView)
            .take(1)
            .subscribe {
                loadImage(layout, model)
            }
    }

    private fun ImageView.dimensionRatio(): String {
        // Assumes the image view sits in a ConstraintLayout, otherwise the cast throws.
        return (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio
    }

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is ImageCellViewModel<*>

    @SuppressLint("VisibleForTests")

    override fun onBindViewHolder(
        imageItem: ImageCellViewModel<Intent>,
        viewHolder: ImageItemViewHolder<Intent>,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(imageItem, intents)
        val layout = viewHolder.layout
        // Cancels a wait queued for the previous item, so it cannot load the old model into this
        // reused view.
        pendingLoads.remove(layout)?.dispose()
        layout.captionText = imageItem.caption
        layout.altText = imageItem.altText
        layout.badgeVisibility = imageItem.badge.visibility
        layout.badgeText = imageItem.badge.text


        val ratio = formatAspectRatio(imageItem)

        // A changed ratio forces a re-layout, so the load waits for it. An unchanged ratio with a
        // measured layout loads now. An unmeasured layout (width 0) waits.
        if (ratio != layout.imageView.dimensionRatio()) {
            layout.updateImageDimensionRatio(ratio)
            loadImageWhenLaidOut(layout, imageItem)
        } else if (layout.measuredWidth != 0) {
            loadImage(layout, imageItem)
        } else {
            loadImageWhenLaidOut(layout, imageItem)
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ImageItemViewHolder<*>) {
            viewHolder.unbind()
            pendingLoads.remove(viewHolder.layout)?.dispose()
            // Clears the previous bitmap so a recycled view shows no stale image.
            viewHolder.layout.imageView.setImageResource(0)
        }
    }


    @SuppressLint("VisibleForTests")
    override fun onCreateViewHolder(parent: ViewGroup): ImageItemViewHolder<Intent> {
        val layout = ImageLayout(parent.context)
        // The holder gets click streams from RxView for whichever view it asks for.
        return ImageItemViewHolder(layout) { listenTo -> RxView.clicks(listenTo) }
    }

    companion object

}
