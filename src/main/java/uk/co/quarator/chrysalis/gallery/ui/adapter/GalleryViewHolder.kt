/*
 * Binds a full-screen gallery image cell. Once the image view is laid out with a nonzero width,
 * Glide loads the image sized to the screen width. A DominantColourListener tied to the given
 * lifecycle then reports the image's colour, with the cell's position, to colourObserver.
 */
package uk.co.quarator.chrysalis.gallery.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import io.reactivex.Observer
import uk.co.quarator.chrysalis.gallery.databinding.FullScreenImageBinding
import uk.co.quarator.chrysalis.gallery.model.ColourPayload
import uk.co.quarator.chrysalis.gallery.util.DominantColourListener
import uk.co.quarator.rubik.plugin.util.image.transform

class GalleryViewHolder constructor(
    private val binding: FullScreenImageBinding,
    internal val colourObserver: Observer<ColourPayload>,
    private val lifecycle: Lifecycle
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: GalleryImageItem) {
        // Captured when bind runs, so each colour payload carries this position even if the holder
        // moves before the image loads.
        val position = bindingAdapterPosition
        // Loading starts on the next layout pass of the image view
        with(binding.fullscreenImage) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so each bind triggers only one load instead of
                    // one per later layout.
                    view.removeOnLayoutChangeListener(this)
                    // Each colour the listener reports is sent to colourObserver as a
                    // ColourPayload paired with the captured position.
                    loadImage(
                        binding.fullscreenImage,
                        image,
                        DominantColourListener(lifecycle) { colour ->
                            colourObserver.onNext(
                                ColourPayload(
                                    position,
                                    colour
                                )
                            )
                        }
                    )
                }
            })
        }
    }

    private fun loadImage(
        imageView: ImageView,
        image: GalleryImageItem,
        colourListener: RequestListener<Drawable>
    ) {
        // A width of 0 means the view has not been measured. The method waits for the next layout
        // change and calls itself again, repeating until the width is nonzero.
        if (imageView.width == 0) {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed before retrying, so each waiting listener causes at most one retry.
                    view.removeOnLayoutChangeListener(this)
                    loadImage(imageView, image, colourListener)
                }
            })
        } else {
            // The URL is transformed with the display width in pixels, not the view's width, and
            // the item's sizing method. For example, a 1080-pixel-wide screen passes 1080.
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            Glide.with(imageView.context)
                .load(
                    image.image.url.transform(
                        imageView.context.resources.displayMetrics.widthPixels,
                        image.sizingMethod
                    )
                )
                .listener(colourListener)
                .fitCenter()
                .into(imageView)
        }
    }
}
