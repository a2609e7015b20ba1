/*
 * Tracks whether the device has network connectivity by listening for the platform
 * connectivity-change broadcast, and forwards each change of state to one registered callback. The
 * receiver registers itself on the application context when it is constructed. A broadcast that
 * arrives before any callback exists only updates the stored flag, and registering a callback
 * delivers the current flag at once.
 */
package uk.co.quarator.smpan.media.model.failover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class AndroidNetworkAvailability extends BroadcastReceiver implements NetworkAvailability {


    /**
     * Starts false, so a callback registered before any broadcast arrives is told the network is
     * unavailable.
     */
    private boolean isNetworkAvailable;
    private NetworkStateCallback networkStateCallback;

    AndroidNetworkAvailability(Context context){
        context.getApplicationContext().registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void notifyCallbackOfCurrentState() {
        if(isNetworkAvailable) {
            networkStateCallback.networkAvailable();
        } else {
            networkStateCallback.networkUnavailable();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkChangeAvailable = readNetworkAvailabilityStateFromIntent(intent);

        // Repeated broadcasts with an unchanged state are dropped, so callbacks fire only on
        // transitions.
        if(isNetworkChangeAvailable == isNetworkAvailable) return;

        isNetworkAvailable = isNetworkChangeAvailable;

        if(networkStateCallback != null) {
            notifyCallbackOfCurrentState();
        }
    }

    @Override
    public void registerNetworkAvailabilityCallback(NetworkStateCallback callback) {
        networkStateCallback = callback;
        notifyCallbackOfCurrentState();
    }

    private boolean readNetworkAvailabilityStateFromIntent(Intent intent) {
        // When the no-connectivity extra is absent it defaults to false, which counts as
        // available.
        return !intent.getBooleanExtra("noConnectivity", false);
    }


}
