package io.boxcar.push.eventbus.event;

import java.util.List;

/**
 * {@link GetTagsSuccessEvent} is a class wrapper that is caught when
 * the list of channels subscribed are retrieved successfully.
 * 
 *
 */
public class GetTagsSuccessEvent {
	/**
	 * The list of tags that the device is registered
	 */
	List<String> tags;

	/**
	 * The caller's list is kept by reference, not copied, so later changes to that list show
	 * through getTags().
	 */
	public GetTagsSuccessEvent(List<String> tags) {
		this.tags = tags;
	}

	public List<String> getTags() {
		return tags;
	}
}
