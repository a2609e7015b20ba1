/*
 * Contract for talking to the push server: registering the device, sending simple requests,
 * checking status, tracking notifications and unregistering. Each method takes an Android Context
 * and is declared to throw BXCServerException. Results travel through the nested interfaces. A
 * ServerCallback installed with setListener receives longer-lived events, while CompletionCallback
 * and SimpleCallback arguments receive the outcome of a single request.
 */
package io.boxcar.push.rest;

import android.content.Context;

import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;

import java.util.List;

import org.json.JSONObject;

public interface ServerProxy {
	/**
	 * register, trackNotification and unregister take no callback argument. ServerCallback has
	 * events named for each of them, such as onRegistered, onTrackSent and onUnregistered.
	 */
	void setListener(ServerCallback callback);

	String getDeviceId();

	void setSenderId(String senderId);

	String getHost();

	void registerDevice(Context context, BXCRegistration registration, CompletionCallback localCallback) throws BXCServerException;

	void sendSimpleRequest(Context context, SimpleCallback localCallback) throws BXCServerException;

	void trackNotification(Context context, BXCTrackNotification trackNotification) throws BXCServerException;

	void register(Context context) throws BXCServerException;

	void checkStatus(Context context, SimpleCallback localCallback) throws BXCServerException;

	void unregister(Context context) throws BXCServerException;

	interface ServerCallback {
		void onRegistrationUpdated(BXCRegistration registration);
		void onRegistrationFailed(BXCRegistration registration, Throwable throwable);
		void onTrackSent(BXCTrackNotification trackNotification);
		void onTrackFailed(BXCTrackNotification trackNotification, Throwable throwable);
		void onRegistered();
		void onError(Throwable throwable);
		void onTagsUpdated(List<String> tags);
		void onUnregisterFailed(Throwable throwable);
		void onUnregistered();
		void onCancelFailed(Throwable throwable);
		void onDone();
		void onFatal(Throwable throwable);
	}

	/**
	 * Groups failures by kind (network, auth, request, unknown, numeric error code) beside
	 * per-operation outcomes and onStart/onEnd brackets.
	 */
	interface ServerListener {
		void onNetworkFailed(Throwable error);
		void onAuthFailed(Throwable error);
		void onRequestFailed(Throwable error);
		void onUnknownFailed(Throwable error);
		void onTrackFailed(final BXCTrackNotification notification, final Throwable error);
		void onTrackSucceeded(final BXCTrackNotification notification);
		void onRegistrationFailed(BXCRegistration registration, Throwable error);
		void onRegistrationSucceeded(BXCRegistration registration, JSONObject response);
		void onErrorCode(int code);

		void onCancel();

		void onSuccess();
		void onError(Throwable error);

		void onStart();
		void onEnd();
		void onTagsReceived(List<String> tags);
		void onTagsFailed(Throwable error);
	}

	/**
	 * Unlike the other callbacks, this one hands the raw JSONObject body to the caller on success.
	 */
	interface ResponseCallback {
		void onSuccess(JSONObject response);
		void onFailure(Throwable error);
	}

	/**
	 * Per-call outcome of a device registration.
	 */
	interface CompletionCallback {
		void onSuccess();
		void onFailure(Throwable error);
	}

	/**
	 * Reports the same two outcomes as CompletionCallback, under the method names success and
	 * failed.
	 */
	interface SimpleCallback {
		void success();
		void failed(Throwable error);
	}
}
