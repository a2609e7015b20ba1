package uk.co.quarator.smpan.avmonitoring.buffering

/**
 * A state of the buffering counter: what each player event does to the count and which state
 * comes next.
 */
interface BufferingState {
    fun bufferingStarted()

    fun bufferingEnded()

    fun failover()

    fun seeking()
}
