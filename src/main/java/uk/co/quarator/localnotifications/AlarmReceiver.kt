/*
 * Handles the broadcast from the alarm the notification helper schedules: it posts the
 * notification described in the Bundle under CONFIG_KEY, then schedules the next alarm. Any
 * missing config falls back to the helper's default constants, and a missing pendingIntent gives a
 * notification with no tap action.
 */
package uk.co.quarator.localnotifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

class AlarmReceiver : BroadcastReceiver() {

    /**
     * These keys must match the ones the helper writes into the alarm Bundle, or every lookup here
     * returns null.
     */
    companion object {
        const val CONFIG_KEY = "configKey"
        const val NOTIFICATION_CONFIG_KEY = "notificationConfigKey"
        const val NOTIFICATION_CHANNEL_CONFIG_KEY = "notificationChannelConfigKey"
        const val ALARM_REPEAT_SCHEDULE_KEY = "alarmRepeatScheduleKey"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bundleConfig = intent.getBundleExtra(CONFIG_KEY)
        val notificationConfig: NotificationConfig? =
            bundleConfig?.getParcelable(NOTIFICATION_CONFIG_KEY)

        val notificationChannelConfig: NotificationChannelConfig? =
            bundleConfig?.getParcelable(NOTIFICATION_CHANNEL_CONFIG_KEY)

        val notificationChannelId = notificationChannelConfig?.id ?: NOTIFICATION_CHANNEL_ID
        val notificationChannelName = notificationChannelConfig?.name ?: NOTIFICATION_CHANNEL_NAME

        context.deliverNotification(
            notificationChannelId = notificationChannelId,
            channelName = notificationChannelName,
            notificationId = notificationConfig?.id ?: NOTIFICATION_ID,
            title = notificationConfig?.title ?: NOTIFICATION_TITLE,
            message = notificationConfig?.message ?: NOTIFICATION_MESSAGE,
            pendingIntent = notificationConfig?.pendingIntent,
        )

        // Hands the whole bundle back so the next alarm carries the same configuration. A bundle
        // without a repeat schedule ends the chain.
        context.rescheduleDailyBriefingNotification(bundleConfig)
    }
}
