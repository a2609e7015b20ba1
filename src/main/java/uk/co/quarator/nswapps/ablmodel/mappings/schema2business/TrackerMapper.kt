/*
 * Converts schema Tracker records into business-layer Tracker objects.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

class TrackerMapper {
     fun map(trackers: List<Tracker>): List<uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker> {
        // Keeps list order and length, copying only type and payload; an empty input gives an
        // empty list.
        return trackers.map { uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker(it.type, it.payload) }
    }
}
