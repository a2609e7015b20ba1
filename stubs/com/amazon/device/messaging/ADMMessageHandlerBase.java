/*
 * Stand-in for Amazon Device Messaging (com.amazon.device.messaging), which no registry serves:
 * turns the registration and message intents it is started with into the app's callbacks and
 * keeps the registration id for ADM.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {
    public static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.amazon.device.messaging.intent.RECEIVE";

    protected ADMMessageHandlerBase(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String regId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (regId != null) {
                ADM.setRegistrationId(this, regId);
                onRegistered(regId);
            } else if (unregistered != null) {
                ADM.setRegistrationId(this, null);
                onUnregistered(unregistered);
            } else if (error != null) {
                onRegistrationError(error);
            }
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(intent);
        }
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistrationError(String error);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(String registrationId);
}
