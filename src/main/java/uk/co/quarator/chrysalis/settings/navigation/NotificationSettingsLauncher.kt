package uk.co.quarator.chrysalis.settings.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.StyleRes
import javax.inject.Inject
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.ui.LegacyNotificationSettingsActivity
import uk.co.quarator.news.pushui.launchLegacyNotificationSettings

/**
 * Opens the notification settings: the system's settings of the app's notifications where the
 * system has them (Android 8 and later), else the app's own screen, in [themeResId]. A tester can
 * ask the push service to act as Android 7 or lower, which also gets the app's own screen.
 */
class NotificationSettingsLauncher(
    private val impersonateAndroidNAndLower: () -> Boolean,
    private val launchOwnScreen: (Context, Int) -> Unit
) {

    @Inject
    constructor(pushService: PushService) : this(
        { pushService.testConfigurator.impersonateAndroidNAndLower() },
        { context, themeResId -> context.startActivity(LegacyNotificationSettingsActivity.createIntent(context, themeResId)) })

    /** The classic app's push service, whose own screen is the news.pushui one. */
    constructor(pushService: uk.co.quarator.news.push.PushService) : this(
        { pushService.testConfigurator.impersonateAndroidNAndLower() },
        { context, themeResId -> launchLegacyNotificationSettings(context, pushService, themeResId) })

    fun launch(context: Context, @StyleRes themeResId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !impersonateAndroidNAndLower()) {
            context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
        } else {
            launchOwnScreen(context, themeResId)
        }
    }
}
