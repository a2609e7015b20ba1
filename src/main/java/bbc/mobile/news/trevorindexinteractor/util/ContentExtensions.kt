/*
 * Sorts a Content into Media.Type categories and flags by comparing its type and format strings;
 * mediaType calls isOfType on related content when the format is textual.
 */
package bbc.mobile.news.trevorindexinteractor.util

import bbc.mobile.news.trevorindexinteractor.model.Content
import uk.co.quarator.rubik.indexinteractor.model.Media

/**
 * VIDEO and VIDEO_TEXTUAL match the same video type string, and both gallery types match the
 * photogallery string.
 */
fun Content.isOfType(mediaType: Media.Type): Boolean {
    return when (mediaType) {
        Media.Type.VIDEO -> this.type == "bbc.mobile.news.video"
        Media.Type.VIDEO_TEXTUAL -> this.type == "bbc.mobile.news.video"
        Media.Type.AUDIO -> this.type == "bbc.mobile.news.audio"
        Media.Type.GRID_GALLERY,
        Media.Type.GALLERY-> this.type == "bbc.mobile.news.format.photogallery"
    }
}

/**
 * Photogallery format always yields GRID_GALLERY, never GALLERY; any unlisted format gives null.
 */
fun Content.mediaType(): Media.Type? {
    return when (this.format) {
            "bbc.mobile.news.format.audio" -> Media.Type.AUDIO
            "bbc.mobile.news.format.video" -> Media.Type.VIDEO
            "bbc.mobile.news.format.textual" -> {
                // A textual item becomes VIDEO_TEXTUAL only if some relation holds video-typed
                // content; an empty relations list or no video relation gives null.
                relations.firstOrNull { it.content.isOfType(Media.Type.VIDEO) }?.content?.let {
                    Media.Type.VIDEO_TEXTUAL
                }
            }
            "bbc.mobile.news.format.photogallery" -> Media.Type.GRID_GALLERY
            else -> null
    }
}

/**
 * Returns true if the content has no format or the live event format.
 */
fun Content.isFormatLive(): Boolean = this.format == null || this.format == "bbc.mobile.news.format.liveevent"

fun Content.isPromoAsset() = this.type == "bbc.mobile.news.group.link"
