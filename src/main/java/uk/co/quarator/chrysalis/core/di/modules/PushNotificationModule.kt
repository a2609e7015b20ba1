/*
 * Assembles push notifications. providePushService joins a Context with the channel provider,
 * credentials provider and configuration store defined below, using a PushServiceFactory. Because
 * that binding is @Singleton, those three are built once, for the single service, while they
 * themselves stay unscoped. Every helper is an anonymous object that keeps the Context and reads
 * resources when it is called. The configuration store writes into the SharedPreferences it is
 * given, and the analytics object forwards events to the injected TrackingService.
 */
package uk.co.quarator.chrysalis.core.di.modules

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import bbc.mobile.news.v3.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.PushServiceFactory
import uk.co.quarator.analytics.push_notifications.airship.AirshipCredentials
import uk.co.quarator.analytics.push_notifications.analytics.Analytics

/**
 * The push service of the Chrysalis app (Airship), its settings store, its notification channel
 * and the analytics of the notifications it shows.
 */
@Module
object PushNotificationModule {

    @Provides
    @Singleton
    fun providePushService(
        context: Context,
        channelProvider: PushService.ChannelProvider,
        credentialsProvider: PushProvider.CredentialsProvider,
        configurationStore: PushService.ConfigurationStore
    ): PushService = PushServiceFactory().create(context, channelProvider, credentialsProvider, configurationStore)

    /** Settings are kept in the app's preferences under the names of their string keys. */
    @Provides
    fun provideConfigurationStore(context: Context, preferences: SharedPreferences): PushService.ConfigurationStore =
        object : PushService.ConfigurationStore {
            // Stores the passed value under the string that the resource id resolves to. apply()
            // commits in the background but updates the in-memory preferences at once, so a
            // following getBoolean sees the new value.
            override fun setBoolean(key: Int, defaultValue: Boolean) {
                preferences.edit().putBoolean(context.getString(key), defaultValue).apply()
            }

            // Resource ids are turned into strings on every call, so the preference name comes
            // from the current string resource, not from the numeric id.
            override fun getBoolean(key: Int, defaultValue: Boolean): Boolean =
                preferences.getBoolean(context.getString(key), defaultValue)

            // The platform getString is declared nullable. The elvis operator falls back to
            // defaultValue so this Kotlin method never returns null.
            override fun getString(key: Int, defaultValue: String): String =
                preferences.getString(context.getString(key), defaultValue) ?: defaultValue
        }

    /** The development key pair may be replaced in test mode; the production pair never is. */
    @Provides
    fun provideCredentialsProvider(context: Context): PushProvider.CredentialsProvider =
        object : PushProvider.CredentialsProvider {
            // Production key and secret always come from resources. Each development value falls
            // back to its resource on its own. For example, an empty clientKey with clientSecret
            // "abc" gives the resource development key paired with the secret "abc".
            override fun create(testConfigurator: PushService.TestConfigurator): PushProvider.CredentialsProvider.Credentials =
                AirshipCredentials(
                    context.getString(R.string.push_client_production_key),
                    context.getString(R.string.push_client_production_secret),
                    testConfigurator.clientKey.ifEmpty { context.getString(R.string.push_client_development_key) },
                    testConfigurator.clientSecret.ifEmpty { context.getString(R.string.push_client_development_secret) }
                )
        }

    /**
     * One channel, breaking news. On legacy devices it follows the stored settings: off when push
     * is off, silent when the sound is off.
     */
    @Provides
    fun provideChannelProvider(context: Context): PushService.ChannelProvider = object : PushService.ChannelProvider {
        override fun channels(isLegacy: Boolean, legacyConfigurator: PushService.LegacyConfigurator): List<PushService.ChannelConfiguration> {
            // Checks run in order. Non-legacy devices always get NOISY. On legacy devices a
            // disabled setting wins over sound, so enabled false with sound true gives DISABLED,
            // and enabled true with sound false gives QUIET.
            val priority = when {
                !isLegacy -> PushService.ChannelConfiguration.Priority.NOISY
                !legacyConfigurator.isConfiguredEnabled -> PushService.ChannelConfiguration.Priority.DISABLED
                !legacyConfigurator.isNotificationSound -> PushService.ChannelConfiguration.Priority.QUIET
                else -> PushService.ChannelConfiguration.Priority.NOISY
            }
            // A new single-item list is built on every call. Its id and name are read from
            // resources once, when the object is created.
            return listOf(object : PushService.ChannelConfiguration {
                override val id: String = context.getString(R.string.breaking_news_notification_channel_id)
                override val name: String = context.getString(R.string.breaking_news_notification_channel_name)
                // Captures the priority worked out above, so this configuration object keeps it
                // even if the legacy settings change later.
                override val priority = priority
                // Builds an android.resource URI from the package name and the numeric id of the
                // raw sound resource.
                override val soundUri: Uri? = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.push_breaking_news
                )

                // Unlike id and name, this flag is read from resources on every call.
                override fun enabled(): Boolean = context.resources.getBoolean(R.bool.breaking_news_push_channel_enabled)
            })
        }
    }

    /** Received and opened notifications are reported as user actions, labelled with the asset. */
    @Provides
    fun providePushAnalytics(trackingService: TrackingService): Analytics = object : Analytics {
        // A null assetId is sent as an empty string.
        override fun notificationReceived(notification: PushProvider.ProviderNotification) =
            trackingService.track(Event.UserBagEvent("received", eventName(notification), notification.assetId.orEmpty()))

        override fun notificationOpened(notification: PushProvider.ProviderNotification) =
            trackingService.track(Event.UserBagEvent("open", eventName(notification), notification.assetId.orEmpty()))

        // The same label rule serves both received and opened events, so image alerts and plain
        // alerts are told apart only here.
        private fun eventName(notification: PushProvider.ProviderNotification): String =
            if (notification.containsImage()) "push-image-news-alert" else "push-breaking-news-alert"
    }
}
