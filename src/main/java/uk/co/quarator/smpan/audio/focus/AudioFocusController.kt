/*
 * Ties player state to audio focus. The player's playing, paused and unprepared listeners request
 * or release focus, and focus changes coming back through the adapter duck, pause or resume the
 * player. focusRequested pairs each request with a single abandon. lossCause records the latest
 * loss so the next gain can undo it: it restores the volume after ducking, plays again after a
 * transient loss, and does nothing after a permanent one.
 */
package uk.co.quarator.smpan.audio.focus

import uk.co.quarator.smpan.SMPFacade
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.audio.AudioDuckingConfiguration

class AudioFocusController(
    audioFocus: AudioFocus?,
    private val smp: SMPFacade,
    private val duckingConfiguration: AudioDuckingConfiguration
) : AudioFocusStateListener {

    private val focusAdapter: AndroidAudioFocusAdapter = AndroidAudioFocusAdapter(audioFocus!!)
    private var focusRequested = false
    private var lossCause: AudioFocusLossCause? = null

    /**
     * Does nothing unless focus is held, so repeated calls from pause, unprepare and permanent
     * loss abandon focus at most once. A ducked volume is restored here, or it would stay lowered
     * after focus is given up.
     */
    private fun releaseFocus() {
        if (focusRequested) {
            focusAdapter.abandonAudioFocus()
            focusRequested = false
            if (lossCause == AudioFocusLossCause.DUCKED) {
                restoreVolume()
                lossCause = null
            }
        }
    }

    private fun restoreVolume() {
        smp.setVolume(duckingConfiguration.unduckedVolume)
    }

    private fun resumeNothing() {}

    private fun resume() {
        smp.play()
    }

    init {
        focusAdapter.setAudioFocusStateListener(this)
        registerPlayerListeners(smp)
    }

    private fun registerPlayerListeners(smp: SMPFacade) {
        smp.addUnpreparedListener{ onUnprepared() }
        smp.addPausedListener{ onPaused() }
        smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
            override fun playing() {
                onPlaying()
            }

            override fun leavingPlaying() {}
        })
    }

    private fun onUnprepared() {
        releaseFocus()
    }

    private fun onPaused() {
        // During a transient loss focus is kept while paused, so the gain that follows can resume
        // play.
        if (lossCause != AudioFocusLossCause.TRANSIENT) {
            releaseFocus()
        }
    }

    private fun onPlaying() {
        // Playing again while focus is already held makes no new request.
        if (!focusRequested) {
            focusAdapter.requestAudioFocus()
            focusRequested = true
        }
    }

    override fun gain() {
        lossCause?.let {
            when (it) {
                AudioFocusLossCause.DUCKED -> restoreVolume()
                AudioFocusLossCause.TRANSIENT -> resume()
                AudioFocusLossCause.PERMANENT -> resumeNothing()
            }
            lossCause = null
        }
    }

    override fun lossDuckable() {
        lossCause = AudioFocusLossCause.DUCKED
        smp.setVolume(duckingConfiguration.duckingVolume)
    }

    override fun lossNonDuckablePermanent() {
        // PERMANENT is kept after the release, so a later gain clears it and resumes nothing.
        lossCause = AudioFocusLossCause.PERMANENT
        smp.pause()
        releaseFocus()
    }

    override fun lossNonDuckableTemporary() {
        lossCause = AudioFocusLossCause.TRANSIENT
        smp.pause()
    }

    enum class AudioFocusLossCause {
        PERMANENT, TRANSIENT, DUCKED
    }
}
