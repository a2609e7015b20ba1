/*
 * Adapts ExoPlayer state and error callbacks to a DecoderListener, mapping the buffering, ready
 * and ended states to matching calls and wrapping an error's message in a DecoderPlaybackError.
 */
package uk.co.quarator.smpan.playback.exo

import com.google.android.exoplayer.ExoPlaybackException
import com.google.android.exoplayer.ExoPlayer

import uk.co.quarator.smpan.DecoderListener
import uk.co.quarator.smpan.DecoderPlaybackError

class ExoPlayerListener(private val decoderListener: DecoderListener) : ExoPlayer.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Other states fall through with no call, and playWhenReady is ignored.
        when(playbackState) {
            ExoPlayer.STATE_BUFFERING -> decoderListener.decoderBuffering()
            ExoPlayer.STATE_READY -> decoderListener.decoderReady()
            ExoPlayer.STATE_ENDED -> decoderListener.decoderEnded()
        }
    }

    override fun onPlayWhenReadyCommitted() {}

    override fun onPlayerError(e: ExoPlaybackException) {
        // The message is passed as it is, and it may be null.
        decoderListener.decoderError(DecoderPlaybackError(e.message))
    }
}
