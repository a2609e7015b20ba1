/*
 * Declares a deprecated factory, limited to API level 18 (Jelly Bean MR2) and later, that
 * implements the contract for building a NarrowedExoPlayer from a context, a
 * CacheDataSourceFactory and a key byte array.
 */
package uk.co.quarator.smpan;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer;

@Deprecated
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class WidevineCacheDataSourceExoPlayerV2PlayerJavaAccessorFactory implements WidevineCacheDataSourceExoPlayerV2PlayerFactory {

    @Override
    public NarrowedExoPlayer createNarrowedExoPlayer(@NonNull Context context, @NonNull CacheDataSourceFactory cacheDataSourceFactory, @NonNull byte[] key) {
        return null;
    }
}
