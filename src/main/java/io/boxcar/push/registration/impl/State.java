/*
 * Defines the registration state machine. Each user action (tryRegister, tryCheckRegistration,
 * unregisterState) and each gateway (GCM) or server (P1) callback returns the state that should
 * follow, which may be the same instance. States also expose their push state, registered flag and
 * name, plus rollback for timeouts.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.model.BXCRegistration;

public interface State {
    State tryRegister(Context context, BXCConfig config, BXCRegistration registration);

    State tryCheckRegistration(Context context, BXCRegistration registration);

    State unregisterState(Context context);

    BXCFacade.PushState getPushState();

    boolean isRegistered();

    State onGCMError(Context context, String errorId);

    State onGCMErrorEvent(Context context, Throwable throwable);

    State onGCMRecoverableError(Context context, String errorId);

    /**
     * BaseState treats action 1 as registration and any other value as unregistration.
     */
    State rollback(int action);

    State onGCMRegistered(Context context, String registrationId);

    State onGCMUnregistered(Context context, String registrationId);

    State onP1PushRegistered(BXCRegistration registrationRequest);

    State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable throwable);

    State onP1PushUnregistered();

    State onP1PushUnregistrationFailed(Throwable throwable);

    State onP1PingSuccess(boolean explicit);

    /**
     * explicit is true for pings started by a register call and false for background checks, as
     * RegisteredP1State uses it.
     */
    State onP1PingFailed(boolean explicit, Throwable throwable);

    String getStateName();
}
