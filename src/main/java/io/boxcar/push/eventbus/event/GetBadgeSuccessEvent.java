package io.boxcar.push.eventbus.event;

/**
 * {@link GetBadgeSuccessEvent} is a class wrapper that is caught when
 * the badge count is successfully retrieved.
 * 
 * 
 */
public class GetBadgeSuccessEvent {
	/**
	 * The number that should be displayed in the badge
	 */
	int count;

	/**
	 * The count is stored as given; there is no range check, so negative values pass through.
	 */
	public GetBadgeSuccessEvent(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
