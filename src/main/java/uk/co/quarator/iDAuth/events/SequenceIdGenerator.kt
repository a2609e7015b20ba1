package uk.co.quarator.iDAuth.events

import java.util.UUID

/**
 * Each generate starts a new journey with a fresh random id; reset ends it.
 */
class SequenceIdGenerator : IdGenerator {
    override var sequenceId: String? = null
        private set

    override fun generateSequenceId(): String = UUID.randomUUID().toString().also { sequenceId = it }

    override fun resetSequenceId() {
        sequenceId = null
    }
}
