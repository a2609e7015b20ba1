/*
 * Copies each tracker into the renderer's tracker type, keeping its type and dropping payload
 * entries whose value is null.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker
import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker as AppCoreTracker

class TrackerMapper {

    fun map(trackers: List<Tracker>): List<AppCoreTracker> = trackers.map {
        AppCoreTracker(
            type = it.type,
            payload = removeNullValues(it.payload)
        )
    }

    /**
     * Surviving pairs keep their order; for example {a=1, b=null} becomes {a=1}.
     */
    private fun removeNullValues(payload: Map<String, String?>): Map<String, String> = payload
        .mapNotNull { (key, value) ->
            value?.let { key to it }
        }.toMap()
}
