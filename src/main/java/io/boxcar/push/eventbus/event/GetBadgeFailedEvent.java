package io.boxcar.push.eventbus.event;

/**
 * {@link GetBadgeFailedEvent} is a class wrapper that is caught if there
 * is a failure getting the badge count the device must display.
 * 
 * 
 */
public class GetBadgeFailedEvent extends FailureEvent {

	/**
	 * The error goes to FailureEvent, which keeps it as given.
	 */
	public GetBadgeFailedEvent(Throwable error) {
		super(error);		
	}

}
