/*
 * Throwable for decoder playback failures. Every constructor funnels into the message-and-cause
 * one, and a null message becomes an empty string.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
open class DecoderPlaybackError : Throwable {

    constructor(): this("", null)
    constructor(message: String?): this(message ?: "", null)
    constructor(message: String, cause: Throwable?) : super(message, cause)

    /**
     * Takes its message from the cause, using an empty string when the cause has none.
     */
    constructor(cause: Throwable) : this(cause.message ?: "", cause)

    /**
     * Keeps the failing source URI alongside the cause.
     */
    class MediaConnectionError(val mediaSourceUri: String,
                               cause: Throwable) : DecoderPlaybackError(cause)
}
