/*
 * Acts as a Glide data fetcher that turns a weakly held view into a bitmap at the requested size.
 * It reports failure at once if the view has been collected. Otherwise it waits for the capture
 * callback, then scales and delivers the bitmap unless `cancel` ran first.
 */
package uk.co.quarator.rubik.imageloader

import android.graphics.Bitmap
import android.view.View
import androidx.core.graphics.scale
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DataSource.LOCAL
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import java.lang.ref.WeakReference

class ViewBitmapFetcher(
    private val viewReference: WeakReference<View>,
    private val targetWidth: Int,
    private val targetHeight: Int
) : DataFetcher<Bitmap> {

    private val view: View? get() = viewReference.get()
    /**
     * Set by `cancel` and read only when the capture result arrives, so a late capture is dropped
     * instead of being delivered.
     */
    private var cancelled: Boolean = false

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in Bitmap>
    ) {
        view?.apply {
            captureOnLayout { bitmap: Bitmap? ->
                deliverBitmap(this@ViewBitmapFetcher, callback, bitmap)
            }
        } ?: callback.onLoadFailed(
            GlideViewCaptureException("View could not be captured")
        )
    }

    private fun deliverBitmap(
        fetcher: ViewBitmapFetcher,
        callback: DataFetcher.DataCallback<in Bitmap>,
        bitmap: Bitmap?
    ) {
        // When cancelled, the callback is never invoked, neither with data nor with a failure.
        if (!fetcher.cancelled) {
            if (bitmap != null) {
                callback.onDataReady(fetcher.scaleBitmap(bitmap, targetWidth, targetHeight))
            } else {
                callback.onLoadFailed(
                    GlideViewCaptureException("View could not be captured")
                )
            }
        }
    }

    /**
     * `SIZE_ORIGINAL` keeps that source dimension, so a 200x100 bitmap with width 50 and an
     * original height becomes 50x100.
     */
    private fun scaleBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val scaledBitmap = bitmap.scale(
            if (targetWidth == SIZE_ORIGINAL) bitmap.width else targetWidth,
            if (targetHeight == SIZE_ORIGINAL) bitmap.height else targetHeight
        )
        // The source is recycled only when scaling returned a new instance, so the bitmap that is
        // returned is never recycled.
        if (bitmap != scaledBitmap) {
            bitmap.recycle()
        }
        return scaledBitmap
    }

    override fun cleanup() {
        // Drops the view reference so the fetcher no longer holds the view after a load.
        viewReference.clear()
    }

    override fun cancel() {
        cancelled = true
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun getDataSource(): DataSource = LOCAL

}
