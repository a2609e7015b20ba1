package io.boxcar.push.ui;

import android.content.Context;

import io.boxcar.push.BoxcarAppDelegate;
import io.boxcar.push.model.BXCNotification;

/**
 * Dummy implementation of {@link io.boxcar.push.ui.BXCNotificationStrategy}
 * which doesn't do anything.
 * Useful when other ways to process notification is in place
 *
 */
public class DummyNotificationStrategy implements BXCNotificationStrategy {

	@Override
	public void handleNotification(Context context, BXCNotification notification, BoxcarAppDelegate delegate) {
	}

	/**
	 * Fixed 0. handleNotification never posts anything, so this id is not used by the class.
	 */
	@Override
	public int getNotificationIdFor(BXCNotification notification) {
		return 0;
	}
}
