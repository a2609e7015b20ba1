/*
 * Implements AudioFocus over the platform AudioManager: it requests full, lasting focus on the
 * music stream and abandons focus for the same listener, and each call returns true only when the
 * manager answers AUDIOFOCUS_REQUEST_GRANTED.
 */
package uk.co.quarator.smpan.audio.focus

import android.media.AudioManager

class AndroidAudioFocus(private val audioManager: AudioManager) : AudioFocus {
    override fun abandonFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener): Boolean {
        return audioManager.abandonAudioFocus(focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    override fun requestFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener): Boolean {
        return audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
