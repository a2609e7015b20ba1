package uk.co.quarator.smpan.audio.focus

import android.media.AudioManager

/**
 * The device's audio focus: asked for while the player plays, given up when it stops.
 */
interface AudioFocus {
    /**
     * True when focus was granted at once.
     */
    fun requestFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener): Boolean

    fun abandonFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener): Boolean
}
