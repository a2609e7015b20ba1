package uk.co.quarator.smpan.avmonitoring

import java.util.UUID

/**
 * Holds a session identifier and an event counter. newSessionStarted, which also runs on
 * construction, sets the identifier to a fresh random UUID string and sets the counter back to
 * zero.
 */
class UUIDSessionInformationProvider : SessionInformationProvider {
    override lateinit var identifier: String
        private set
    override var eventID: Int = 0
        private set

    init {
        newSessionStarted()
    }

    override fun newEventWithinSessionStarted() {
        eventID += 1
    }

    override fun newSessionStarted() {
        identifier = UUID.randomUUID().toString()
        eventID = 0
    }
}
