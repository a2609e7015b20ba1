/*
 * Follows the daily briefing notification from scheduling to posting under Robolectric.
 * scheduleDailyBriefingNotification sets an alarm, and its broadcast intent is delivered by hand
 * to AlarmReceiver. The receiver must post a notification that opens DailyBriefingActivity with
 * the endpoint URL and a notification referer, and must schedule another alarm.
 */
package uk.co.quarator.localnotifications

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.chrysalis.dailybriefing.ui.DailyBriefingActivity

@RunWith(RobolectricTestRunner::class)
class DailyBriefingNotificationTest {

    @Test
    fun theAlarmPostsANotificationThatOpensTheBriefingAndArmsTheNextAlarm() {
        val app = RuntimeEnvironment.getApplication()
        // The notification permission is granted before anything is scheduled or posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        app.scheduleDailyBriefingNotification(endpoint = "https://example.com/briefing")
        // Only alarms that fire a broadcast count, and the first of them is taken as the briefing
        // alarm.
        val first = alarms.scheduledAlarms.firstOrNull { it.operation != null && shadowOf(it.operation).isBroadcastIntent }
        assertNotNull(first)
        // After the list is cleared, any alarm found at the end must have been set while the fired
        // intent was handled.
        alarms.scheduledAlarms.clear()

        val fired = shadowOf(first!!.operation).savedIntent
        AlarmReceiver().onReceive(app, fired)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val posted = notifications.getNotification(NOTIFICATION_ID)
        assertNotNull(posted)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DailyBriefingActivity::class.java.name, opens.component?.className)
        assertEquals("https://example.com/briefing", opens.getStringExtra("url"))
        assertEquals("notification", opens.getStringExtra("referer"))
        assertNotNull(alarms.nextScheduledAlarm)
    }
}
