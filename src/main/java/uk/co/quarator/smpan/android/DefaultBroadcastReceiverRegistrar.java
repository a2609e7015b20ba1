/*
 * Keeps the application context rather than the one passed in, so registering and unregistering go
 * through the same context whichever component built the registrar.
 */
package uk.co.quarator.smpan.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.List;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Registers receivers on the application context, for this app's own broadcasts only.
 */
@SMPUnpublished
public class DefaultBroadcastReceiverRegistrar implements BroadcastReceiverRegistrar {

    private final Context context;

    public DefaultBroadcastReceiverRegistrar(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void register(BroadcastReceiver receiver, List<String> actions) {
        IntentFilter filter = new IntentFilter();
        // All the actions share one filter. An empty list gives a filter that matches no
        // broadcast.
        for (String action : actions) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void unregister(BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException for a receiver that was not registered on this
        // context.
        context.unregisterReceiver(receiver);
    }
}
