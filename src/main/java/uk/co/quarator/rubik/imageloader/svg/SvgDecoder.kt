/*
 * A Glide decoder that parses an input stream with AndroidSVG into an SVG resource. When the
 * requested width or height is positive, it replaces the document's size with it.
 */
package uk.co.quarator.rubik.imageloader.svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Reads an SVG document from a stream, sized to the requested width and height when they are
 * given.
 */
internal class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Claims every stream. Whether the stream really holds SVG is found out only when decode
     * parses it.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        val svg = try {
            SVG.getFromInputStream(source)
        } catch (e: SVGParseException) {
            // Parse errors are rethrown as IOException, the type that decode declares, with the
            // parse error kept as the cause.
            throw IOException("Cannot read the SVG document", e)
        }
        // A size of zero or less, such as Glide's Target.SIZE_ORIGINAL, leaves the document's own
        // size in place.
        if (width > 0) svg.documentWidth = width.toFloat()
        if (height > 0) svg.documentHeight = height.toFloat()
        return SimpleResource(svg)
    }
}
