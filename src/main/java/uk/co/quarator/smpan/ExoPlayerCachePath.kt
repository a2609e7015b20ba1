/*
 * Wraps a cache path string; toString returns it unchanged, so it prints as the raw path.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.ExoplayerAdapterUnpublished

@ExoplayerAdapterUnpublished
@Deprecated("use widevine-exoplayer-adapter")
class ExoPlayerCachePath(private val path: String) {

    override fun toString(): String {
        return path
    }
}
