package io.boxcar.push.eventbus.event;

import io.boxcar.push.model.BXCNotification;

/**
 * {@link TrackNotificationSuccessEvent} is the operation has stop 
 * tracking the notification.
 * 
 *
 */
public class TrackNotificationSuccessEvent {
	BXCNotification notification;
	
	/**
	 * Only the notification is kept; a success carries no other data.
	 */
	public TrackNotificationSuccessEvent( BXCNotification notification) {
		this.notification = notification;
	}
	
	public BXCNotification getNotification() {
		return notification;
	}
}
