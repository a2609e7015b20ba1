/*
 * Maps a list of tracked events, dropping null entries and mapping each remaining event's trackers
 * through the context's tracker mapper.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.TrackedEvent as BusinessTrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent

class TrackedEventMapper(private val context: MappingContext) {
    fun map(events: List<TrackedEvent?>) = events.filterNotNull().map { tracker ->
        BusinessTrackedEvent(tracker.event, context.trackerMapper().map(tracker.trackers))
    }
}
