/*
 * Sends the intent's push id as a message on the dismiss_notification path, then finishes at once.
 * -9999 is the default when the extra is missing, so no message goes out without an id.
 */
package bbc.mobile.news.v3.wear;

import android.app.Activity;
import android.os.Bundle;

import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;

public class DismissNotificationActivity extends Activity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int pushId = getIntent().getIntExtra("PUSH_ID", -9999);
		if (pushId != -9999) {
			WearCommunicationUtils.sendStaticMessage(this,
					"/request/dismiss_notification",
					"" + pushId);
		}

		finish();
	}
}
