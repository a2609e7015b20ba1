package io.boxcar.push.eventbus.event;

/**
 * {@link RegistrationFailedEvent} is a class wrapper that is caught if there
 * is a failure to get the credentials that will allow the device to receive notifications.
 * 
 * 
 */
public class RegistrationFailedEvent extends FailureEvent {

	/**
	 * The error goes to FailureEvent, which keeps it as given.
	 */
	public RegistrationFailedEvent(Throwable error) {
		super(error);		
	}
}
