/*
 * Holds an ordered list of track renderer builders and finds the one that handles a resolved
 * content URL. Lookup returns the first builder whose supportsContentUrl accepts the URL, so
 * insertion order sets priority, and null when none match.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder

@SMPUnpublished
class TrackRendererBuilderDirectory @JvmOverloads constructor(private val rendererBuilders: MutableList<TrackRendererBuilder> = ArrayList()) {

    fun getRendererBuilderFor(contentUrl: DecoderResolvedContentUrl?): TrackRendererBuilder? {
        return rendererBuilders.firstOrNull { rendererBuilder -> rendererBuilder.supportsContentUrl(contentUrl) }
    }

    fun add(trackRendererBuilder: TrackRendererBuilder): Boolean {
        // Appends to the end without a duplicate check, so later builders only win when no earlier
        // one accepts the URL.
        return rendererBuilders.add(trackRendererBuilder)
    }
}
