/*
 * Posts one system notification per push, opening the rich activity with a url extra when
 * Boxcar.buildUrl returns a url and the normal activity otherwise. It keeps the inherited
 * getNotificationIdFor, which parses the notification's id. As a result, pushes with different ids
 * show as separate entries, while a repeated id replaces its earlier entry.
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

import io.boxcar.push.BoxcarAppDelegate;
import io.boxcar.push.model.BXCNotification;

public class MultipleUINotificationStrategy extends BaseUINotificationStrategy {
	/**
	 * The short form passes no large icon and turns badges on.
	 */
	public MultipleUINotificationStrategy(int icon, String title, Class<? extends Activity> normalActivity, Class<? extends Activity> richActivity) {
		this(icon, null, title, true, normalActivity, richActivity);
	}
	public MultipleUINotificationStrategy(int icon, Bitmap largeIcon, String title, boolean showBadge, Class<? extends Activity> normalPushActivity, Class<? extends Activity> richPushActivity) {
		this.icon = icon;
		this.largeIcon = largeIcon;
		this.title = title;
		this.showBadge = showBadge;
		this.normalActivity = normalPushActivity;
		this.richActivity = richPushActivity;
	}

	@Override
	public void handleNotification(Context context, BXCNotification notification, BoxcarAppDelegate delegate) {
		generateNotification(context, notification, delegate);
	}

	@Override
	protected void generateNotification(Context context, BXCNotification notification, BoxcarAppDelegate delegate) {
		String url = extractURL(context, notification);

		final Intent notificationIntent;
		if ( url != null ) {
			notificationIntent = new Intent(context, this.richActivity);
			notificationIntent.putExtra("url", url);
		}
		else {
			notificationIntent = new Intent(context, this.normalActivity);
		}
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("notification", notification);
		// The time-based data and action make each Intent unique. Without them, an earlier
		// PendingIntent with the same request code, which comes from the notification's id, could
		// be returned with its old extras.
		notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		notificationIntent.setAction("actionstring" + System.currentTimeMillis());

		// A non-numeric id makes Integer.parseInt throw here, before anything is posted.
		final int notificationId = getNotificationIdFor(notification);
		final PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);
		final long when = System.currentTimeMillis();

		NotificationCompat.Builder notifyBuilder = prepareNotificationBuilder(context, notification, when, pendingIntent, delegate);

		final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notifyBuilder.a());
	}

	private Class<? extends Activity> normalActivity, richActivity;
}
