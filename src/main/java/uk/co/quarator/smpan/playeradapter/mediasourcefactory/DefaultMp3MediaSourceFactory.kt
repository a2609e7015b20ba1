/*
 * Builds a progressive media source for a single-file stream, read over the network through a
 * default data source that sends the built user agent string.
 */
package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DefaultMp3MediaSourceFactory(private val context : Context) : MediaSourceFactory {

    override fun createMediaSource(mediaUri: String, userAgentStringBuilder: UserAgentStringBuilder): MediaSource {
        // ProgressiveMediaSource suits one continuous file rather than a segmented manifest;
        // build() is called each time, as in the DASH factory.
        return ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, userAgentStringBuilder.build()))
                .createMediaSource(Uri.parse(mediaUri))
    }
}
