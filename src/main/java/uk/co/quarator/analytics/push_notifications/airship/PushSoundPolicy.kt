package uk.co.quarator.analytics.push_notifications.airship

import com.urbanairship.push.PushMessage

/**
 * A push asks for the custom sound when its bundle carries Airship's sound key; its value is
 * not read.
 */
object PushSoundPolicy {
    private const val SOUND_KEY = "com.urbanairship.sound"

    fun hasSound(message: PushMessage): Boolean = message.pushBundle.containsKey(SOUND_KEY)
}
