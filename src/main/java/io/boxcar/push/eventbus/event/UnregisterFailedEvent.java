package io.boxcar.push.eventbus.event;

/**
 * {@link UnregisterFailedEvent} is a class wrapper that is caught if there
 * is a failure to unregister the device from Boxcar servers.
 * 
 * 
 */
public class UnregisterFailedEvent extends FailureEvent {

	/**
	 * The error goes to FailureEvent, which keeps it as given.
	 */
	public UnregisterFailedEvent(Throwable error) {
		super(error);		
	}

}
