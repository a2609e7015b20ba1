/*
 * In onCreate, registers HockeyApp crash reporting unless the installer package name is "adb"; it
 * returns true either way.
 */
package bbc.mobile.news.v3.crashreporting;

import android.app.Application;
import android.text.TextUtils;

import net.hockeyapp.android.CrashManager;

public class HockeyAppInitManager extends CrashInitializer {
	@Override
	public boolean onCreate() {
		Application app = (Application) this.getContext().getApplicationContext();
		String installerPackageName = app.getPackageManager().getInstallerPackageName(app .getPackageName());
		// Skip crash reporting for builds installed through adb
		if (!TextUtils.equals(installerPackageName, "adb")) {
			CrashManager.register(app, "YOUR_HOCKEYAPP_APP_ID");
		}

		return true;
	}
}
