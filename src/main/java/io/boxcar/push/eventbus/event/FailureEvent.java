package io.boxcar.push.eventbus.event;

/**
 * {@link FailureEvent} is a class wrapper that is caught if there
 * was an error with one of the Boxcar operations.
 * 
 * 
 */
public abstract class FailureEvent {
	private Throwable error;
	
	/**
	 * The error is stored as given, without a null check, so getError() may return null.
	 */
	public FailureEvent(Throwable error) {
		this.error = error;
	}
	
	public Throwable getError() {
		return error;
	}
}
