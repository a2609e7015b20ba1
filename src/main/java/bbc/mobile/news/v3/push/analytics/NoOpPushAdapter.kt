/*
 * Implements the push library's Analytics interface but discards every event: opened
 * notifications, received notifications and permission-state changes are all ignored, so this
 * adapter records no push analytics.
 */
package bbc.mobile.news.v3.push.analytics

import javax.inject.Inject
import uk.co.quarator.news.push.PushProvider
import uk.co.quarator.news.push.analytics.Analytics

class NoOpPushAdapter @Inject constructor() : Analytics {
    override fun notificationOpened(notification: PushProvider.ProviderNotification) {
        // No-Op
    }

    override fun notificationReceived(notification: PushProvider.ProviderNotification) {
        // No-Op
    }

    override fun legacyUserChangedPushPermissionState(granted: Boolean) {
        // No-Op
    }
}
