/*
 * Posts a single summary notification for recent pushes. It gathers eventCount notifications
 * (three by default) from Boxcar.getLastEvents. With exactly one entry it opens the normal or rich
 * activity; otherwise it opens the multiple activity, and two or more entries also get an
 * InboxStyle of their bodies. It uses its own prepareNotificationBuilder, and getNotificationIdFor
 * returns 0, so each post replaces the previous one.
 */
package io.boxcar.push.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import io.boxcar.push.Boxcar;
import io.boxcar.push.BoxcarAppDelegate;
import io.boxcar.push.model.BXCNotification;

import java.util.ArrayList;
import java.util.List;

public class ExtendedUINotificationStrategy extends BaseUINotificationStrategy {
	/**
	 * The full constructor; the shorter one passes a null large icon and showBadge true.
	 */
	public ExtendedUINotificationStrategy(int icon, Bitmap largeIcon, String title, boolean showBadge, Class<? extends Activity> normalPushActivity, Class<? extends Activity> richPushActivity, Class<? extends Activity> multiplePushActivity) {
		this.icon = icon;
		this.largeIcon = largeIcon;
		this.title = title;
		this.showBadge = showBadge;
		this.normalActivity = normalPushActivity;
		this.richActivity = richPushActivity;
		this.multipleActivity = multiplePushActivity;
	}

	public ExtendedUINotificationStrategy(int iconId, String title, Class<? extends Activity> normalPushActivity, Class<? extends Activity> richPushActivity, Class<? extends Activity> multiplePushActivity) {
		this(iconId, null, title, true, normalPushActivity, richPushActivity, multiplePushActivity);
	}

	@Override
	protected void generateNotification(Context context, BXCNotification notification, BoxcarAppDelegate delegate) {
		final String url = extractURL(context, notification);

		// eventCount picks the source. A value of 0 or less gives an empty list, 1 gives just the
		// incoming notification, and anything larger reads that many recent events through
		// Boxcar.getLastEvents. With the default of 3, the incoming notification appears only if
		// getLastEvents returns it.
		int eventsCount = this.eventCount;
		final ArrayList<BXCNotification> notifications = new ArrayList<BXCNotification>();
		if ( eventsCount <= 1 ) {
			if ( eventsCount == 1 ) {
				notifications.add(notification);
			}
		}
		else {
			final List<BXCNotification> unreadNotifications = Boxcar.getLastEvents(context, eventsCount);
			for ( final BXCNotification d : unreadNotifications ) {
				notifications.add(d);
			}
		}

		final Intent notificationIntent;
		// Exactly one entry opens the rich or normal activity and carries the incoming
		// notification, not the list entry. Zero or several entries open multipleActivity with the
		// whole list as the "notifications" extra, so an empty list also goes there.
		if ( notifications.size() == 1 ) {
			if ( url != null ) {
				notificationIntent = new Intent(context, this.richActivity);
				notificationIntent.putExtra("url", url);
			}
			else {
				notificationIntent = new Intent(context, this.normalActivity);
			}
			notificationIntent.putExtra("notification", notification);
		}
		else {
			notificationIntent = new Intent(context, multipleActivity);
			notificationIntent.putExtra("notifications", notifications);
		}
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The time-based data and action keep each Intent distinct, so the PendingIntent for
		// request code 0 is not reused with stale extras.
		notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		notificationIntent.setAction("actionstring" + System.currentTimeMillis());

		final int notificationId = getNotificationIdFor(notification);
		final PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);
		final long when = System.currentTimeMillis();

		NotificationCompat.Builder notifyBuilder = prepareNotificationBuilder(context, notification, when, pendingIntent, delegate);

		// Inbox lines are added for every entry, but the style is applied only with two or more
		// entries, together with summaryText when that is non-null. With one entry or none, the
		// plain body text stays.
		final NotificationCompat.InboxStyle notificationStyle = new NotificationCompat.InboxStyle();
		for ( final BXCNotification d : notifications ) {
			notificationStyle.b(d.getBody());
		}
		if ( notifications.size() > 0 ) {
			new StringBuilder("Unread notifications: ").append(notifications.size());
		}
		else {
			Log.w(TAG, "Extended UI notification: no unread notifications from storage");
		}
		if ( notifications.size() > 1 ) {
			new StringBuilder("Builder (inbox) content text: ").append(notification.getBody());
			if ( summaryText != null ) {
				notificationStyle.a(summaryText);
			}
			notifyBuilder.a(notificationStyle);
		}

		final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notifyBuilder.a());
	}

	/**
	 * A constant id means each new notification replaces the previous one, which suits a single
	 * summary entry.
	 */
	@Override
	public int getNotificationIdFor(BXCNotification notification) {
		return 0;
	}

	/**
	 * Unlike the base version, this reads fields directly instead of getters and always uses the
	 * strategy title rather than the notification's. It passes a badge only when the count is
	 * positive, does not read the autoCancel field, and fetches no image.
	 */
	@Override
	protected NotificationCompat.Builder prepareNotificationBuilder(Context context, BXCNotification notification, long when, PendingIntent pendingIntent, BoxcarAppDelegate delegate) {
		NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context);
		notifyBuilder.a((CharSequence) title);
		notifyBuilder.a(icon);
		notifyBuilder.b(notification.getBody());
		final int unread = notification.getBadge();
		if ( showBadge && unread > 0 ) {
			notifyBuilder.b(unread);
		}
		if ( largeIcon != null ) {
			notifyBuilder.a(largeIcon);
		}
		notifyBuilder.a(when);

		notifyBuilder.c(true);
		if ( showLights ) {
			notifyBuilder.a(ledARGB, ledOnMS, ledOffMS);
		}
		else {
			notifyBuilder.a(0x00ffffff, 0, 0);
		}
		if ( vibrate ) {
			notifyBuilder.a((vibratePattern != null) ? vibratePattern : DEFAULT_VIBRATE_PATTERN);
		}
		notifyBuilder.c(true);

		// Path to sound file
		Uri sound = getSoundUri(context, notification);
		if (sound != null) {
			notifyBuilder.a(sound);
		}

		String category = notification.getCategory();
		if (category != null) {
			NotificationCategoryMapping notifCat = delegate.getNotificationCategoryMapping(category, context);
			if (notifCat != null) {
				for (ActionBuilder actionBuilder : notifCat.getActionBuilders()) {
					NotificationCompat.Action action = actionBuilder.build(context, notification);
					notifyBuilder.a(action.b, action.c, action.d);
				}
			}
		}

		notifyBuilder.a(pendingIntent);
		return notifyBuilder;
	}

	private String summaryText = null;
	private int eventCount = 3;

	private Class<? extends Activity> normalActivity, richActivity, multipleActivity;
}
