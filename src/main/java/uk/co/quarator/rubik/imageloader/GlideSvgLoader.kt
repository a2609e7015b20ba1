/*
 * Loads SVG URLs into an ImageView as PictureDrawable through Glide, with SvgSoftwareLayerSetter
 * attached as the request listener. The LoadState and crop of the ImageLoader call are ignored.
 */
package uk.co.quarator.rubik.imageloader

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import uk.co.quarator.rubik.imageloader.svg.SvgSoftwareLayerSetter

internal class GlideSvgLoader(context: Context) : ImageLoader {

    private val requestManager: RequestManager = Glide.with(context)

    override fun loadImage(imageView: ImageView, url: String, loadState: ImageLoader.LoadState, crop: ImageLoader.Crop) {
        loadImage(imageView, url)
    }

    fun loadImage(imageView: ImageView, url: String) {
        requestManager
            .`as`(PictureDrawable::class.java)
            .load(if (url.isEmpty()) null else url)
            .listener(SvgSoftwareLayerSetter())
            .into(imageView)
    }
}
