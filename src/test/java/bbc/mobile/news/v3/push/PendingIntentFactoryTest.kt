/*
 * Checks that PendingIntentFactory turns a push provider's notification into a PendingIntent that
 * opens SplashActivity, carrying a PushNotification under "PUSH_NOTIFICATION_KEY" and using the
 * push id as its request code. A private fake derives every field from one id, so each expected
 * value traces back to that id. Robolectric's shadow of the PendingIntent exposes the request code
 * and saved intent it was built with.
 */
package bbc.mobile.news.v3.push

import android.app.PendingIntent
import android.os.Parcel
import bbc.mobile.news.v3.common.push.PushNotification
import bbc.mobile.news.v3.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.news.push.PushProvider

@RunWith(RobolectricTestRunner::class)
class PendingIntentFactoryTest {

    private class Notification(private val id: Int) : PushProvider.ProviderNotification {
        override fun getPushId() = id
        override fun getAssetId() = "asset-$id"
        override fun getAssetTitle() = "Title $id"
        override fun getAssetUrl() = "http://localhost/asset-$id"
        override fun getDateTime() = 1000L * id
        override fun containsImage() = false
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @Test
    fun aPushOpensTheSplashWithItsNotificationUnderItsOwnRequestCode() {
        val context = RuntimeEnvironment.getApplication()
        val pendingIntent: PendingIntent = PendingIntentFactory(context).newInstance(Notification(7))
        val shadow = shadowOf(pendingIntent)
        // Android treats PendingIntents with the same request code and equal intents as one, so
        // keying on the push id keeps two pushes' intents apart.
        assertEquals(7, shadow.requestCode)

        val intent = shadow.savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val push = intent.getParcelableExtra<PushNotification>("PUSH_NOTIFICATION_KEY")!!
        assertEquals(7, push.pushId)
        assertEquals("asset-7", push.assetId)
        assertEquals("Title 7", push.assetTitle)
        // Checks that the date survives the copy: 1000L * 7.
        assertEquals(7000L, push.dateTime)
        assertEquals("http://localhost/asset-7", push.url)
    }
}
