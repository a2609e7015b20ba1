package io.boxcar.push.ui;

import android.content.Context;

import io.boxcar.push.model.BXCNotification;

/**
 * Notification display interface.
 * All UI notification strategies must implement this.
 */
public interface BXCNotificationStrategy {

	/**
	 * Implement this method to produce the notification UI (icon, sound, etc.)
	 * 
	 * @param context
	 * @param notification
	 *            Boxcar notification with all details.
	 */
	public void handleNotification(Context context, BXCNotification notification);

}
