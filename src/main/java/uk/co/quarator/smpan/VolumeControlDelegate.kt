/*
 * Posts a new VolumeInvoked event on the event bus each time volumeInvoked is called.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus

class VolumeControlDelegate(private val eventBus: EventBus) {
    class VolumeInvoked

    fun volumeInvoked() {
        eventBus.announce(VolumeInvoked())
    }
}
