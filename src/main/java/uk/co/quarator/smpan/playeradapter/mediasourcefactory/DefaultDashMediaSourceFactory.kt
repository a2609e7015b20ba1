/*
 * Builds a DASH media source that fetches its manifest and segments over the network, with
 * requests carrying the user agent string from the given builder.
 */
package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DefaultDashMediaSourceFactory(private val context : Context) : MediaSourceFactory {

    override fun createMediaSource(mediaUri: String, userAgentStringBuilder: UserAgentStringBuilder): MediaSource {
        // The data source factory and DASH factory are made fresh on each call, so build() runs
        // each time and reads the builder as it is then.
        return DashMediaSource.Factory(DefaultDataSourceFactory(context, userAgentStringBuilder.build()))
                .createMediaSource(Uri.parse(mediaUri))
    }
}
