package uk.co.quarator.rubik.image

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * The image's constraint ratio; without a known aspect ratio, the layout's own 16:9.
 */
internal fun ImageCellViewModel.dimensionRatio(): String =
    image.aspectRatio?.toString() ?: "16:9"

/**
 * The ratio the image view's constraint layout params hold now.
 */
internal fun ImageView.dimensionRatio(): String? =
    (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

/**
 * Loads the image sized for the view's current width (the screen's width before layout), with a
 * transparent placeholder.
 */
internal fun GlideImageLoader.loadImage(image: Image, sizingMethod: ImageSizingMethod, imageView: ImageView) {
  val width = imageView.width.takeIf { it > 0 } ?: imageView.resources.displayMetrics.widthPixels
  loadImage(imageView, image.url.transform(width, sizingMethod), DrawableLoadState(ColorDrawable(Color.TRANSPARENT)))
}
