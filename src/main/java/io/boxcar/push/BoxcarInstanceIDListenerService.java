/*
 * Renews the push gateway token when Instance ID reports a refresh, using the sender ID from the
 * registration manager's config; failures are only logged and not retried.
 */
package io.boxcar.push;

import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

import io.boxcar.push.gateway.GatewayManager;
import io.boxcar.push.gateway.PushException;

/**
 * Instance ID Listener
 * <p>
 * Listens for token refresh events.
 *
 */
public class BoxcarInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // Boxcar.init must have run in this process, or this lazy lookup throws
        // NotInitializedException.
        GatewayManager gatewayManager = Boxcar.getRegistrationManager(this)
                .getGatewayManager();
        BXCConfig config = Boxcar.getRegistrationManager(this).getConfig();
        try {
            gatewayManager.renewToken(this, config.getSenderId());
        } catch (PushException ex) {
            Log.e("BXCF", "Cannot renew token", ex);
        }
    }

}
