package io.boxcar.push.eventbus.event;

import io.boxcar.push.model.BXCNotification;

/**
 * {@link TrackNotificationFailedEvent} is a class wrapper that is caught when
 * a particular operation in the current notification has failed.
 * 
 *
 */
public class TrackNotificationFailedEvent extends FailureEvent {
	BXCNotification notification;
	
	/**
	 * Keeps the notification together with the error, so a handler can tell which notification the
	 * failure belongs to.
	 */
	public TrackNotificationFailedEvent(BXCNotification notification, Throwable error) {
		super(error);
		this.notification = notification;
	}
	
	public BXCNotification getNotification() {
		return notification;
	}
}
