/*
 * Contract for the registration manager. It exposes the current username, device id, tags, push
 * state and registration id, starts registration (optionally with tags) or unregistration, and
 * lets the current State be replaced through setState. It also receives gateway callbacks through
 * PushListener.
 */
package io.boxcar.push.registration;

import android.content.Context;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.gateway.PushGateway;
import io.boxcar.push.gateway.PushListener;
import io.boxcar.push.registration.impl.State;

import java.util.List;

public interface PushRegistration extends PushListener {

	String getUsername();
	String getUdid();
	List<String> getTags();
	BXCFacade.PushState getPushState();
	String getRegistrationId();
	void register(Context context) throws BXCException;
	void registerWithTags(Context context, List<String> tags) throws BXCException;
	void unregister(Context context);
	/**
	 * BaseState's timeout task calls this from a Timer thread to hand a state back when the
	 * timeout fires.
	 */
	void setState(State newState);
	String getStateName();
	PushGateway getGateway();
	BXCConfig getConfig();
}
