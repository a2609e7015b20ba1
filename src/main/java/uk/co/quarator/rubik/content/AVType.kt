package uk.co.quarator.rubik.content

/**
 * Whether a promo's media is audio or video.
 */
enum class AVType {
    AUDIO,
    VIDEO
}
