package uk.co.quarator.smpan.playeradapter

import android.content.Context
import uk.co.quarator.smpan.playeradapter.mediasourcefactory.DefaultDashMediaSourceFactory
import uk.co.quarator.smpan.playeradapter.mediasourcefactory.DefaultMp3MediaSourceFactory

/**
 * Makes ExoPlayer 2 players for one transfer format (DASH unless told otherwise), with subtitles
 * side-loaded where a subtitle format is given, and the buffer set by [with].
 */
class ExoPlayerV2PlayerFactory @JvmOverloads constructor(
    private val avTransferFormat: AvTransferFormat = AvTransferFormat.Dash,
    private val subtitleTransferFormat: SubtitleTransferFormat? = null
) {
    private var buffer: ExoPlayerBuffer? = null

    fun with(buffer: ExoPlayerBuffer): ExoPlayerV2PlayerFactory {
        this.buffer = buffer
        return this
    }

    fun createNarrowedExoPlayer(context: Context): NarrowedExoPlayer {
        val mediaSourceFactory = when (avTransferFormat) {
            AvTransferFormat.Dash -> DefaultDashMediaSourceFactory(context)
            AvTransferFormat.Progressive -> DefaultMp3MediaSourceFactory(context)
        }
        return ExoPlayerV2Adapter(context, mediaSourceFactory, subtitleTransferFormat != null, buffer)
    }
}
