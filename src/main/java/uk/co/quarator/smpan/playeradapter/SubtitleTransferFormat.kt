package uk.co.quarator.smpan.playeradapter

/**
 * How subtitles are delivered alongside the media.
 */
enum class SubtitleTransferFormat {
    Dash
}
