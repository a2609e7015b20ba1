/*
 * Schedules, delivers, reschedules and cancels a repeating weekday notification. Scheduling packs
 * the notification, channel and repeat settings into a Bundle and sets one exact alarm. When it
 * fires, AlarmReceiver calls deliverNotification and then rescheduleDailyBriefingNotification with
 * that Bundle. Every alarm uses the same broadcast PendingIntent (request code 0, same receiver).
 * A new schedule therefore replaces the pending alarm, and cancel can find it.
 * deliverDailyBriefingNotificationNow posts immediately and leaves alarms alone.
 */
package uk.co.quarator.localnotifications

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.time.LocalDateTime
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity

const val ABL_DAILY_BRIEFING_ENDPOINT =
    "https://news-app.api.quarator.co.uk/fd/abl?page=daily_briefing&service=news&type=cover&release=team"
/**
 * Used by both the immediate and the alarm path; posting again with this id replaces a
 * notification that is still shown.
 */
const val NOTIFICATION_ID = 42
const val NOTIFICATION_CHANNEL_ID = "7"
const val NOTIFICATION_CHANNEL_NAME = "Daily Briefing"
const val NOTIFICATION_TITLE = "Daily Briefing"
const val NOTIFICATION_MESSAGE = "Here’s your Daily Briefing from BBC News"

const val DEFAULT_NOTIFICATION_HOUR = 7
const val DEFAULT_NOTIFICATION_MINUTE = 0

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("MissingPermission")
fun Context.scheduleDailyBriefingNotification(
    endpoint: String = ABL_DAILY_BRIEFING_ENDPOINT,
    userMessage: String = NOTIFICATION_MESSAGE,
    atHour: Int = DEFAULT_NOTIFICATION_HOUR,
    atMinute: Int = DEFAULT_NOTIFICATION_MINUTE,
    fromYesterday: Boolean = false
) {
    // The tap target is built here and parcelled inside NotificationConfig, so later alarms reuse
    // this endpoint until scheduling is called again.
    val dailyBriefingIntent = createDailyBriefingIntent(context = this, endpoint = endpoint)

    val notificationConfig = NotificationConfig(
        id = NOTIFICATION_ID,
        title = NOTIFICATION_TITLE,
        message = userMessage,
        pendingIntent = dailyBriefingIntent
    )

    val notificationChannelConfig = NotificationChannelConfig(
        id = NOTIFICATION_CHANNEL_ID,
        name = NOTIFICATION_CHANNEL_NAME
    )

    // Stored in the bundle so each firing can compute the next alarm at the same hour and minute.
    val alarmRepeatSchedule = AlarmScheduleConfig(atHour, atMinute)

    // Starting from yesterday lets the first alarm land today. Called on Tuesday at 06:00,
    // yesterday is Monday and the next weekday is Tuesday, giving Tuesday 07:00. Otherwise the
    // first alarm is on the next weekday at the earliest.
    val startDate =
        when (fromYesterday) {
            true -> LocalDateTime.now().minusDays(1)
            false -> LocalDateTime.now()
        }

    val firstAlarmTime = getAlarmInstant(startDate, atHour, atMinute).toEpochMilli()

    val bundleConfig = Bundle().apply {
        putParcelable(AlarmReceiver.NOTIFICATION_CONFIG_KEY, notificationConfig)
        putParcelable(AlarmReceiver.NOTIFICATION_CHANNEL_CONFIG_KEY, notificationChannelConfig)
        putParcelable(AlarmReceiver.ALARM_REPEAT_SCHEDULE_KEY, alarmRepeatSchedule)
    }

    scheduleAlarm(this, firstAlarmTime, bundleConfig)
}

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("MissingPermission")
fun Context.deliverDailyBriefingNotificationNow() {

    val notification = buildNotification(
        context = this,
        channelId = NOTIFICATION_CHANNEL_ID,
        title = NOTIFICATION_TITLE,
        message = NOTIFICATION_MESSAGE,
        pendingIntent = createDailyBriefingIntent(context = this, endpoint = ABL_DAILY_BRIEFING_ENDPOINT)
    )

    val notificationChannel = createNotificationChannel(
        id = NOTIFICATION_CHANNEL_ID,
        name = NOTIFICATION_CHANNEL_NAME
    )

    val notificationManager = NotificationManagerCompat.from(this)
    // On Android 8.0 and later the channel must exist before notify; re-creating an existing id
    // only updates its name.
    notificationManager.createNotificationChannel(notificationChannel)

    // Without the permission the notification is dropped silently, although the channel has still
    // been created.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
}

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("MissingPermission")
fun Context.deliverNotification(
    notificationChannelId: String,
    channelName: String?,
    notificationId: Int,
    title: String?,
    message: String?,
    pendingIntent: PendingIntent?
) {
    val notification = buildNotification(
        context = this,
        channelId = notificationChannelId,
        title = title,
        message = message,
        pendingIntent = pendingIntent
    )

    val notificationChannel = createNotificationChannel(
        id = notificationChannelId,
        name = channelName
    )

    val notificationManager = NotificationManagerCompat.from(this)
    notificationManager.createNotificationChannel(notificationChannel)

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
        notificationManager.notify(notificationId, notification)
    }
}

@SuppressLint("UnspecifiedImmutableFlag")
@RequiresApi(Build.VERSION_CODES.M)
private fun scheduleAlarm(
    context: Context,
    timeFireAlarm: Long,
    bundleConfig: Bundle?
) {
    // Reuses the single broadcast PendingIntent, so AlarmManager replaces any alarm already set
    // with it instead of adding a second one.
    val alarmPendingIntent = createAlarmBroadcastIntent(context, bundleConfig)
    val alarmScheduler = getAlarmScheduler(context)
    alarmScheduler.setExactAlarm(timeFireAlarm, alarmPendingIntent)
}

@SuppressLint("UnspecifiedImmutableFlag", "MissingPermission")
@RequiresApi(Build.VERSION_CODES.M)
fun Context.cancelDailyBriefingNotification() {

    val intent = Intent(this, AlarmReceiver::class.java)
    // FLAG_NO_CREATE returns null when no matching PendingIntent exists, and then nothing is
    // cancelled. Matching ignores extras, so this bare intent finds the one built by
    // createAlarmBroadcastIntent.
    val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, flags)

    if (pendingIntent != null) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }
}

@SuppressLint("UnspecifiedImmutableFlag")
private fun createAlarmBroadcastIntent(
    context: Context,
    bundleConfig: Bundle?
): PendingIntent {
    // FLAG_UPDATE_CURRENT puts the new bundle on the existing PendingIntent, so the receiver reads
    // the most recent configuration.
    val notificationReceiverIntent =
        Intent(context, AlarmReceiver::class.java)
            .putExtra(AlarmReceiver.CONFIG_KEY, bundleConfig)
    return PendingIntent.getBroadcast(
        context,
        0,
        notificationReceiverIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

@RequiresApi(Build.VERSION_CODES.M)
private fun AlarmManager.setExactAlarm(timeFireAlarm: Long, alarmPendingIntent: PendingIntent) {
    // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device; the allow-while-idle
    // form still fires during Doze.
    AlarmManagerCompat.setExactAndAllowWhileIdle(
        this,
        AlarmManager.RTC_WAKEUP,
        timeFireAlarm,
        alarmPendingIntent
    )
}

private fun getAlarmScheduler(context: Context) =
    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

/**
 * The next time is computed from now, so an alarm firing Friday at 07:00 schedules Monday at
 * 07:00. Without an AlarmScheduleConfig in the bundle no further alarm is set.
 */
fun Context.rescheduleDailyBriefingNotification(bundle: Bundle?) {
    val alarmRepeatSchedule: AlarmScheduleConfig? =
        bundle?.getParcelable(AlarmReceiver.ALARM_REPEAT_SCHEDULE_KEY)

    if (alarmRepeatSchedule != null) {

        val nextAlarmTime =
            getAlarmInstant(LocalDateTime.now(), alarmRepeatSchedule.hour, alarmRepeatSchedule.minute).toEpochMilli()

        scheduleAlarm(this, nextAlarmTime, bundle)
    }
}

private fun createDailyBriefingIntent(context: Context, endpoint: String): PendingIntent {
    // With request code 0 and FLAG_UPDATE_CURRENT, a later call with a matching intent updates the
    // existing PendingIntent's extras instead of creating a new one.
    return PendingIntent.getActivity(
        context,
        0,
        DailyBriefingActivity.newIntent(
            context = context,
            endpoint = endpoint
        ),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
}

private fun buildNotification(
    context: Context,
    channelId: String,
    title: String?,
    message: String?,
    pendingIntent: PendingIntent?
): Notification {
    // setAutoCancel removes the notification on tap, and VISIBILITY_PUBLIC shows its full content
    // on the lock screen. PRIORITY_MAX only matters before Android 8.0, where channels do not
    // exist.
    return NotificationCompat
        .Builder(context, channelId)
        .setContentTitle(title)
        .setContentText(message)
        .setSmallIcon(R.drawable.ic_local_notification_logo)
        .setWhen(System.currentTimeMillis())
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .build()
}

/**
 * On Android 8.0 and later this LOW importance, not the builder priority, decides presentation, so
 * the notification is shown without sound.
 */
private fun createNotificationChannel(id: String, name: String?): NotificationChannelCompat {
    return NotificationChannelCompat
        .Builder(id, NotificationManagerCompat.IMPORTANCE_LOW)
        .setName(name)
        .build()
}
