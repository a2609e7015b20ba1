package uk.co.quarator.smpan.audio.focus

/**
 * Hears how the player's audio focus changes: gained back, lost for good, lost for a while, or
 * lost to a sound the player may keep playing under (ducked).
 */
interface AudioFocusStateListener {
    fun gain()

    fun lossNonDuckablePermanent()

    fun lossNonDuckableTemporary()

    fun lossDuckable()
}
