/*
 * Checks AndroidNotificationFactory.createFrom, which builds the audio notification from a
 * NotificationInfo and also creates its channel. Robolectric shadows expose the intents inside the
 * notification's pending intents, so the delete broadcast and the action's event can be read.
 */
package uk.co.quarator.smpan

import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.smpan.audio.notification.NotificationEvent
import uk.co.quarator.smpan.audio.notification.NotificationInfo
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidBroadcast
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFactory

@RunWith(RobolectricTestRunner::class)
class AndroidNotificationFactoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theAudioNotificationMakesItsChannelAndReportsCancelAndItsOneAction() {
        // The PAUSE event becomes the single action, and "smp" is the channel id looked up below.
        val notification = AndroidNotificationFactory(context).createFrom(
            NotificationInfo("Title", "Sub", android.R.drawable.ic_media_play, true, NotificationEvent.PAUSE, "smp"))

        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The channel is found by the id from the info; its name is set by the factory.
        assertEquals("SMP Playback", manager.getNotificationChannel("smp").name)
        assertEquals("Title", notification.extras.getString("android.title"))
        // The delete intent is the broadcast sent when the notification is dismissed.
        val delete = shadowOf(notification.deleteIntent).savedIntent
        assertEquals(AndroidBroadcast.BROADCAST_INTENT_DELETE, delete.action)
        // The delete broadcast reports CANCEL as its event.
        assertEquals("CANCEL", delete.getStringExtra(AndroidBroadcast.EVENT_KEY))
        // Exactly one action, titled with its event's name.
        assertEquals(listOf("PAUSE"), notification.actions.map { it.title.toString() })
        // The action's broadcast carries the same event name as its title.
        assertEquals("PAUSE", shadowOf(notification.actions[0].actionIntent).savedIntent.getStringExtra(AndroidBroadcast.EVENT_KEY))
    }
}
