package io.boxcar.push;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import io.boxcar.push.gateway.GatewayManager;

/**
 * Google Cloud Messaging Listener Service
 * <p>
 * Handles the push messages received from Google Cloud Messaging.
 *
 */
public class GooglePlayGCMIntentService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The sender argument is ignored, and the whole bundle goes to the gateway manager.
        // Initialization is required first.
        GatewayManager gatewayManager = Boxcar.getRegistrationManager(this).getGatewayManager();
        gatewayManager.handleMessage(this, data);
    }

}
