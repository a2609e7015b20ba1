package io.boxcar.push;

import android.content.Intent;
import android.util.Log;

import io.boxcar.push.gateway.PushGateway;

import com.amazon.device.messaging.ADMMessageHandlerBase;

/**
 * Receives Amazon Device Messaging callbacks and forwards each one to the push gateway of BXCFacade's
 * registration manager, which is looked up again on every call.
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
        forward(g -> g.onMessage(this, intent));
    }

    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onRegistered(java.lang.String)
     */
    @Override
    protected void onRegistered(final String newRegistrationId) {
        forward(g -> g.onRegistered(this, newRegistrationId));
    }

    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onRegistrationError(java.lang.String)
     */
    @Override
    protected void onRegistrationError(final String error) {

        // Logged here before handing the error to the push handler.
        Log.i("BXCF", "Received ADM error: " + error);
        forward(g -> g.onRegistrationError(this, error));
    }


    /* (non-Javadoc)
     * @see com.amazon.device.messaging.ADMMessageHandlerBase#onUnregistered(java.lang.String)
     */
    @Override
    protected void onUnregistered(final String oldRegistrationId) {
        forward(g -> g.onUnregistered(this, oldRegistrationId));
    }

    private interface Forward {
        void to(PushGateway gateway);
    }

    /** Hands an ADM event to the gateway of BXCFacade's registration; before start() it is logged and dropped. */
    private void forward(Forward event) {
        try {
            event.to(BXCFacade.getRegistration().getGateway());
        } catch (BXCException e) {
            Log.e("BXCF", "ADM event received, but SDK isn't initialized. Can't deliver to app.", e);
        }
    }
}
