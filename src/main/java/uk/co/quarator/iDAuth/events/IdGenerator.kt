package uk.co.quarator.iDAuth.events

/**
 * Gives the events of one sign-in journey a shared sequence id.
 */
interface IdGenerator {
    /**
     * The current journey's id, or null when none has been generated since the last reset.
     */
    val sequenceId: String?

    fun generateSequenceId(): String

    fun resetSequenceId()
}
