/*
 * Forwards the push library's callbacks into this SDK. Each callback gets the gateway through
 * BXCFacade.getRegistration() and passes on the event with its context. If that lookup throws
 * BXCException, the event is logged and dropped, so push events that arrive before setup never
 * reach the app. The sender id comes from the registration config, with a fixed fallback.
 */
package io.boxcar.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nokia.push.PushBaseIntentService;

public class NNAIntentService extends PushBaseIntentService {

	@Override
	protected String[] getSenderIds(Context context) {
		String[] senderIds = new String[1];
		// Any exception while reading the configured sender id falls back to a fixed id, so the
		// base service always gets a one-element array and never a null entry.
		try {
			senderIds[0] = BXCFacade.getRegistration().getConfig().getSenderId();
		} catch (Exception e) {
			Log.w("BXCF", "Cannot retrieve app config. Using default senderId", e);
			senderIds[0] = "111111111111";
		}
		new StringBuilder("NNAIntentService - Sender id: ").append(senderIds[0]);
		return senderIds;
	}
	
	@Override
	protected void onError(Context context, String err) {
		Log.i("BXCF", "Received NNA error: " + err);
		try {
			BXCFacade.getRegistration().getGateway().onRegistrationError(context, err);
		} catch (BXCException e) {
			Log.e("BXCF", "Push notification error received, but SDK isn't initialized. Can't deliver to app.", e);
		}
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		String action = intent.getAction();
		// Only intents carrying the receive action are passed on; intents with any other action
		// are ignored without logging.
		if ("com.nokia.pushnotifications.intent.RECEIVE".equals(action)) {
			try {
				BXCFacade.getRegistration().getGateway().onMessage(context, intent);
			} catch (BXCException e) {
				Log.e("BXCF", "Push notification received, but SDK isn't initialized. Can't deliver to app.", e);
			}
		}
	}
	
	@Override
	protected void onRegistered(Context context, String regid) {
		try {
			BXCFacade.getRegistration().getGateway().onRegistered(context, regid);
		} catch (BXCException e) {
			Log.e("BXCF", "Push registration event received, but SDK isn't initialized. Can't deliver to app.", e);
		}
	}
	
	@Override
	protected void onUnregistered(Context context, String regid) {
		try {
			BXCFacade.getRegistration().getGateway().onUnregistered(context, regid);
		} catch (BXCException e) {
			Log.e("BXCF", "Push unregistration event received, but SDK isn't initialized. Can't deliver to app.", e);
		}
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i("BXCF", "Received recoverable error: " + errorId);
		try {
			// Recoverable errors go to the gateway's unregistration-error handler, not to
			// onRegistrationError as in onError. The boolean result is left to the base class.
			BXCFacade.getRegistration().getGateway().onUnregistrationError(context, errorId);
		} catch (BXCException e) {
			Log.e("BXCF", "Push recoverable error event received, but SDK isn't initialized. Can't deliver to app.", e);
		}
		return super.onRecoverableError(context, errorId);
	}
}
