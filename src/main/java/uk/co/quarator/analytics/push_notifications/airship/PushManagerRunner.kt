package uk.co.quarator.analytics.push_notifications.airship

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * Runs one change on Airship's PushManager and emits once the channel has taken it.
 */
object PushManagerRunner {

    /**
     * The change runs on subscription. It returns true when it changed something; the result then
     * waits for the channel-changed broadcast. A change that changed nothing emits at once.
     */
    fun withPushManager(context: Context, change: (PushManager) -> Boolean): Observable<Any> {
        val done = ReplaySubject.create<Any>().toSerialized()
        val broadcasts = LocalBroadcastManager.getInstance(context)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.unregisterReceiver(this)
                done.onNext(Unit)
                done.onComplete()
            }
        }
        return done.doOnSubscribe {
            // Registered before the change runs, so its broadcast cannot be missed.
            broadcasts.registerReceiver(receiver, IntentFilter(ChannelListener.ACTION_CHANNEL_CHANGED))
            if (!change(UAirship.shared().pushManager)) {
                broadcasts.unregisterReceiver(receiver)
                done.onNext(Unit)
                done.onComplete()
            }
        }.doFinally { broadcasts.unregisterReceiver(receiver) }
    }
}
