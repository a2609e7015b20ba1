/*
 * Handles the stage where the device is registered with both the gateway and the server (P1), so
 * it reports the push state as registered. The stateName field holds the registration id it was
 * built with, and later states receive it. Register and check requests ping the server unless it
 * registered recently, and a tag change restarts gateway registration. Non-transient server
 * failures fall back to gateway registration. Either server unregistration result asks the gateway
 * to unregister and moves to RegisteredGcmState. Because isRegistered is true, construction
 * cancels any pending timeout and arms none.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.util.Log;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.gateway.PushException;
import io.boxcar.push.model.BXCRegistration;

public final class RegisteredP1State extends BaseState {
    public RegisteredP1State(RegistrationManager manager, String registrationId, BXCRegistration registration) {
        super(manager);
        // getStateName returns a fixed name, so this field serves only to carry the registration
        // id into later states.
        this.stateName = registrationId;
        this.registration = registration;
    }

    @Override
    public final State tryRegister(Context context, BXCConfig config, BXCRegistration registration) {
        State nextState = this;
        // If the tags have changed, register with the push gateway again
        if (this.manager.tagsChanged(registration.getTags())) {
            // Reads the sender id from the config argument, whereas the failure handlers below
            // read manager.config.
            String gsid = config.getSenderId();
            try {
                manager.registerWithGateway(context, gsid, registration);
            } catch (Exception e) {
                Log.e("BXCF", "Error scheduling registration task", e);
            }
            nextState = new GcmRegisteringState(manager, registration);
            // Else if already registered and not required to ping push, let
            // caller know registration complete
        } else if (this.manager.wasRecentlyRegistered()) {
            // Tags are unchanged and the registration is recent, so success is reported at once
            // without network traffic, and the state stays put.
            this.manager.notifyRegistrationSuccess();

            // Otherwise ping the server
        } else {
            try {
                // true marks an explicit ping, which lets onP1PingFailed report success when the
                // error is transient.
                manager.pingServer(context, true);
                nextState = new P1RegisteringState(this.manager, this.stateName, registration);
            } catch (TaskQueueException e) {
                Log.e("BXCF", "Error scheduling ping task", e);
            }
        }
        return nextState;
    }

    @Override
    public final State tryCheckRegistration(Context context, BXCRegistration registration) {
        State nextState = this;

        if (!this.manager.wasRecentlyRegistered()) {
            try {
                // false marks an implicit check, so a transient ping failure leaves the state
                // without notifying anyone.
                this.manager.pingServer(context, false);
                nextState = new P1RegisteringState(this.manager, this.stateName, registration);
            } catch (TaskQueueException e) {
                Log.e("BXCF", "Error scheduling ping task", e);
            }

        }
        return nextState;
    }

    @Override
    public final State unregisterState(Context context) {
        State nextState = this;
        try {
            manager.unregisterWithServer(context);
            // The move to P1UnregisteringState happens only if the server task was scheduled;
            // otherwise the state stays registered.
            nextState = new P1UnregisteringState(this.manager, this.stateName, context);
        } catch (TaskQueueException e) {
            Log.e("BXCF", "Error scheduling unregistration task", e);
        }
        return nextState;
    }

    @Override
    public final State onGCMError(Context context, String errorId) {
        // Shouldn't get any GCM callbacks in this state

        super.onGCMError(context, errorId);
        Throwable throwable = new PushException("Unexpected push gateway error: " + errorId);
        this.manager.notifyRegistrationFailed(throwable);
        return new UnregisteredState(this.manager);
    }

    @Override
    public final State onGCMRegistered(Context context, String registrationId) {
        State nextState;

        try {
            super.onGCMRegistered(context, registrationId);
            // A new GCM id means the server must be told again, using the stored registration.
            manager.registerWithServer(context, this.registration);
            nextState = new P1RegisteringState(this.manager, registrationId, this.registration);
        } catch (TaskQueueException e) {
            Log.e("BXCF", "Error scheduling registration task", e);
            manager.notifyRegistrationFailed(e);
            // Uses the copy constructor so the registration id and registration carry over to the
            // unregistered state.
            nextState = new UnregisteredState(this);
        }
        return nextState;
    }

    @Override
    public final State onGCMUnregistered(Context context, String registrationId) {
        // Shouldn't be a valid state transition
        super.onGCMUnregistered(context, registrationId);
        Throwable e = new PushException("Push gateway unregistered: " + registrationId);
        manager.notifyRegistrationFailed(e);
        return new UnregisteredState(this.manager);
    }

    @Override
    public final State onP1PushRegistered(BXCRegistration registrationRequest) {
        // Keeps the request the server confirmed as the current registration; the base method
        // returns this.
        this.registration = registrationRequest;
        return super.onP1PushRegistered(registrationRequest);
    }

    @Override
    public final State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable throwable) {
        super.onP1PushRegistrationFailed(registrationRequest, throwable);
        // Transient errors keep this state. Any other error reports failure and restarts the
        // gateway registration with the failed request.
        if (!RegistrationManager.isTransientError(throwable)) {
            try {
                String gsid = this.manager.config.getSenderId();
                Context ctx = this.manager.appContext;
                manager.notifyRegistrationFailed(throwable);
                manager.registerWithGateway(ctx, gsid, registrationRequest);
            } catch (Exception e) {
                Log.e("BXCF", "Error scheduling registration task", e);
            }
            return new GcmRegisteringState(manager, registrationRequest);
        }
        return this;
    }

    @Override
    public final State onP1PushUnregistrationFailed(Throwable throwable) {
        super.onP1PushUnregistrationFailed(throwable);
        try {
            this.manager.notifyUnregisterFailed(throwable);
            this.manager.unregisterFromGateway(this.manager.appContext);
        } catch (TaskQueueException e) {
            Log.e("BXCF", "Error scheduling unregistration task", e);
        }
        // Even after the server fails to unregister, gateway unregistration is requested and the
        // state drops to gateway-only registration.
        return new RegisteredGcmState(manager, this.stateName, this.registration);
    }

    @Override
    public final State onP1PushUnregistered() {
        super.onP1PushUnregistered();
        try {
            this.manager.notifyUnregisterSuccess();
            this.manager.unregisterFromGateway(this.manager.appContext);
        } catch (TaskQueueException e) {
            Log.e("BXCF", "Error scheduling unregistration task", e);
        }
        // RegisteredGcmState then waits for onGCMUnregistered, which moves to UnregisteredState.
        return new RegisteredGcmState(this.manager, this.stateName, this.registration);
    }

    @Override
    public final State onP1PingFailed(boolean explicit, Throwable throwable) {
        State nextState = this;
        super.onP1PingFailed(explicit, throwable);
        // Check it's not a transient error
        if (!RegistrationManager.isTransientError(throwable)) {
            try {
                String gsid = this.manager.config.getSenderId();
                Context ctx = this.manager.appContext;
                manager.registerWithGateway(ctx, gsid, this.registration);
            } catch (Exception e) {
                Log.e("BXCF", "Error scheduling registration task", e);
            }
            nextState = new GcmRegisteringState(manager, this.registration);
        } else if (explicit) {
            this.manager.notifyRegistrationSuccess();
        }

        return nextState;
    }

    @Override
    public final BXCFacade.PushState getPushState() {
        return BXCFacade.PushState.registered;
    }

    @Override
    public final boolean isRegistered() {
        return true;
    }

    @Override
    public final String getStateName() {
        return "registeredP1PushState";
    }
}
