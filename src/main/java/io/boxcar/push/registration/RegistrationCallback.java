package io.boxcar.push.registration;

/**
 * Receives the outcome of registering and unregistering with the push server.
 */
public interface RegistrationCallback {
	void registrationSuccess();

	void registrationFailed(Throwable t);

	void unregisterSuccess();

	void unregisterFailed(Throwable t);
}
