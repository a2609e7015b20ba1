package uk.co.quarator.rubik.byline.contributorbyline.utils

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier
import uk.co.quarator.rubik.plugin.util.ImageTransformer

/**
 * Loads a contributor's picture at this view's laid-out width, as a circle, with the placeholder
 * (or a clear drawable) shown until it arrives.
 */
fun ImageView.loadImage(
    image: Image,
    sizingMethod: ImageSizingMethod,
    imageLoader: ImageLoader,
    placeholder: Drawable?,
) {
    val url = ImageSizeApplier(ImageTransformer(context), sizingMethod).transform(image.source.url, width)
    val loadState = object : ImageLoader.LoadState {
        override val placeholder: Drawable = placeholder ?: ColorDrawable(0)
        override val thumbnailUrl: String? = null
    }
    contentDescription = image.metadata?.altText
    imageLoader.loadImage(this, url, loadState, ImageLoader.Crop.Circle)
}
