package uk.co.quarator.chrysalis.settings.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.StyleRes
import javax.inject.Inject
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.ui.LegacyNotificationSettingsActivity

/**
 * Opens the notification settings: the system's settings of the app's notifications where the
 * system has them (Android 8 and later), else the app's own screen, in [themeResId]. A tester can
 * ask the push service to act as Android 7 or lower, which also gets the app's own screen.
 */
class NotificationSettingsLauncher @Inject constructor(private val pushService: PushService) {

    fun launch(context: Context, @StyleRes themeResId: Int) {
        val useSystemSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !pushService.testConfigurator.impersonateAndroidNAndLower()
        val intent = if (useSystemSettings) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            LegacyNotificationSettingsActivity.createIntent(context, themeResId)
        }
        context.startActivity(intent)
    }
}
