/*
 * Adapts the Airship SDK to the PushProvider contract. setUp builds the config and starts takeoff.
 * After that, enable and disable change the user notification flag and channel tags, then report
 * the resulting enabled state. Most other members read UAirship.shared(), so they expect setUp to
 * have started the SDK. Each incoming notification passes through ConfiguredNotificationProvider,
 * which adds the tap intent and uses a SoundApplier picked by Android version.
 */
package uk.co.quarator.analytics.push_notifications.airship

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

import io.reactivex.Observable

import kotlin.collections.emptyList

import timber.log.Timber

import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService.Configurator
import uk.co.quarator.analytics.push_notifications.PushService.LegacyConfigurator
import uk.co.quarator.analytics.push_notifications.PushService.TestConfigurator
import uk.co.quarator.analytics.push_notifications.PushService.UIConfigurator

class AirshipPushProvider(private val context: Context): PushProvider {

    /**
     * Delegates to updateTags with an empty list, which takes its clear path; the result is true
     * only if the channel had tags to remove.
     */
    private fun clearAllTags(pushManager: PushManager): Boolean {
        return updateTags(emptyList())
    }

    /**
     * Both wrappers return true only when the enabled flag actually changed, not merely when it
     * was written.
     */
    private fun disableNotifications(pushManager: PushManager): Boolean {
        return setNotificationsEnabled(pushManager, false)
    }

    private fun enableNotifications(pushManager: PushManager): Boolean {
        return setNotificationsEnabled(pushManager, true)
    }

    private fun applyTags(urbanTags: List<String>, pushManager: PushManager): Boolean {
        return updateTags(urbanTags)
    }

    /**
     * Notifications are turned off before tags are cleared. switchMap starts each step only after
     * the previous one emits. The final value is the push manager's current
     * userNotificationsEnabled, not the change flags returned by the steps.
     */
    override fun disable(): Observable<Boolean> {
        return PushManagerRunner.withPushManager(context, { disableNotifications(it) })
            .switchMap { PushManagerRunner.withPushManager(context, { clearAllTags(it)})}
            .switchMap { Observable.just(UAirship.shared().pushManager.userNotificationsEnabled) }
    }


    /**
     * Mirrors disable in reverse: notifications are enabled, then tags are applied, then the
     * enabled state is read afresh from the push manager.
     */
    override fun enable(tags: List<String>): Observable<Boolean> {
        return PushManagerRunner.withPushManager(context, { enableNotifications(it) })
            .switchMap { PushManagerRunner.withPushManager(context, { applyTags(tags, it)}) }
            .switchMap { Observable.just(UAirship.shared().pushManager.userNotificationsEnabled) }
    }

    /**
     * Returns null while Airship has no channel id.
     */
    override fun deviceIdentifier(): String? {
        return UAirship.shared().channel.id
    }

    override fun isPushEnabled(): Boolean {
        return UAirship.shared().pushManager.userNotificationsEnabled
    }

    override fun name(): String {
        return "Airship"
    }


    /**
     * Sets the small icon and accent colour once at construction. For each notification, it adds
     * the tap intent and chooses sound or channel.
     */
    class ConfiguredNotificationProvider(
        context: Context,
        private val uIConfigurator: UIConfigurator,
        private val legacyConfigurator: LegacyConfigurator,
        options: AirshipConfigOptions) : AirshipNotificationProvider(context, options) {

        /**
         * From Android 8 (O), sound is fixed by the notification channel, so a channel id is
         * chosen. Below O, the sound is set on each notification.
         */
        private val soundApplier = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> LegacySoundApplier()
            else -> ChannelSoundApplier()
        }

        init {
            setSmallIcon(uIConfigurator.icon())
            setDefaultAccentColor(uIConfigurator.colourInt())
        }

        override fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder {
            // Airship's own builder extensions run first so its defaults are kept, and only the
            // content intent and sound are overridden afterwards.
            val extended = super.onExtendBuilder(context, builder, arguments)
            val incomingMessage = arguments.message
            // The payload carries the message and Airship's notification id into the
            // configurator's pending intent.
            val payload = NotificationPayload.create(incomingMessage, arguments.notificationId)

            extended.setContentIntent(uIConfigurator.pendingIntent(payload))
            soundApplier.applySound(extended, uIConfigurator, PushSoundPolicy.hasSound(incomingMessage), legacyConfigurator.isNotificationSound)

            return extended
        }
    }

    override fun setUp(uIConfigurator: UIConfigurator, configurator: Configurator, legacyConfigurator: LegacyConfigurator, testConfigurator: TestConfigurator, credentials: PushProvider.CredentialsProvider, statCollectionEnabled: Boolean, airshipReadyDelegate: () -> Unit) {
        // Requires the credentials provider to return AirshipCredentials; any other Credentials
        // type throws ClassCastException here.
        val airshipCredentials = credentials.create(testConfigurator ) as AirshipCredentials

        // Test mode makes the SDK use the development key and secret, otherwise production.
        // Analytics follows statCollectionEnabled, and channel capture is switched off.
        val configOptions = AirshipConfigOptions.Builder()
                .setProductionAppKey(airshipCredentials.productionAppKey)
                .setProductionAppSecret(airshipCredentials.productionAppSecret)
                .setDevelopmentAppKey(airshipCredentials.developmentAppKey)
                .setDevelopmentAppSecret(airshipCredentials.developmentAppSecret)
                .setInProduction(!testConfigurator.isTestMode)
                .setAnalyticsEnabled(statCollectionEnabled)
                .setChannelCaptureEnabled(false)
                .build()

        // Listeners and the notification provider are attached in the ready callback.
        // airshipReadyDelegate runs last, so callers see a fully configured SDK.
        UAirship.takeOff(context.applicationContext as Application, configOptions, {

            val pushManager = it.pushManager
            pushManager.setNotificationListener(NotificationListener(context))
            it.channel.addChannelListener(ChannelListener(context))
            pushManager.notificationProvider = ConfiguredNotificationProvider(context, uIConfigurator, legacyConfigurator, configOptions)

            Timber.d("Urban airship ready.  Channel ID is: %s", it.channel.id)
            airshipReadyDelegate()
        })
    }

    override fun canDeviceSupportPush(): Boolean {
        return true
    }

    /**
     * Toggles only the ANALYTICS privacy feature at runtime, after the initial setAnalyticsEnabled
     * choice made in setUp.
     */
    override fun setStatsCollectionEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            UAirship.shared().privacyManager.enable(PrivacyManager.Feature.ANALYTICS)
        } else {
            UAirship.shared().privacyManager.disable(PrivacyManager.Feature.ANALYTICS)
        }
    }

    companion object {
        // Returns true when the channel tags differed from the given ones and were replaced
        private fun updateTags(tags: List<String>): Boolean {
            val channel = UAirship.shared().channel
            // Compares as sets, so order and duplicates are ignored. For example, ["b","a","a"]
            // against channel tags {"a","b"} gives no update and returns false.
            val updated = channel.tags != HashSet(tags)
            if (updated) {
                val editor = channel.editTags()
                // An empty list clears the tags; any other list replaces the whole tag set.
                if (tags.isEmpty()) {
                    editor.clear()!!
                } else {
                    channel.tags = HashSet(tags)
                }
                editor.apply()
            }

            return updated
        }
    }

    /**
     * hasSound comes from the message's payload, and soundConfiguredOn comes from the legacy
     * setting.
     */
    interface SoundApplier {
        fun applySound(builder: NotificationCompat.Builder, resources: UIConfigurator, hasSound: Boolean, soundConfiguredOn: Boolean)
    }

    class LegacySoundApplier: SoundApplier {

        override fun applySound(builder: NotificationCompat.Builder, resources: UIConfigurator, hasSound: Boolean, soundConfiguredOn: Boolean) {
            // Both the message and the legacy setting must allow sound; otherwise the builder
            // keeps whatever sound it already had.
            if (hasSound && soundConfiguredOn) {
                builder.setSound(resources.notificationSoundFile())
            }
        }
    }

    class ChannelSoundApplier: SoundApplier {

        override fun applySound(builder: NotificationCompat.Builder, resources: UIConfigurator, hasSound: Boolean, soundConfiguredOn: Boolean) {
            // soundConfiguredOn is not consulted here; the channel chosen decides whether sound
            // plays.
            if (hasSound) {
                builder.setChannelId(resources.channelIdWithSound())
            } else {
                builder.setChannelId(resources.channelIdNoSound())
            }
        }
    }
}

/**
 * The flag is written only when it differs. Requesting false while already false returns false and
 * leaves the manager untouched.
 */
private fun AirshipPushProvider.setNotificationsEnabled(it: PushManager, enabled: Boolean): Boolean {
    if (it.userNotificationsEnabled != enabled) {
        it.userNotificationsEnabled = enabled
        return true
    }

    return false
}
