/*
 * Value holder for a media item's descriptive fields; every property, including the advertising
 * flag, is nullable.
 */
package uk.co.quarator.rubik.articleinteractor.model

import java.util.Date

data class MediaMetadata(
    val title: String?,
    val summary: String?,
    val caption: String?,
    val timestamp: Date?,
    val guidanceMessage: String?,
    val shareUrl: String?,
    val allowAdvertising: Boolean?
) {
}
