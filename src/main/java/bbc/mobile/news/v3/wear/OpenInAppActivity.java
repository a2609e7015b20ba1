/*
 * Handles opening a notification's story: if an asset id is present, it is sent on the
 * open_push_app path. The activity then shows the open-on-phone confirmation, cancels the local
 * notification by its push id, launches DismissNotificationActivity with that id, and finishes.
 */
package bbc.mobile.news.v3.wear;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;

import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;

public class OpenInAppActivity extends Activity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String id = getIntent().getStringExtra("ASSET_ID");
		if (id != null) {
			WearCommunicationUtils.sendStaticMessage(this,
					"/request/open_push_app",
					id);
		}

		Intent openOnPhoneIntent = new Intent(this, ConfirmationActivity.class);
		openOnPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		openOnPhoneIntent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
		startActivity(openOnPhoneIntent);

		// The default is 0 when no push id is given. In that case notification 0 is cancelled, and
		// DismissNotificationActivity, which skips only -9999, still sends 0.
		int notId = getIntent().getIntExtra("PUSH_ID", 0);
		NotificationManager notificationManager =
				(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(notId);

		Intent dismissIntent = new Intent(this, DismissNotificationActivity.class)
				.setAction(Intent.ACTION_MAIN);
		dismissIntent.putExtra("PUSH_ID", notId);
		startActivity(dismissIntent);

		finish();
	}
}
