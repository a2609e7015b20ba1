/*
 * Loads an image into a view with Glide and plays an animation on the view once the image is
 * ready. Both listener callbacks return false, so Glide still does its default handling: on
 * success it puts the drawable into the view, and on failure it falls back to any error drawable
 * it has (none is set here).
 */
package uk.co.quarator.cubit.glide

import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader

/**
 * Glide loader of switching images: the animation starts when the image is ready; a failed load
 * leaves the view as it was.
 */
class GlideImageSwitcherLoader : ImageSwitcherLoader {

    override fun loadImage(animation: Int, imageView: ImageView, url: String) {
        Glide.with(imageView)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide calls the listener before it sets the drawable on the view. The
                    // animation is loaded again from its resource id for each ready image.
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.context, animation))
                    return false
                }
            })
            .into(imageView)
    }
}
