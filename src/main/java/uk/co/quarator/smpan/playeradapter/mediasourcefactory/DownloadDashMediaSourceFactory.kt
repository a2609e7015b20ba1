/*
 * Builds a DASH media source that reads through the injected cache data source factory and uses
 * the injected DRM session manager, so playback is served through the cache with protected content
 * handled by that manager.
 */
package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import android.net.Uri

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DownloadDashMediaSourceFactory(private val cacheDataSourceFactory: CacheDataSourceFactory, private val drmSessionManager: DefaultDrmSessionManager) : MediaSourceFactory {

    /**
     * The user agent builder is not used here; all requests go through the cache factory given at
     * construction.
     */
    override fun createMediaSource(mediaUri: String, userAgentStringBuilder : UserAgentStringBuilder): MediaSource {
        // Every source this factory makes shares the same cache factory and DRM session manager
        // instances.
        return DashMediaSource.Factory(cacheDataSourceFactory)
                .setDrmSessionManager(drmSessionManager)
                .createMediaSource(Uri.parse(mediaUri))
    }
}
