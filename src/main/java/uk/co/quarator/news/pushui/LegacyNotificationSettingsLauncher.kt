package uk.co.quarator.news.pushui

import android.content.Context
import androidx.annotation.StyleRes
import uk.co.quarator.news.push.PushService

/**
 * For the host app to launch the notification settings screen.
 */
fun launchLegacyNotificationSettings(
    context: Context,
    service: PushService,
    @StyleRes styleRes: Int?
) {
    // Registered before the activity starts; a later launch replaces the stored service.
    DependencyLocator.addDependency(PushService::class.java to service)
    context.startActivity(LegacyNotificationSettingsActivity.createIntent(context, styleRes))
}
