/*
 * Tracks the phase in which a registration request has been sent to the GCM push gateway and its
 * answer is awaited. Each handler returns the next State, and all of them share one
 * RegistrationManager for scheduling tasks and notifying listeners. A gateway registration id
 * schedules the server registration and moves on to P1RegisteringState. Gateway errors and
 * unregistration report the failure where the handler does so and fall back to UnregisteredState,
 * while a recoverable error keeps this state and waits a growing delay. P1 push callbacks throw
 * UnexpectedTransitionException, because no server request exists yet in this phase.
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

public final class GcmRegisteringState extends BaseState{
	/**
	 * Starts at 0 in the constructor and is only incremented, so the retry delay keeps growing for
	 * as long as this state object lives.
	 */
	int retryCount;
	
	public GcmRegisteringState(RegistrationManager manager, BXCRegistration registrationRequest) {
		super(manager);
		// The request is kept in the inherited field, so onGCMRegistered can forward it to the
		// server once the gateway answers.
		this.registration = registrationRequest;
		retryCount = 0;
	}
	
	@Override
	public State tryRegister(Context appContext, BXCConfig config, BXCRegistration registration) {
		try {
			// The registration parameter shadows the stored field, so the request passed to this
			// call is sent rather than the one held since construction; any failure is only logged
			// and the state stays.
			this.manager.registerWithGateway(appContext, config.getSenderId(), registration);
		} catch (Exception ex) {
			Log.e("BXCF", "Error registering GCM", ex);
		}
		return this;
	}
	
	@Override
	public State unregisterState(Context appContext) {
		State nextState = null;
		// Both outcomes lead to UnregisteredState; the only difference is that listeners are told
		// the unregistration failed when the gateway task cannot be scheduled.
		try {
			this.manager.unregisterFromGateway(appContext);
			nextState = new UnregisteredState(this);
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling unregistration task", e);
			this.manager.notifyUnregisterFailed(e);
			nextState = new UnregisteredState(this);
		}
		
		return nextState;
	}

	@Override
	public State onGCMError(Context appContext, String errorCode) {
		super.onGCMError(appContext, errorCode);
		this.manager.notifyRegistrationFailed(new PushException("Unexpected push gateway error: " + errorCode));
		return new UnregisteredState(this);
	}

	@Override
	public State onGCMErrorEvent(Context appContext, Throwable error) {
		super.onGCMErrorEvent(appContext, error);
		this.manager.notifyRegistrationFailed(error);
		return new UnregisteredState(this);
	}

	@Override
	public State onGCMRecoverableError(Context appContext,
			String errorCode) {
		super.onGCMRecoverableError(appContext, errorCode);
		// The counter is raised first, so the first retry uses an exponent of 2: retry 1 gives 60
		// + 4 = 64 seconds, retry 2 gives 68, and retry 3 gives 76.
		retryCount++;
		// One minute plus an exponentially growing delay per retry
		int timeout = (int) Math.round(60 + Math.pow(2, retryCount + 1));
		// The state stays the same, so the growing retryCount is kept for the next recoverable
		// error.
		scheduleTimeout(this, this.manager, timeout, TimeUnit.SECONDS);
		return this;
	}
	
	@Override
	public State onGCMRegistered(Context appContext, String registrationId) {
		super.onGCMRegistered(appContext, registrationId);
		State nextState = null;
		try {
			// Sends the request stored at construction; the new gateway id is handed to
			// P1RegisteringState rather than to the server call.
			this.manager.registerWithServer(appContext, registration);
			nextState = new P1RegisteringState(this.manager, registrationId, registration);
		} catch (TaskQueueException e) {
			Log.e("BXCF", "Error scheduling registration task", e);
			this.manager.notifyRegistrationFailed(e);
			// A server task that cannot be scheduled drops the gateway registration from this
			// state machine and leaves the app unregistered.
			nextState = new UnregisteredState(this);
		}
		return nextState;
	}

	@Override
	public boolean isRegistered() {
		return false;
	}

	@Override
	public BXCFacade.PushState getPushState() {
		return BXCFacade.PushState.unregistered;
	}

	@Override
	public State onGCMUnregistered(Context appContext, String registrationId) {
		super.onGCMUnregistered(appContext, registrationId); 
		return new UnregisteredState(this);
		
	}

	/**
	 * Server callbacks can only follow a server request, which is made in P1RegisteringState, so
	 * reaching them here is treated as an illegal transition.
	 */
	@Override
	public State onP1PushRegistered(BXCRegistration updatedRegistration) {
		super.onP1PushRegistered(updatedRegistration);
		throw new UnexpectedTransitionException();
	}

	@Override
	public State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable error) {
		super.onP1PushRegistrationFailed(registrationRequest, error);
		throw new UnexpectedTransitionException();
	}

	@Override
	public State onP1PushUnregistrationFailed(Throwable error) {
		super.onP1PushUnregistrationFailed(error);
		throw new UnexpectedTransitionException();
	}

	@Override
	public State onP1PushUnregistered() {
		super.onP1PushUnregistered();
		throw new UnexpectedTransitionException();
	}

	@Override
	public String getStateName() {
		return "registeringGCMState";
	}
}
