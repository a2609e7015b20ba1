/*
 * Declares a deprecated contract for creating a NarrowedExoPlayer from a context, an
 * ExoPlayerCachePath and a key.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer;

@Deprecated
interface WidevineExoPlayerV2PlayerFactory {
    NarrowedExoPlayer createNarrowedExoPlayer(Context context, ExoPlayerCachePath playerCachePath, byte[] key);
}
