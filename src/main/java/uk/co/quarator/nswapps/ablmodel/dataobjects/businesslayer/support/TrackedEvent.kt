/*
 * Immutable value pairing an event name with its list of trackers.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

data class TrackedEvent(val event: String, val trackers: List<Tracker>)
