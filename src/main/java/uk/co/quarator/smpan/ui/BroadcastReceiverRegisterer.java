/*
 * Puts registering and unregistering a broadcast receiver behind one interface.
 */
package uk.co.quarator.smpan.ui;

import android.content.BroadcastReceiver;

public interface BroadcastReceiverRegisterer {
    void register(BroadcastReceiver receiver);
    void unregister(BroadcastReceiver receiver);
}
