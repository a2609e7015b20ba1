/*
 * Reports whether the app may post notifications by building NotificationManagerCompat from the
 * application context on each check and returning its enabled state.
 */
package uk.co.quarator.chrysalis.onboarding.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class AndroidNotificationsPermissionStatus(
    context: Context
) : NotificationsPermissionStatus {
    private val appContext = context.applicationContext

    override fun isNotificationsPermissionGranted(): Boolean {
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled()
    }
}
