package uk.co.quarator.smpan.avmonitoring

/**
 * The monitoring session a beacon belongs to: its identifier and the number of the event within it.
 */
interface SessionInformationProvider {
    val identifier: String
    val eventID: Int

    fun newEventWithinSessionStarted()

    fun newSessionStarted()
}
