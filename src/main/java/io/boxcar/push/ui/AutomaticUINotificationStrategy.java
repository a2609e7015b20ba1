/*
 * Posts one system notification per push. It opens the rich activity with a url extra when
 * Boxcar.buildUrl yields a url, and the normal activity otherwise. The content comes from the
 * inherited prepareNotificationBuilder and is handed to NotificationManager. Because
 * getNotificationIdFor returns 0, each new notification replaces the one before it.
 */
package io.boxcar.push.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import io.boxcar.push.BoxcarAppDelegate;
import io.boxcar.push.model.BXCNotification;

public class AutomaticUINotificationStrategy extends BaseUINotificationStrategy {
	/**
	 * Sets only the icon, the fallback title and the target activities; every other option keeps
	 * the base class defaults.
	 */
	public AutomaticUINotificationStrategy(int iconId, String title, Class<? extends Activity> normalPushActivity, Class<? extends Activity> richPushActivity) {
		this.icon = iconId;
		this.title = title;
		this.normalActivity = normalPushActivity;
		this.richActivity = richPushActivity;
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
		// The time-based data uri and action make each Intent differ from earlier ones. Without
		// them, PendingIntent.getActivity with flags 0 and the same request code 0 would hand back
		// an older PendingIntent that still carries stale extras.
		notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		notificationIntent.setAction("actionstring" + System.currentTimeMillis());

		final int notificationId = getNotificationIdFor(notification);
		final PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);
		final long when = System.currentTimeMillis();

		NotificationCompat.Builder notifyBuilder = prepareNotificationBuilder(context, notification, when, pendingIntent, delegate);

		final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notifyBuilder.a());
	}

	@Override
	public int getNotificationIdFor(BXCNotification notification) {
		return 0;
	}

	private Class<? extends Activity> normalActivity;
	private Class<? extends Activity> richActivity;
}
