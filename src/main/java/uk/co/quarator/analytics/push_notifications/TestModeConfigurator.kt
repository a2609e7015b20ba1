/*
 * Exposes test and diagnostic push settings, taking the provider name and device identifier from
 * the push provider and the rest from the configuration store. Each value is read again on every
 * access, so store changes appear at once.
 */
package uk.co.quarator.analytics.push_notifications

import androidx.annotation.StringRes

class TestModeConfigurator(
    private val provider: PushProvider,
    private val configurationStore: PushService.ConfigurationStore
) : PushService.TestConfigurator {

  /**
   * Defaults to false, so test mode stays off until the stored flag is set; SimpleTagProvider adds
   * its sandbox tag only when true.
   */
  override val isTestMode: Boolean
    get() = configurationStore.getBoolean(R.string.pref_key_internal_enable_push_notifications, false)

  override val gcmId: String
    get() = getStringPreference(R.string.pref_key_fcm_id)

  override val providerName: String
    get() = provider.name()

  override val deviceIdentifier: String?
    get() = provider.deviceIdentifier()

  override val clientKey: String
    get() = getStringPreference(R.string.pref_key_notification_client_key)

  override val clientSecret: String
    get() = getStringPreference(R.string.pref_key_notification_secret)

  override val notificationTag: String
    get() = getStringPreference(R.string.pref_key_notification_tag)

  private fun getStringPreference(@StringRes preference: Int): String {
    return configurationStore.getString(preference, "")
  }

  override fun impersonateAndroidNAndLower(): Boolean =
      configurationStore.getBoolean(R.string.pref_key_push_impersonate_android_n, false)

  override fun setImpersonateAndroidNAndLower(shouldImpersonate: Boolean) =
      configurationStore.setBoolean(R.string.pref_key_push_impersonate_android_n, shouldImpersonate)
}
