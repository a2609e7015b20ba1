/*
 * Classifies relations and relation content by media kind using their primaryType and format
 * strings. mediaType maps a content format to a MediaSource.Type. For the textual format it calls
 * isOfType to find a video relation.
 */
package bbc.mobile.news.trevorarticleinteractor.util

import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.model.RelationContent
import uk.co.quarator.rubik.articleinteractor.model.MediaSource
import uk.co.quarator.rubik.articleinteractor.model.MediaSource.Type.AUDIO
import uk.co.quarator.rubik.articleinteractor.model.MediaSource.Type.VIDEO
import uk.co.quarator.rubik.articleinteractor.model.MediaSource.Type.VIDEO_TEXTUAL

/**
 * VIDEO and VIDEO_TEXTUAL both match the same video primary type, so a relation cannot tell them
 * apart.
 */
fun Relation.isOfType(type: MediaSource.Type): Boolean {
    return when(type) {
        VIDEO -> primaryType == "bbc.mobile.news.video"
        VIDEO_TEXTUAL -> primaryType == "bbc.mobile.news.video"
        AUDIO -> primaryType == "bbc.mobile.news.audio"
    }
}

fun RelationContent.mediaType(): MediaSource.Type? {
    return when (format) {
        "bbc.mobile.news.format.video" -> VIDEO
        "bbc.mobile.news.format.audio" -> AUDIO
        "bbc.mobile.news.format.textual" -> relations.firstOrNull { it.isOfType(VIDEO) }?.let {
            // This return leaves mediaType itself. Textual content whose first video relation has
            // null content gives null, not VIDEO_TEXTUAL.
            return if (it.content != null) VIDEO_TEXTUAL else null
        }
        else -> null
    }
}

fun RelationContent.isFormatLive() = format == "bbc.mobile.news.format.liveevent"
