/*
 * Assembles the app's screen launcher. An in-context notification interceptor is built from the
 * policy fetcher, push service and tracking service, then passed to AppScreenCreator. The screen
 * creator and an AppStatsHandler are then both registered on one ScreenLauncher. The provider is
 * unscoped, so each injection gets a new launcher and a new set of these objects.
 */
package bbc.mobile.news.v3.di

import bbc.mobile.news.v3.app.AppScreenCreator
import bbc.mobile.news.v3.app.AppStatsHandler
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider
import bbc.mobile.news.v3.common.provider.FeatureSetProvider
import bbc.mobile.news.v3.incontextnotifications.InContextNotificationInterceptor
import dagger.Module
import dagger.Provides
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher
import uk.co.quarator.news.push.PushService
import uk.co.quarator.rubik.uiaction.ScreenLauncher
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

@Module
class ScreenLauncherModule {


    @Provides
    fun provideLauncher(featureSetProvider: FeatureSetProvider,
                        featureConfigurationProvider: FeatureConfigurationProvider,
                        trackingService: TrackingService,
                        pushService: PushService,
                        policyFetcher: PolicyFetcher
                        ): ScreenLauncherContract.Launcher {

        // The same PushService instance feeds both the interceptor and the
        // NotificationSettingsLauncher handed to it.
        val inContextNotificationLauncher = InContextNotificationInterceptor(policyFetcher, pushService,
                NotificationSettingsLauncher(pushService), trackingService)

        val screenLauncher = ScreenLauncher()
        screenLauncher.register(AppScreenCreator(featureSetProvider, featureConfigurationProvider, inContextNotificationLauncher))
        screenLauncher.register(AppStatsHandler(trackingService))
        return screenLauncher
    }

}
