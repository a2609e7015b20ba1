/*
 * Receives the two notification broadcasts and forwards the event name carried under EVENT_KEY to
 * a single stored observer. register stores the observer and asks the registrar to deliver both
 * actions to this receiver, and unregister removes it again. register must be called before any
 * broadcast arrives, because onReceive calls the stored observer directly.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.android.BroadcastReceiverRegistrar;
import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public class AndroidBroadcast extends BroadcastReceiver implements NotificationSystemImpl.BroadcastInterface {

    public static final String BROADCAST_INTENT_ACTION = "BROADCAST_INTENT_ACTION";
    public static final String EVENT_KEY = "EVENT_KEY";
    public static final String BROADCAST_INTENT_DELETE = "BROADCAST_INTENT_DELETE";

    private BroadcastReceiverRegistrar registrar;
    private BroadcastObserver observer;

    public AndroidBroadcast(BroadcastReceiverRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored; dismissal and button taps carry the same extra, so both
        // reach the observer the same way.
        if (BROADCAST_INTENT_ACTION.equals(action)
                || BROADCAST_INTENT_DELETE.equals(action)) {
            String event = intent.getStringExtra(EVENT_KEY);
            observer.action(event);
        }
    }

    @Override
    public void register(BroadcastObserver broadcastObserver) {
        // Registering again replaces the previous observer rather than adding a second one.
        observer = broadcastObserver;

        List<String> intents = new ArrayList<>();
        intents.add(BROADCAST_INTENT_ACTION);
        intents.add(BROADCAST_INTENT_DELETE);

        registrar.register(this, intents);
    }

    @Override
    public void unregister() {
        registrar.unregister(this);
    }
}
