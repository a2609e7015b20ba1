/*
 * Handles retry intents for gateway registration and unregistration on the IntentService worker
 * thread, choosing the action from the intent and logging any PushException.
 */
package io.boxcar.push;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import io.boxcar.push.gateway.GatewayManager;
import io.boxcar.push.gateway.PushException;

/**
 * Registration Service
 * <p>
 * Retries registration and unregistration actions.
 *
 */
public class BoxcarRegistrationService extends IntentService {

    public BoxcarRegistrationService() {
        super("BoxcarRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both lookups return the same cached manager, and they throw NotInitializedException
        // unless Boxcar.init ran first.
        GatewayManager gatewayManager = Boxcar.getRegistrationManager(this)
                .getGatewayManager();
        BXCConfig config = Boxcar.getRegistrationManager(this).getConfig();
        // Actions other than the two retry strings are ignored.
        String action = intent.getAction();
        try {
            if (action.equals("io.boxcar.push.gcm.RETRY_REGISTER")) {
                // Only register retries need the sender ID.
                gatewayManager.retryRegister(this, config.getSenderId());
            } else if (action.equals("io.boxcar.push.gcm.RETRY_UNREGISTER")){
                gatewayManager.retryUnregister(this);
            }
        } catch (PushException ex) {
            Log.e("BXCF", "Error retrying registration action", ex);
        }
    }

}
