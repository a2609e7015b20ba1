/*
 * Provides a deprecated implementation of WidevineExoPlayerV2PlayerFactory that takes the same
 * context, cache path and key inputs as that interface.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer;

@Deprecated
class WidevineSimpleCacheExoPlayerV2PlayerFactory implements WidevineExoPlayerV2PlayerFactory {
    @Override
    public NarrowedExoPlayer createNarrowedExoPlayer(Context context, ExoPlayerCachePath playerCachePath, byte[] key) {
        return null;
    }
}
