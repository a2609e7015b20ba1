/*
 * A Glide transcoder that records a decoded SVG document into a Picture and wraps it in a
 * PictureDrawable, so image views can draw it.
 */
package uk.co.quarator.rubik.imageloader.svg

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Draws a decoded SVG document into a picture that views can show.
 */
internal class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    /**
     * The picture takes the document's width and height, which SvgDecoder may already have set to
     * the requested size.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
        SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
}
