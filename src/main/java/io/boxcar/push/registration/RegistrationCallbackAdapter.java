/*
 * Supplies empty bodies for the notification, tracking, badge-reset and tag callbacks, so a
 * subclass overrides only the ones it needs. Being abstract, it leaves any other BXCCallback
 * methods to subclasses.
 */
package io.boxcar.push.registration;

import io.boxcar.push.BXCCallback;
import io.boxcar.push.model.BXCNotification;

import java.util.List;

public abstract class RegistrationCallbackAdapter implements BXCCallback{
	public void notificationReceived(BXCNotification note) {
	}

	public void trackNotificationSuccess(BXCNotification note) {
	}

	public void trackNotificationFailed(BXCNotification note, Throwable t) {
	}

	public void badgeResetSuccess() {
	}

	public void badgeResetFailed(Throwable t) {
	}

	public void getTagsSuccess(List<String> tags) {
	}

	public void getTagsFailed(Throwable t) {
	}
}
