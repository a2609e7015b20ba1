/*
 * Declares the push service contract and the interfaces it is wired with: a boolean and string
 * store keyed by string resource ids, channel, pending-intent and UI providers, and separate
 * configurators for normal, legacy and test settings. Configurator exposes read-only state,
 * InternalConfigurator adds the enabled write, and TestConfigurator holds values read back from
 * the store and provider.
 */
package uk.co.quarator.analytics.push_notifications

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.reactivex.Observable
import uk.co.quarator.analytics.push_notifications.analytics.Analytics

interface PushService {

  /**
   * In BasePushService this emits the requested state on each enable or disable call, not the
   * provider's result.
   */
  val isNotificationSettingChanged: Observable<Boolean>

  val configurator: Configurator

  val legacyConfigurator: LegacyConfigurator

  val testConfigurator: TestConfigurator

  fun enable(): Observable<Boolean>

  fun disable(): Observable<Boolean>

  fun start()

  fun setStatsCollectionEnabled(isEnabled: Boolean)

  fun setUp(applicationContext: Context,
            analyticsEnabled: Boolean,
            uiConfig: UIConfigurator,
            airshipReadyDelegate: () -> Unit)

  interface ConfigurationStore {
    // defaultValue carries the value to write here; BaseConfigurator and TestModeConfigurator pass
    // the new setting in it.
    fun setBoolean(@StringRes key: Int, defaultValue: Boolean)
    fun getBoolean(@StringRes key: Int, defaultValue: Boolean): Boolean
    fun getString(@StringRes key: Int, defaultValue: String): String
  }

  interface Factory {
    fun create(context: Context,
               channelProvider: ChannelProvider,
               credentialsProvider: PushProvider.CredentialsProvider,
               configStore: ConfigurationStore): PushService
  }

  interface Dependencies {
    fun getAnalytics(): Analytics
  }

  interface ChannelConfiguration {
    enum class Priority {
      AUDIO,
      DISABLED,
      QUIET,
      NOISY
    }

    val id: String
    val name: String
    val priority: Priority
    val soundUri: Uri?

    fun enabled(): Boolean
  }

  interface ChannelProvider {
    /**
     * BasePushService passes configurator.isLegacyConfiguration as isLegacy, along with its legacy
     * configurator.
     */
    fun channels(isLegacy: Boolean, legacyConfigurator: LegacyConfigurator): List<ChannelConfiguration>
  }

  interface PendingIntentFactory {
    fun newInstance(notification: PushProvider.ProviderNotification): PendingIntent
  }

  interface Configurator {
    val isEnabled: Boolean
    val isSupported: Boolean
    val isLegacyConfiguration: Boolean

    fun setNotificationSound(isEnabled: Boolean)
  }

  interface LegacyConfigurator {
    val isConfiguredEnabled: Boolean
    val isNotificationSound: Boolean
  }

  /**
   * PushService exposes its configurator only as Configurator, so callers of the service cannot
   * reach this setter through it.
   */
  interface InternalConfigurator : Configurator {
    fun setConfiguredEnabled(isEnabled: Boolean)
  }

  interface TestConfigurator {
    val isTestMode: Boolean
    val gcmId: String
    val providerName: String
    val deviceIdentifier: String?
    val clientKey: String
    val clientSecret: String
    val notificationTag: String
    fun impersonateAndroidNAndLower(): Boolean
    fun setImpersonateAndroidNAndLower(shouldImpersonate: Boolean)
  }

  interface UIConfigurator {
    @DrawableRes
    fun icon(): Int
    @ColorInt
    fun colourInt(): Int
    fun notificationSoundFile(): Uri
    fun channelIdWithSound(): String
    fun channelIdNoSound(): String
    fun pendingIntent(notification: PushProvider.ProviderNotification): PendingIntent
  }
}
