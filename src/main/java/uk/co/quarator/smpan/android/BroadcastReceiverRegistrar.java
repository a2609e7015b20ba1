package uk.co.quarator.smpan.android;

import android.content.BroadcastReceiver;

import java.util.List;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Registers a broadcast receiver for a set of intent actions, and takes it off again.
 */
@SMPUnpublished
public interface BroadcastReceiverRegistrar {
    void register(BroadcastReceiver receiver, List<String> actions);

    void unregister(BroadcastReceiver receiver);
}
