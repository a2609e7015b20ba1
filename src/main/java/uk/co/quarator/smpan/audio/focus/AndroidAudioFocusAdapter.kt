/*
 * Bridges platform focus callbacks to an AudioFocusStateListener. It passes itself as the change
 * listener when it requests or abandons focus, so later focus changes come back through
 * onAudioFocusChange and go on to the listener set by setAudioFocusStateListener.
 */
package uk.co.quarator.smpan.audio.focus

import android.media.AudioManager

internal class AndroidAudioFocusAdapter(private val audioFocus: AudioFocus) : AudioManager.OnAudioFocusChangeListener {

    private var audioFocusStateListener: AudioFocusStateListener? = null

    fun abandonAudioFocus() {
        audioFocus.abandonFocus(this)
    }

    /**
     * A listener must be set before any of these four codes arrive, because each branch
     * dereferences it with !!; any other focus code is ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> audioFocusStateListener!!.lossNonDuckablePermanent()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> audioFocusStateListener!!.lossNonDuckableTemporary()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> audioFocusStateListener!!.lossDuckable()
            AudioManager.AUDIOFOCUS_GAIN -> audioFocusStateListener!!.gain()
        }
    }

    fun requestAudioFocus() {
        audioFocus.requestFocus(this)
    }

    fun setAudioFocusStateListener(audioFocusStateListener: AudioFocusController?) {
        this.audioFocusStateListener = audioFocusStateListener
    }
}
