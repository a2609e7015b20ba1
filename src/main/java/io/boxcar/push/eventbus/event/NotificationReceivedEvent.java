package io.boxcar.push.eventbus.event;

import android.os.Bundle;

import io.boxcar.push.model.BXCNotification;

/**
 * {@link NotificationReceivedEvent} is a class wrapper that is caught
 * when a new notification is received.
 * 
 * 
 */
public class NotificationReceivedEvent {

	/**
	 * BXCNotification received
	 */
	private BXCNotification notification;
	
	/**
	 * The raw push message received
	 */
	private Bundle rawNotification;
	
	/**
	 * Holds the parsed notification next to the raw Bundle, so keys the model does not map stay
	 * readable through getRawNotification(). Neither argument is null-checked.
	 */
	public NotificationReceivedEvent(BXCNotification notification, Bundle rawNotification){
		this.notification = notification;
		this.rawNotification = rawNotification;
	}
	
	public BXCNotification getNotification(){
		return notification;
	}
	
	public Bundle getRawNotification(){
		return rawNotification;
	}
}
