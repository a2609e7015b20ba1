package uk.co.quarator.rubik.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod

/**
 * An image item; a tap follows link when there is one.
 */
@Parcelize
data class Image(
    val source: Source,
    val link: Link? = null,
    val metadata: Metadata? = null
) : Content {

    /**
     * url may be a template that sizingMethod fills in with a width.
     */
    @Parcelize
    data class Source(
        val url: String,
        val sizingMethod: ImageSizingMethod,
        val aspectRatio: Float? = null
    ) : Parcelable

    @Parcelize
    data class Metadata(
        val altText: String? = null,
        val caption: String? = null,
        val copyrightText: String? = null
    ) : Parcelable
}
