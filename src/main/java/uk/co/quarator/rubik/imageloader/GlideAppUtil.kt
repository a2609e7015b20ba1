/*
 * Glide app module that configures the shared Glide instance. It swaps in a size-capped internal
 * disk cache and turns off manifest module parsing. It also registers the loading chain for custom
 * models: Thumbnail to InputStream by URL, InputStream to SVG, then SVG to PictureDrawable.
 * ViewCapture models load straight to Bitmap.
 */
package uk.co.quarator.rubik.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import uk.co.quarator.rubik.imageloader.model.Thumbnail
import uk.co.quarator.rubik.imageloader.model.ViewCapture
import uk.co.quarator.rubik.imageloader.svg.SvgDecoder
import uk.co.quarator.rubik.imageloader.svg.SvgDrawableTranscoder
import java.io.InputStream

@GlideModule
internal class GlideAppUtil : AppGlideModule() {

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    private val diskCacheSize: Long = 100L * 1024 * 1024 // 100MB

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize))
    }

    override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The append calls add these loaders and the decoder after Glide's defaults for the same
        // types.
        registry
            .register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(Thumbnail::class.java, InputStream::class.java, GlideUrlLoader.Factory())
            .append(ViewCapture::class.java, Bitmap::class.java, GlideViewBitmapLoader.Factory())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
