package uk.co.quarator.smpan.playeradapter

/**
 * How the media is delivered: a DASH manifest or one progressively downloaded file.
 */
enum class AvTransferFormat {
    Dash,
    Progressive
}
