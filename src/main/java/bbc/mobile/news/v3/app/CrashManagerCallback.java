/*
 * Makes the crash manager upload crash reports without asking the user.
 */
package bbc.mobile.news.v3.app;

import net.hockeyapp.android.CrashManagerListener;

public class CrashManagerCallback extends CrashManagerListener {
	@Override
	public boolean shouldAutoUploadCrashes() {
		return true;
	}
}
