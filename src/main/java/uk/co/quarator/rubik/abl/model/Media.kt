/*
 * A content item with a required media source and an optional image and metadata.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Media(
    val source: MediaSource,
    val image: Image? = null,
    val metadata: MediaMetadata? = null
) : ContentItem
