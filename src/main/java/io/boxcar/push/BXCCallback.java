package io.boxcar.push;

import io.boxcar.push.model.BXCNotification;

import java.util.List;

/**
 * Receives the outcome of registration, unregistration, notification delivery and tracking, badge
 * reset and tag fetches. Callbacks added through BXCFacade run on the handler they were added with.
 */
public interface BXCCallback {
	void registrationSuccess();

	void registrationFailed(Throwable t);

	void unregisterSuccess();

	void unregisterFailed(Throwable t);

	void notificationReceived(BXCNotification notification);

	void badgeResetSuccess();

	void badgeResetFailed(Throwable t);

	void trackNotificationSuccess(BXCNotification notification);

	void trackNotificationFailed(BXCNotification notification, Throwable t);

	void getTagsSuccess(List<String> tags);

	void getTagsFailed(Throwable t);
}
