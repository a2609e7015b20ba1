package io.boxcar.push.eventbus.event;

/**
 * {@link BadgeResetFailedEvent} is a class wrapper that is caught if there
 * was an error while setting the bagde count back to 0.
 * 
 * 
 */
public class BadgeResetFailedEvent extends FailureEvent {

	/**
	 * The error is passed on unchanged; nothing here rejects a null error.
	 */
	public BadgeResetFailedEvent(Throwable error) {
		super(error);		
	}
}
