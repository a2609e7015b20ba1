/*
 * Answers push configuration queries from the push provider and the version helper, and writes the
 * enabled and sound choices as booleans into the configuration store under fixed preference keys.
 */
package uk.co.quarator.analytics.push_notifications

class BaseConfigurator(
  private val mPushProvider: PushProvider,
  private val mConfigurationStore: PushService.ConfigurationStore,
  private val mVersionHelper: VersionHelper
) : PushService.InternalConfigurator {

  override val isEnabled: Boolean
    get() = mPushProvider.isPushEnabled()

  override val isSupported: Boolean
    get() = mPushProvider.canDeviceSupportPush()

  override fun setConfiguredEnabled(isEnabled: Boolean) {
    mConfigurationStore.setBoolean(R.string.pref_key_push_notifications, isEnabled)
  }

  /**
   * Legacy holds whenever the version helper does not report O or later.
   */
  override val isLegacyConfiguration: Boolean
    get() = !mVersionHelper.isOAndUp()

  override fun setNotificationSound(isEnabled: Boolean) {
    mConfigurationStore.setBoolean(R.string.pref_key_push_notifications_sound, isEnabled)
  }
}
