/*
 * Tracks the phase in which the gateway has issued a registration id and the server registration
 * is pending. Success stores the server's registration, updates local tags, notifies listeners and
 * moves to RegisteredP1State. A server failure or unregistration falls back to RegisteredGcmState,
 * which keeps the gateway id, while gateway errors or unregistration go to UnregisteredState. Ping
 * results decide between RegisteredP1State and a fresh gateway registration through
 * GcmRegisteringState.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.util.Log;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.gateway.PushException;
import io.boxcar.push.model.BXCRegistration;

public final class P1RegisteringState extends BaseState {
	/**
	 * The gateway id this registration depends on; it is passed into every RegisteredP1State and
	 * RegisteredGcmState built here.
	 */
	String registrationId;
	
	public P1RegisteringState(RegistrationManager manager, String registrationId, BXCRegistration registrationRequest) { 
		super(manager);
		this.registrationId = registrationId;
		this.registration = registrationRequest;
	}

	@Override
	public State onP1PushRegistered(BXCRegistration updatedRegistration) {
		super.onP1PushRegistered(updatedRegistration);
		RegisteredP1State nextState;
		
		// The field is replaced before the tags are read, so the local tags follow what the server
		// returned, not the original request.
		registration = updatedRegistration;
		
		this.manager.updateLocalTags(registration.getTags());
		this.manager.notifyRegistrationSuccess();
		nextState = new RegisteredP1State(this.manager, 
				registrationId, updatedRegistration);
		
		return nextState;
	}
	
	@Override
	public State tryRegister(Context appContext, BXCConfig config, BXCRegistration registrationRequest) {
		// New registration requests are ignored while a server registration is pending.
		return this;
	}

	@Override
	public State unregisterState(Context appContext) {
		// Starts as this state, so if the gateway task cannot be scheduled the pending
		// registration is kept and the failure is only logged.
		State nextState = this;
		try {
			this.manager.unregisterFromGateway(appContext);
			nextState = new RegisteredGcmState(manager, registrationId, registration);
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling unregistration task", e);
		}
		return nextState;
	}

	@Override
	public State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable error) {
		super.onP1PushRegistrationFailed(registrationRequest, error);
		this.manager.notifyRegistrationFailed(error);
		// Carries forward the request given to the failure callback rather than the stored field,
		// together with the still valid gateway id.
		return new RegisteredGcmState(this.manager, this.registrationId, registrationRequest);
	}
	
	@Override
	public State onP1PushUnregistered() {
		super.onP1PushUnregistered();
		State nextState = null;
		// Any exception from the notification or from scheduling the server unregistration is only
		// logged; the move to RegisteredGcmState happens either way.
		try {
			this.manager.notifyUnregisterSuccess();
			this.manager.unregisterWithServer(this.manager.appContext);
		} catch (Exception e) {
			Log.e("BXCF", "Error scheduling unregistration task", e);
		}
		nextState = new RegisteredGcmState(this.manager, registrationId, this.registration);
		return nextState;
	}

	@Override
	public State onP1PushUnregistrationFailed(Throwable error) {
		super.onP1PushUnregistrationFailed(error);
		this.manager.notifyUnregisterFailed(error);
		return new RegisteredGcmState(this.manager, registrationId, registration);
	}

	@Override
	public State onGCMError(Context appContext, String errorCode) {
		super.onGCMError(appContext, errorCode);
		this.manager.notifyRegistrationFailed(new PushException("Unexpected push gateway error: " + errorCode));
		return new UnregisteredState(this.manager);
	}

	@Override
	public State onGCMRegistered(Context appContext, String registrationId) {
		// The new gateway id replaces the old one before anything else, so later transitions carry
		// the fresh id while the state stays the same and the server registration is scheduled
		// again.
		this.registrationId = registrationId;
		super.onGCMRegistered(appContext, registrationId);
		
		State nextState = this;
		try {
			this.manager.registerWithServer(appContext, registration);
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling registration task", e);
		}
		return nextState;
	}

	@Override
	public boolean isRegistered() {
		return false;
	}

	@Override
	public BXCFacade.PushState getPushState() {
		return BXCFacade.PushState.registering;
	}

	@Override
	public State onGCMUnregistered(Context appContext, String registrationId) {
		super.onGCMUnregistered(appContext, registrationId);
		
		this.manager.notifyRegistrationFailed(new PushException("Unexpected push gateway unregistration - id : " + registrationId));
		return new UnregisteredState(this.manager);
	}
	
	@Override
	public State onP1PingFailed(boolean explicitRegister, Throwable error) {
		super.onP1PingFailed(explicitRegister, error);
		// A transient ping error is treated like a success: the server registration is assumed
		// still valid, and listeners are told of success only when the ping came from an explicit
		// register call.
		if (RegistrationManager.isTransientError(error)) {
			if (explicitRegister) {
				this.manager.notifyRegistrationSuccess();
			}
			return new RegisteredP1State(this.manager, this.registrationId, this.registration);
		} else {
			// Gateway scheduling failures are logged, and GcmRegisteringState is entered even
			// then, so a later gateway callback can still drive it.
			try {
				// The ping failed with a non-transient error: register with the push gateway again.
				String senderId = this.manager.config.getSenderId();
				Context appContext = this.manager.appContext;
				this.manager.registerWithGateway(appContext, senderId, this.registration);
			} catch (Exception ex) {
				Log.e("BXCF", "Error scheduling registration task", ex);
			}
			
			return new GcmRegisteringState(this.manager, this.registration);
		}
	}

	@Override
	public State onP1PingSuccess(boolean explicitRegister) {
		super.onP1PingSuccess(explicitRegister);
		if (explicitRegister) {
			this.manager.notifyRegistrationSuccess();
		}
		return new RegisteredP1State(this.manager,  this.registrationId, this.registration);
	}

	@Override
	public String getStateName() {
		return "registeringP1PushState";
	}
}
