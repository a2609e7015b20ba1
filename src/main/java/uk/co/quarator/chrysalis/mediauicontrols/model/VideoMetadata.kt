/*
 * Duration and optional guidance text handed to bind for display.
 */
package uk.co.quarator.chrysalis.mediauicontrols.model

data class VideoMetadata(val durationMillis: Long, val guidanceMessage: String? = null)
