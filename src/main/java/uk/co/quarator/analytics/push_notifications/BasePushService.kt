/*
 * Drives push through the provider and records the enabled state the provider reports through the
 * configurator. setUp asks the channel provider for channels, creates them, then hands every
 * configurator, the credentials and the analytics flag to the provider. start enables push on the
 * io scheduler unless the device is legacy and the stored legacy setting is off; its result is
 * dropped and failures are only logged. enable and disable each announce the requested state
 * first, then persist the state the provider emits.
 */
package uk.co.quarator.analytics.push_notifications

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.quarator.analytics.push_notifications.channel.NotificationChannelConfigurator

class BasePushService(
    private val pushProvider: PushProvider,
    private val credentialsProvider: PushProvider.CredentialsProvider,
    private val channelProvider: PushService.ChannelProvider,
    private val tagProvider: TagProvider,
    override val configurator: PushService.InternalConfigurator,
    override val legacyConfigurator: PushService.LegacyConfigurator,
    override val testConfigurator: PushService.TestConfigurator
) : PushService {

  /**
   * No replay: observers only see requests made after they subscribe.
   */
  private val settingChangedSubject: PublishSubject<Boolean> = PublishSubject.create()

  override fun enable(): Observable<Boolean> {
    // Emitted at call time, before the provider Observable is subscribed, so observers see the
    // request even if enabling later fails.
    settingChangedSubject.onNext(true)
    return pushProvider.enable(tagProvider.getBaseTags())
        .doOnNext { isEnabled -> persistEnabled(isEnabled) }
  }

  override fun disable(): Observable<Boolean> {
    settingChangedSubject.onNext(false)
    return pushProvider.disable()
        .doOnNext { isEnabled -> persistDisabled(isEnabled) }
  }

  override val isNotificationSettingChanged: Observable<Boolean>
    get() = settingChangedSubject

  @SuppressLint("CheckResult")
  override fun start() {
    // Example: below O with the stored legacy flag false, start does nothing; on O and later it
    // always enables.
    if (!configurator.isLegacyConfiguration || legacyConfigurator.isConfiguredEnabled) {
      enable()
          .subscribeOn(Schedulers.io())
          .subscribe(Consumer { ignoreStartResult() }, Consumer { fail ->
            logStartFailure(fail)
          })
    }
  }

  override fun setUp(
    applicationContext: Context,
    analyticsEnabled: Boolean,
    uiConfig: PushService.UIConfigurator,
    airshipReadyDelegate: () -> Unit
  ) {
    val channels = channelProvider.channels(
        isLegacy = configurator.isLegacyConfiguration,
        legacyConfigurator = legacyConfigurator)
    NotificationChannelConfigurator.create(applicationContext, channels)
    pushProvider.setUp(
        uiConfig = uiConfig,
        configurator = configurator,
        legacyConfigurator = legacyConfigurator,
        testConfigurator = testConfigurator,
        credentialsProvider = credentialsProvider,
        isStatsCollectionEnabled = analyticsEnabled,
        airshipReadyDelegate = airshipReadyDelegate)
  }

  override fun setStatsCollectionEnabled(isEnabled: Boolean) {
    pushProvider.setStatsCollectionEnabled(isEnabled)
  }

  private fun persistEnabled(isEnabled: Boolean) = configurator.setConfiguredEnabled(isEnabled)

  private fun persistDisabled(isEnabled: Boolean) = configurator.setConfiguredEnabled(isEnabled)

  private fun ignoreStartResult() {
  }

  private fun logStartFailure(failure: Throwable) {
    Timber.e("Push failed to start.  Error was %s", failure.message)
  }
}
