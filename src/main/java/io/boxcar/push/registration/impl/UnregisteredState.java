/*
 * Serves as the state with no active registration, used at start and as the fallback of the other
 * states. One constructor starts fresh from the manager and the other builds from a previous
 * state. A register request schedules gateway registration and moves to GcmRegisteringState, while
 * unregistering reports success at once because nothing needs undoing.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.util.Log;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.gateway.PushException;
import io.boxcar.push.model.BXCRegistration;

public final class UnregisteredState extends BaseState {
	public UnregisteredState(RegistrationManager manager) {
		super(manager);
	}
	
	public UnregisteredState(BaseState previousState) {
		super(previousState);
		// Clears the field in which P1UnregisteringState keeps the registration id.
		this.stateName = null;
	}

	@Override
	public boolean isRegistered() {
		return true;
	}

	@Override
	public State unregisterState(Context appContext) {
		// Nothing is registered, so success is reported without scheduling any task.
		this.manager.notifyUnregisterSuccess();
		return this;
	}

	@Override
	public State onGCMRegistered(Context appContext, String registrationId) {
		super.onGCMRegistered(appContext, registrationId);
		// As in GcmRegisteringState, a server task that cannot be scheduled is reported and the
		// state stays unregistered.
		State nextState = this;
		try {
			this.manager.registerWithServer(appContext, registration);
			nextState = new P1RegisteringState(this.manager, registrationId, registration);
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling registration task", e);
			this.manager.notifyRegistrationFailed(e);
		}
		return nextState;
	}

	@Override
	public State tryRegister(Context appContext, BXCConfig config, BXCRegistration registrationRequest) {
		State nextState = this;
		// The request is stored before the attempt, so the field holds it even when scheduling
		// fails, and onGCMRegistered forwards it later.
		this.registration = registrationRequest;
		
		try {
			this.manager.registerWithGateway(appContext, config.getSenderId(), registrationRequest);
			nextState = new GcmRegisteringState(this.manager, registrationRequest);
		} catch (PushException pushError) {
			this.manager.notifyRegistrationFailed(pushError);
		} catch (TaskQueueException schedulingError) {
			this.manager.notifyRegistrationFailed(schedulingError);
		}
		return nextState;
	}

	@Override
	public BXCFacade.PushState getPushState() {
		return BXCFacade.PushState.unregistered;
	}

	@Override
	public String getStateName() {
		return "unregisteredGCMState";
	}
}
