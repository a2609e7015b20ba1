/*
 * Builds the pending intent used when a push notification is tapped. The intent opens the
 * deep-linking activity with the notification attached, and puts the top-level activity beneath it
 * in the back stack. Wear delivery is handed on to the common wear communication manager.
 */
package bbc.mobile.news.v3.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.TaskStackBuilder;

import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.PushManagerInterface;
import bbc.mobile.news.v3.common.push.PushManager;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;

public class PushListener implements PushManagerInterface.CreatePushIntentListener {

	/** Unique action name for matching pending intent.*/
	private static final String pushActionName = PushManager.class.getCanonicalName() + ".actionPush";

	private final Context context;

	public PushListener(final Context context) {
		this.context = context;
	}

	/**
	 * The notification is cast to Parcelable, so a type that does not implement it throws
	 * ClassCastException here. The fixed action keeps these intents grouped under one name.
	 */
	@Override public PendingIntent createIntent(final PushNotification notification) {
		final Intent deepLinkingIntent = new Intent(context, DeepLinkingActivity.class)
				.putExtra("extraNotification", (Parcelable) notification)
				.setAction(pushActionName);

		// Adding the top-level intent first means back from the deep-linked screen returns there.
		final TaskStackBuilder taskStackBuilder = TaskStackBuilder
				.a(context)
				.a(TopLevelActivity.createIntent(context))
				.a(deepLinkingIntent);

		// The push id is the request code, so pushes with different ids get separate pending
		// intents. FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
		return taskStackBuilder.getPendingIntent(notification.getPushId(), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void sendWearPushNotification(final Context context, final PushNotification notification) {
		CommonManager.get().getWearCommunicationManager().sendWearPushNotification(context, notification);
	}
}
