/*
 * Deprecated package-private contract that creates a NarrowedExoPlayer from a Context, an
 * ExoPlayer 2 CacheDataSourceFactory and a key set ID byte array.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer;

@Deprecated
interface WidevineCacheDataSourceExoPlayerV2PlayerFactory {
    public NarrowedExoPlayer createNarrowedExoPlayer(Context context, CacheDataSourceFactory cacheDataSourceFactory, byte[] keySetId);
}
