/*
 * Builds a BasePushService backed by an Airship push provider, sharing one configuration store
 * among the normal, legacy and test configurators. The version helper is created first and given
 * to the configurator, and only receives the test configurator once that exists, so the two are
 * linked after construction. The tag provider reads the same test configurator, so test mode
 * changes the tags sent on enable.
 */
package uk.co.quarator.analytics.push_notifications

import android.content.Context
import uk.co.quarator.analytics.push_notifications.airship.AirshipPushProvider

class PushServiceFactory : PushService.Factory {

  override fun create(
      context: Context,
      channelProvider: PushService.ChannelProvider,
      credentialsProvider: PushProvider.CredentialsProvider,
      configStore: PushService.ConfigurationStore): PushService =
      createPushService(
          context = context,
          channelProvider = channelProvider,
          credentialsProvider = credentialsProvider,
          configurationStore = configStore,
          pushProvider = AirshipPushProvider(context = context))

  private fun createPushService(
    context: Context,
    channelProvider: PushService.ChannelProvider,
    credentialsProvider: PushProvider.CredentialsProvider,
    configurationStore: PushService.ConfigurationStore,
    pushProvider: PushProvider
  ): BasePushService {

    val versionHelper = AndroidVersionHelperCanOverride()
    val configurator = createConfigurator(pushProvider, configurationStore, versionHelper)
    val legacyConfigurator = StoredLegacyConfigurator(configurationStore)
    val testConfigurator = createTestConfigurator(pushProvider, configurationStore)
    val tagProvider = createTagProvider(testConfigurator)
    // BaseConfigurator only stores the helper and queries it later, so linking here still happens
    // before any version check made through the returned service.
    versionHelper.setTestConfigurator(testConfigurator)
    return BasePushService(pushProvider, credentialsProvider, channelProvider, tagProvider, configurator, legacyConfigurator, testConfigurator)
  }

  companion object {

    private fun createConfigurator(
        pushProvider: PushProvider,
        configurationStore: PushService.ConfigurationStore,
        versionHelper: VersionHelper): PushService.InternalConfigurator {
      return BaseConfigurator(pushProvider, configurationStore, versionHelper)
    }

    private fun createTestConfigurator(pushProvider: PushProvider,
                                       configurationStore: PushService.ConfigurationStore): PushService.TestConfigurator =
        TestModeConfigurator(pushProvider, configurationStore)

    private fun createTagProvider(testConfigurator: PushService.TestConfigurator): TagProvider =
        SimpleTagProvider(testConfigurator)
  }
}
