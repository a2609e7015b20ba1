/*
 * Common contract for entries on the video wall; extending Diffable lets them sit in the mixed
 * Diffable lists that the adapter delegate filters by type.
 */
package bbc.mobile.news.videowall

import java.util.Date
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Defines properties and methods for a video wall item.
 */
interface VideoWallItem: Diffable {
    val id: String
    val episodePid: String
    val headline: String
    val summary: String
    val timestamp: Date
    val topic: String
    val posterImageId: String
    val guidanceMessage: String
    val shareUrl: String
    val mediaType: MediaType
    val viewAspectRatio: Float

    enum class MediaType {
        TYPE_VIDEO,
        TYPE_AUDIO
    }
}
