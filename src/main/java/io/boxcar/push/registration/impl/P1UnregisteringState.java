/*
 * Tracks the phase in which server unregistration has been requested and its result is awaited.
 * The app context is captured at construction, because the server callbacks carry none and the
 * gateway unregistration that follows needs one. A server confirmation notifies success, schedules
 * gateway unregistration and moves to RegisteredGcmState, while a server failure notifies failure,
 * still unregisters from the gateway and goes to UnregisteredState. Registration requests are
 * ignored, and a gateway registration or server registration success arriving here throws
 * UnexpectedTransitionException.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.util.Log;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.model.BXCRegistration;

public final class P1UnregisteringState extends BaseState {
	private Context appContext;
	
	public P1UnregisteringState(RegistrationManager manager, String registrationId, Context appContext) {
		super(manager);
		// The registration id is held in the inherited stateName field and later passed as the id
		// to RegisteredGcmState.
		this.stateName = registrationId;
		this.appContext = appContext;
	}

	@Override
	public boolean isRegistered() {
		return false;
	}

	@Override
	public BXCFacade.PushState getPushState() {
		return BXCFacade.PushState.unregistering;
	}

	@Override
	public State tryRegister(Context appContext, BXCConfig config, BXCRegistration registration) {
		return this;
	}

	@Override
	public State unregisterState(Context appContext) {
		State nextState = this;
		try {
			// A repeated unregister schedules the server unregistration again and stays here; only
			// a scheduling failure reports an error and falls back to UnregisteredState.
			this.manager.unregisterWithServer(appContext);
			
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling unregistration task", e);
			this.manager.notifyRegistrationFailed(e);
			nextState = new UnregisteredState(this);
		}
		return nextState;
	}

	@Override
	public State onP1PushUnregistered() {
		super.onP1PushUnregistered();
		
		State nextState = null;
		try {
			this.manager.notifyUnregisterSuccess();
			// Gateway unregistration is scheduled only after the server has confirmed, so the
			// server never holds a registration the device can no longer receive on.
			this.manager.unregisterFromGateway(this.appContext);
			nextState = new RegisteredGcmState(this.manager, stateName, this.registration);
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling registration task", e);
			this.manager.notifyRegistrationFailed(e);
			nextState = new UnregisteredState(this);
		}
		return nextState;
	}

	@Override
	public State onP1PushUnregistrationFailed(Throwable error) {
		State nextState = null;
		try {
			// Even after a failed server unregistration the gateway registration is dropped, so
			// both branches end in UnregisteredState.
			super.onP1PushUnregistrationFailed(error);
			this.manager.notifyUnregisterFailed(error);
			this.manager.unregisterFromGateway(this.appContext);
			nextState = new UnregisteredState(this); 
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling registration task", e);
			this.manager.notifyUnregisterFailed(error);
			nextState = new UnregisteredState(this);
		}
		return nextState;
	}

	@Override
	public State onGCMError(Context appContext, String errorCode) {
		super.onGCMError(appContext, errorCode);
		return new UnregisteredState(this);
	}

	@Override
	public State onGCMRegistered(Context appContext, String registrationId) {
		super.onGCMRegistered(appContext, registrationId);
		throw new UnexpectedTransitionException();
	}

	@Override
	public State onGCMUnregistered(Context appContext, String registrationId) {
		super.onGCMUnregistered(appContext, registrationId);
		this.manager.notifyUnregisterSuccess();
		return new UnregisteredState(this);
	}

	@Override
	public State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable error) {
		super.onP1PushRegistrationFailed(registrationRequest, error);

		this.manager.notifyRegistrationFailed(error);
		return new UnregisteredState(this);
	}

	@Override
	public State onP1PushRegistered(BXCRegistration updatedRegistration) {
		super.onP1PushRegistered(updatedRegistration);
		throw new UnexpectedTransitionException();
	}

	@Override
	public String getStateName() {
		return "unregisteringP1PushState";
	}
}
