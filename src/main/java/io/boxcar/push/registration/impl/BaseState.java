/*
 * Holds the default behaviour shared by registration states. Most event handlers return the
 * current state unchanged; some also log the error or update the manager's GCM registration id.
 * Each constructor cancels the process-wide timeout and, when the new state is not registered,
 * arms a 60-second timeout that hands this state to manager.setState. rollback turns a timeout
 * into a failure notification followed by a fresh UnregisteredState.
 */
package io.boxcar.push.registration.impl;

import android.content.Context;
import android.util.Log;

import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.registration.BXCTimeoutException;
import io.boxcar.push.registration.PushRegistration;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public abstract class BaseState implements State {
	protected RegistrationManager manager;
	protected String stateName;
	/**
	 * Static, so one timer is shared by every state instance; building any state cancels the
	 * timeout armed by the previous one.
	 */
	protected static Timer timer = null;
	BXCRegistration registration;

	public BaseState(RegistrationManager manager) {
		this.manager = manager;
		this.stateName = null;
		cancelTimeout();
		// isRegistered runs here, before subclass constructors assign their fields, so its result
		// must not depend on them; the subclasses shown return constants.
		if (!isRegistered()) {
			scheduleTimeout(this, this.manager, 60, TimeUnit.SECONDS);
		}
	}

	public BaseState(BaseState prevState) {
		this.manager = prevState.manager;
		// Carries the previous state's name and registration forward into the new state.
		this.stateName = prevState.stateName;
		this.registration = prevState.registration;
		cancelTimeout();
		if (!isRegistered()) {
			scheduleTimeout(this, this.manager, 60, TimeUnit.SECONDS);
		}
	}

	public State tryCheckRegistration(Context context, BXCRegistration registration) {
		return this;
	}

	public State onGCMError(Context context, String errorId) {
		return this;
	}

	public State onGCMErrorEvent(Context context, Throwable throwable) {
		Log.e("BXCF", this.getStateName() + ": onGCMError", throwable);
		return this;
	}

	public State onGCMRecoverableError(Context context, String errorId) {
		return this;
	}

	public State onGCMRegistered(Context context, String registrationId) {
		// The manager holds the GCM registration id; onGCMUnregistered below clears it to null.
		this.manager.setRegistrationId(registrationId);
		return this;
	}

	public State onGCMUnregistered(Context context, String registrationId) {
		this.manager.setRegistrationId((String) null);
		return this;
	}

	public State onP1PushRegistered(BXCRegistration registrationRequest) {
		return this;
	}

	public State onP1PushRegistrationFailed(BXCRegistration registrationRequest, Throwable throwable) {
		Log.e("BXCF", this.getStateName()
			  + ": onP1PushRegistrationFailed", throwable);
		return this;
	}

	public State onP1PushUnregistered() {
		return this;
	}

	public State onP1PushUnregistrationFailed(Throwable throwable) {
		Log.e("BXCF", this.getStateName()
			  + ": onP1PushUnregistrationFailed", throwable);
		return this;
	}

	public State onP1PingSuccess(boolean explicit) {
		return this;
	}

	public State onP1PingFailed(boolean explicit, Throwable throwable) {
		return this;
	}

	public final State rollback(int action) {
		Throwable throwable = new BXCTimeoutException(
			"Timeout reached waiting on " + this.getStateName() + " state");
		// action 1 is a registration, anything else an unregistration
		if (action == 1) {
			manager.notifyRegistrationFailed(throwable);
		} else {
			manager.notifyUnregisterFailed(throwable);
		}
		// After either notification, the machine always returns to UnregisteredState.
		return new UnregisteredState(this.manager);
	}

	/**
	 * Replaces any pending timeout with one that hands the given state
	 * back to the manager once the timeout elapses.
	 */
	protected static void scheduleTimeout(final State state, final PushRegistration manager, int timeout,
								  TimeUnit timeoutUnit) {
		// A cancelled Timer cannot schedule again, so a new one is created each time. Cancelling
		// drops any task that is still pending.
		if (timer == null) {
			timer = new Timer();
		} else {
			timer.cancel();
			timer = new Timer();
		}

		TimerTask pendingTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread and hands back this exact state object.
				manager.setState(state);
			}
		};
		timer.schedule(pendingTask,
					   timeoutUnit.toMillis(timeout));
	}

	private static void cancelTimeout() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
