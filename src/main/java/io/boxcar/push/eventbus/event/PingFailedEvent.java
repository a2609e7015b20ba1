package io.boxcar.push.eventbus.event;

/**
 * {@link PingFailedEvent} is a class wrapper that is caught if there
 * was an error while pinging the server.
 * 
 * 
 */
public class PingFailedEvent extends FailureEvent {

	/**
	 * The error goes to FailureEvent, which keeps it as given.
	 */
	public PingFailedEvent(Throwable error) {
		super(error);		
	}
}
