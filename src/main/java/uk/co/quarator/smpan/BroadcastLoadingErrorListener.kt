/*
 * Turns each decoder loading error into a LoadingErrorEvent announced on the given event bus. The
 * error's id and message are copied into an SMPError whose cause is always null.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.LoadingErrorEvent

class BroadcastLoadingErrorListener(private val eventBus: EventBus) : LoadingErrorListener {
    override fun error(e: DecoderError) {
        eventBus.announce(
            LoadingErrorEvent(object : SMPError {
                override fun id() = e.id()
                override fun message() = e.message()
                override fun cause(): Throwable? = null
            }))
    }
}
