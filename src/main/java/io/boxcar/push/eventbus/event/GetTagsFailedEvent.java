package io.boxcar.push.eventbus.event;

/**
 * {@link GetTagsFailedEvent} is a class wrapper that is caught if there was a
 * failure to retrieve the registered list of tags
 * 
 *
 */
public class GetTagsFailedEvent extends FailureEvent {

	/**
	 * The error goes to FailureEvent, which keeps it as given.
	 */
	public GetTagsFailedEvent(Throwable error) {
		super(error);
	}

}
