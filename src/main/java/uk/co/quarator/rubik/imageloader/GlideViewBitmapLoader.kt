package uk.co.quarator.rubik.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import uk.co.quarator.rubik.imageloader.model.ViewCapture

private fun View.captureView(): Bitmap {
    // createBitmap throws when width or height is zero, so this must run only after layout.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

internal fun View.captureOnLayout(onCaptured: (Bitmap?) -> Unit) {
    addOnLayoutChangeListener(object : SingleUseOnViewLayoutChangeListener {
        override fun onViewLaidOut(view: View?) = onCaptured(view?.captureView())
    })

    if (!isInLayout) {
        requestLayout()
    }
}

/**
 * Loads a [ViewCapture] as a picture of its view, drawn once the view is laid out and scaled to the
 * requested size. Captures with the same id share a cache key.
 */
internal class GlideViewBitmapLoader : ModelLoader<ViewCapture, Bitmap> {

    override fun handles(model: ViewCapture): Boolean = true

    override fun buildLoadData(model: ViewCapture, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.id), ViewBitmapFetcher(model.viewReference, width, height))

    class Factory : ModelLoaderFactory<ViewCapture, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ViewCapture, Bitmap> =
            GlideViewBitmapLoader()

        override fun teardown() { /* do nothing */ }
    }
}
