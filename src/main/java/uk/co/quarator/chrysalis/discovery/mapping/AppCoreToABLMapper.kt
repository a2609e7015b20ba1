/*
 * Translates renderer interaction events into the smaller ABLEvent set. Open-link events either
 * become a Refresh or a Link rebuilt with its Destination payloads and trackers. Lifecycle events
 * pass their event through, and scroll events are dropped.
 */
package uk.co.quarator.chrysalis.discovery.mapping

import androidx.lifecycle.Lifecycle
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.interaction.ScrollEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination

object AppCoreToABLMapper {
    /**
     * The event types that consumers of mapToAbl handle.
     */
    sealed interface ABLEvent {
        data object Refresh : ABLEvent
        data class LifecycleEvent(val lifeCycleEvent: Lifecycle.Event) : ABLEvent
        data class Link(val link: uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link) : ABLEvent
    }

    /**
     * Scroll events map to null, so callers must skip null results.
     */
    fun mapToAbl(event: InteractionEvent): ABLEvent? {
        // The when has no else branch, so it compiles only while it covers every subtype.
        return when (event) {
            is OpenLinkEvent -> when (val link = event.link) {
                is uk.co.quarator.appcore.renderer.shared.datatypes.Link -> ABLEvent.Link(mapLink(link))
                is RefreshLink -> ABLEvent.Refresh
            }
            is uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent -> ABLEvent.LifecycleEvent(event.event)
            is ScrollEvent -> null
        }
    }

    private fun mapLink(link: uk.co.quarator.appcore.renderer.shared.datatypes.Link) = uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link(
        extractDestinations(link.payload),
        mapTrackers(link.trackers)
    )

    /**
     * Copies each tracker's type and payload in order, and an empty list gives an empty list.
     */
    private fun mapTrackers(trackers: List<Tracker>) = trackers.map {
        uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker(
            it.type,
            it.payload
        )
    }

    /**
     * Keeps only payload data that is a Destination: three payloads holding one Destination give a
     * one-element list.
     */
    private fun extractDestinations(payloads: List<Payload>): List<Destination> = payloads
        .map(Payload::data)
        .filterIsInstance<Destination>()

}
