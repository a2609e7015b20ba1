/*
 * Gives Dagger the notifications permission check onboarding uses, backed by the platform and made
 * from the Context the graph supplies.
 */
package uk.co.quarator.chrysalis.onboarding.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.onboarding.notifications.AndroidNotificationsPermissionStatus
import uk.co.quarator.chrysalis.onboarding.notifications.NotificationsPermissionStatus

@Module
class NotificationsPermissionStatusModule {

    /**
     * Unscoped, so each injection gets a new instance.
     */
    @Provides
    fun providesNotificationPermissionStatus(context: Context): NotificationsPermissionStatus =
        AndroidNotificationsPermissionStatus(context)
}
