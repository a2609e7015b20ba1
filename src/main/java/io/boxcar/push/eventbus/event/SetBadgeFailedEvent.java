package io.boxcar.push.eventbus.event;

/**
 * {@link SetBadgeFailedEvent} is a class wrapper that is caught if there is a
 * failure to set the badge count on Boxcar servers.
 * 
 *
 */
public class SetBadgeFailedEvent extends FailureEvent {

	/**
	 * The error goes to FailureEvent, which keeps it as given.
	 */
	public SetBadgeFailedEvent(Throwable error) {
		super(error);
	}

}
