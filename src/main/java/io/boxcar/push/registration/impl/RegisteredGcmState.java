/*
 * Handles the stage where the device is registered with the gateway (GCM) but not yet with the
 * server (P1), so it reports the push state as unregistered. tryRegister either repeats gateway
 * registration when the tags changed, moving to GcmRegisteringState, or sends the registration to
 * the server, moving to P1RegisteringState. GCM errors and gateway unregistration fall back to
 * UnregisteredState, while recoverable errors re-arm the timeout with a growing delay. Any P1
 * server callback here throws UnexpectedTransitionException. Because isRegistered is false, the
 * base constructor arms the 60-second timeout.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.util.Log;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.gateway.PushException;
import io.boxcar.push.model.BXCRegistration;

import java.util.concurrent.TimeUnit;

public final class RegisteredGcmState extends BaseState {
    /**
     * GCM id handed to P1RegisteringState; onGCMRegistered replaces it.
     */
    String registrationId;
    /**
     * Counts recoverable GCM errors for the backoff delay; each new instance starts at 0.
     */
    int retryCount;

    public RegisteredGcmState(RegistrationManager manager, String registrationId, BXCRegistration registration) {
        super(manager);
        this.registrationId = registrationId;
        this.registration = registration;
        this.retryCount = 0;
    }

    public State tryRegister(Context context, BXCConfig config, BXCRegistration registration) {
        State nextState = this;
        try {
            // If the tags have changed, register with the push gateway again
            if (this.manager.tagsChanged(registration.getTags())) {
                String gsid = this.manager.config.getSenderId();
                try {
                    manager.registerWithGateway(context, gsid, registration);
                } catch (PushException e) {
                    Log.e("BXCF", "Error scheduling registration task", e);
                }
                // The move to GcmRegisteringState happens even when the gateway call threw
                // PushException, which is only logged.
                nextState = new GcmRegisteringState(manager, registration);
                // Else just register with Push -> wait for response
            } else {
                this.manager.registerWithServer(context, registration);
                nextState = new P1RegisteringState(manager, this.registrationId, registration);
            }
        } catch (TaskQueueException e) {
            Log.e("BXCF",
                  "Error scheduling registration task", e);
        }

        return nextState;
    }

    @Override
    public final State unregisterState(Context context) {
        try {
            this.manager.unregisterFromGateway(context);
        } catch (TaskQueueException e) {
            Log.e("BXCF",
                  "Error scheduling unregistration task", e);
        }
        // Stays here; the move to UnregisteredState comes later through onGCMUnregistered.
        return this;
    }

    @Override
    public final State onGCMError(Context context, String errorId) {
        super.onGCMError(context, errorId);
        return new UnregisteredState(this.manager);
    }

    public final State onGCMRecoverableError(Context context, String errorId) {
        super.onGCMRecoverableError(context, errorId);
        this.retryCount++;
        // Delay in seconds is round(2^(retryCount+1) + 60). For example, the first error gives
        // 2^2+60 = 64, the second 68 and the third 76.
        int time = (int)Math.round(Math.pow(2.0D, this.retryCount + 1.0D) + 60.0D);
        // Replaces the pending timeout; when it fires, the manager receives this same state again.
        scheduleTimeout(this, this.manager, time, TimeUnit.SECONDS);
        return this;
    }

    public final State onGCMRegistered(Context context, String registrationId) {
        super.onGCMRegistered(context, registrationId);
        this.registrationId = registrationId;
        return this;
    }

    public final State onGCMUnregistered(Context context, String registrationId) {
        super.onGCMUnregistered(context, registrationId);
        return new UnregisteredState(this.manager);
    }

    public final State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable throwable) {
        super.onP1PushRegistrationFailed(registrationRequest, throwable);
        // No server request is outstanding in this state, so every P1 callback is treated as an
        // invalid transition and throws.
        throw new UnexpectedTransitionException();
    }

    public final State onP1PushUnregistrationFailed(Throwable throwable) {
        super.onP1PushUnregistrationFailed(throwable);
        throw new UnexpectedTransitionException();
    }

    public final State onP1PushRegistered(BXCRegistration registrationRequest) {
        super.onP1PushRegistered(registrationRequest);
        throw new UnexpectedTransitionException();
    }

    public final State onP1PushUnregistered() {
        super.onP1PushUnregistered();
        throw new UnexpectedTransitionException();
    }

    @Override
    public final BXCFacade.PushState getPushState() {
        return BXCFacade.PushState.unregistered;
    }

    @Override
    public final boolean isRegistered() {
        return false;
    }

    @Override
    public final String getStateName() {
        return "registeredGCMState";
    }
}
