/*
 * Registers and unregisters a broadcast receiver for phone call state changes against the context
 * given at construction.
 */
package uk.co.quarator.smpan.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import uk.co.quarator.smpan.ui.BroadcastReceiverRegisterer;

public class PhoneStateBroadcastReceiverRegisterer implements BroadcastReceiverRegisterer {
    private Context context;

    public PhoneStateBroadcastReceiverRegisterer(Context context) {
        this.context = context;
    }

    @Override
    public void register(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregister(BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException for a receiver that is not registered, and
        // swallowing it lets unregister run twice, or before register, without failing.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {

        }
    }
}
