package io.boxcar.push.rest;

import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;

import java.util.List;

import org.json.JSONObject;

/**
 * Client side of the push server API. Most results come back through callbacks or through the
 * listener given to setListener, not as return values.
 */
public interface ServerProxy {
	void register(BXCRegistration registration, ResponseCallback responseCallback) throws BXCServerException;

	void setListener(ServerListener responseListener);

	void deleteRegistration(Long registrationId);

	void addTag(String tag);

	void checkStatus(int statusCode) throws BXCServerException;

	void trackNotification(BXCTrackNotification notification) throws BXCServerException;

	void fetchTags(SimpleCallback tagsCallback) throws BXCServerException;

	void unregister(SimpleCallback unregisterCallback) throws BXCServerException;

	void sync() throws BXCServerException;

	void flush() throws BXCServerException;

	void reset() throws BXCServerException;

	/**
	 * Gets the outcome of proxy calls. Every method is abstract, so an implementation must provide
	 * all of them, even those it ignores.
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
	 * For calls that return no body: either success, or failure with its cause.
	 */
	interface SimpleCallback {
		void success();
		void failed(Throwable error);
	}
}
