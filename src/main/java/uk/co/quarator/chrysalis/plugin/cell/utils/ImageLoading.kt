package uk.co.quarator.chrysalis.plugin.cell.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * Loads a card's image, its url sized by the card's method for the view's width (the screen's
 * before the first layout); the view stays clear until the image arrives.
 */
fun ImageView.loadImage(image: Image, sizingMethod: ImageSizingMethod, imageLoader: ImageLoader) {
    val width = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
    imageLoader.loadImage(this, image.url.transform(width, sizingMethod), DrawableLoadState(ColorDrawable(Color.TRANSPARENT)))
    contentDescription = image.altText
}
