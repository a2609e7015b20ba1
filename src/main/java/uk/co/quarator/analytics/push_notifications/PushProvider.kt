package uk.co.quarator.analytics.push_notifications

import android.os.Parcelable
import io.reactivex.Observable

/**
 * A push back end that BasePushService drives.
 */
interface PushProvider {

    /**
     * Called from BasePushService.setUp with the UI settings, every configurator and the
     * credentials provider; airshipReadyDelegate runs once the back end is ready.
     */
    fun setUp(
        uiConfig: PushService.UIConfigurator,
        configurator: PushService.Configurator,
        legacyConfigurator: PushService.LegacyConfigurator,
        testConfigurator: PushService.TestConfigurator,
        credentialsProvider: CredentialsProvider,
        isStatsCollectionEnabled: Boolean,
        airshipReadyDelegate: () -> Unit
    )

    /**
     * Turns notifications on with the given tags and emits whether they are now enabled.
     */
    fun enable(tags: List<String>): Observable<Boolean>

    /**
     * Turns notifications off and emits whether they are still enabled.
     */
    fun disable(): Observable<Boolean>

    fun setStatsCollectionEnabled(isEnabled: Boolean)

    fun canDeviceSupportPush(): Boolean

    fun deviceIdentifier(): String?

    fun isPushEnabled(): Boolean

    fun name(): String

    interface CredentialsProvider {
        /**
         * Marker for the provider-specific credentials type.
         */
        interface Credentials

        fun create(testConfigurator: PushService.TestConfigurator): Credentials
    }

    /**
     * A received push as the app sees it; Parcelable so it can travel in intents.
     */
    interface ProviderNotification : Parcelable {
        val pushId: Int
        val assetId: String?
        val assetTitle: String?
        val assetUrl: String?
        val dateTime: Long
        fun containsImage(): Boolean
    }
}
