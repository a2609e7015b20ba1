package uk.co.quarator.rubik.mediaplayer

/**
 * Configuration option selector.
 */
data class MediaPlayerOption(
    val autoPlay: Boolean = false,
    val statsEnabled: Boolean = false,
    val hasDuration: Boolean = false
)
