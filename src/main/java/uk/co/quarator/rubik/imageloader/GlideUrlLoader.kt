/*
 * Glide model loader that turns a Thumbnail into an InputStream by handing its url to the
 * GlideUrl-to-InputStream loader. Its Factory builds loaders that share one ModelCache of up to
 * 500 entries.
 */
package uk.co.quarator.rubik.imageloader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import uk.co.quarator.rubik.imageloader.model.Thumbnail
import java.io.InputStream

internal class GlideUrlLoader(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    modelCache: ModelCache<Thumbnail, GlideUrl>
) : BaseGlideUrlLoader<Thumbnail>(urlLoader, modelCache) {
    /**
     * Every Thumbnail is accepted.
     */
    override fun handles(model: Thumbnail): Boolean = true

    /**
     * Width and height are ignored, so every requested size uses the same URL.
     */
    override fun getUrl(model: Thumbnail, width: Int, height: Int, options: Options): String? = model.url

    class Factory : ModelLoaderFactory<Thumbnail, InputStream> {

        /**
         * Held by the factory, so every loader it builds reuses these cached GlideUrl lookups.
         */
        private val modelCache = ModelCache<Thumbnail, GlideUrl>(500)

        override fun teardown() { /* do nothing */ }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Thumbnail, InputStream> {
            return GlideUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java), modelCache)
        }
    }
}
