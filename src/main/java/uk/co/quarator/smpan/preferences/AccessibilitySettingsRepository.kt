package uk.co.quarator.smpan.preferences

/**
 * The user's accessibility settings that choose what the player plays.
 */
interface AccessibilitySettingsRepository {
    fun isAudioDescriptionEnabled(): Boolean
}
