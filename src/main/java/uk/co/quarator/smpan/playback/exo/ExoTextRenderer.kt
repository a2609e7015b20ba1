/*
 * Passes each batch of subtitle cues from ExoPlayer's text track renderer to every registered
 * subtitles listener, in the order they registered.
 */
package uk.co.quarator.smpan.playback.exo

import com.google.android.exoplayer.text.Cue
import com.google.android.exoplayer.text.TextRenderer

import java.util.ArrayList

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource

/**
 * Wrapper which represents an exo player text renderer for subtitles
 */
@SMPUnpublished
class ExoTextRenderer : TextRenderer, ExoSubtitlesSource {

    private val exoSubtitlesListenerList = ArrayList<ExoSubtitlesSource.ExoSubtitlesListener>()

    override fun onCues(cues: List<Cue>) {
        exoSubtitlesListenerList.forEach {
            it.subtitles(cues)
        }
    }

    override fun addSubtitlesListener(exoSubtitlesListener: ExoSubtitlesSource.ExoSubtitlesListener) {
        // Duplicates are kept, so a listener added twice gets each batch twice.
        exoSubtitlesListenerList.add(exoSubtitlesListener)
    }

    override fun removeSubtitlesListener(exoSubtitlesListener: ExoSubtitlesSource.ExoSubtitlesListener) {
        // Using removeAll with a one-element set drops every occurrence of the listener,
        // duplicates included.
        exoSubtitlesListenerList.removeAll(setOf(exoSubtitlesListener))
    }
}
