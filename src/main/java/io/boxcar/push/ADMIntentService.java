package io.boxcar.push;

import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;

/**
 * Receives Amazon Device Messaging callbacks and forwards each one to the push handler held by the
 * registration manager, which is looked up again on every call using this service as the context.
 */
public class ADMIntentService extends ADMMessageHandlerBase {

    /**
     * Constructor
     */
    public ADMIntentService() {
        // The base class needs a worker name. This name only labels the background worker.
        super("AdmIntentServiceWorker");
    }


    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onMessage(android.content.Intent)
     */
    @Override
    protected void onMessage(final Intent intent) {
        Boxcar.getRegistrationManager(this).getPushHandler().handleMessage(this, intent.getExtras());
    }

    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onRegistered(java.lang.String)
     */
    @Override
    protected void onRegistered(final String newRegistrationId) {
        Boxcar.getRegistrationManager(this).getPushHandler().handleRegistered(this, newRegistrationId);
    }

    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onRegistrationError(java.lang.String)
     */
    @Override
    protected void onRegistrationError(final String error) {

        // Logged here before handing the error to the push handler.
        Log.i("BXCF", "Received ADM error: " + error);
        Boxcar.getRegistrationManager(this).getPushHandler().handleRegistrationError(this, error);
    }


    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onUnregistered(java.lang.String)
     */
    @Override
    protected void onUnregistered(final String oldRegistrationId) {
        Boxcar.getRegistrationManager(this).getPushHandler().handleUnregistered(this, oldRegistrationId);
    }
}
