/*
 * Builds a user agent string from the product name, the version name and code of a named installed
 * package, the device model, and the Android release and SDK level.
 */
package bbc.mobile.news.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class UserAgent {
	private static final String TAG = "UserAgent";

	private static final String USER_AGENT_FORMAT = "%s (AndroidApp; %s; %s) %s (Android %s)";

	private final String productName;
	private final String packageInfoName;

	public UserAgent(String productName, String packageInfoName) {
		this.productName = productName;
		this.packageInfoName = packageInfoName;
	}

	public String readAsString(Context applicationContext) {

		// These stay "?" when the package cannot be found, so a string is still produced.
		String android_version_name = "?";
		String android_version_code = "?";
		try {
			PackageInfo android_pkg_info = applicationContext.getPackageManager().getPackageInfo(packageInfoName, 0);
			android_version_name = android_pkg_info.versionName;
			android_version_code = "" + android_pkg_info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			BBCLog.e(TAG, "getBuildUserAgent(): failed to retrieve PackageInfo", e);
		}

		String android_device = android.os.Build.MODEL;
		String android_version = Build.VERSION.RELEASE + ", SDK " + android.os.Build.VERSION.SDK_INT;

		// Example: product App, version 2.1, code 40, model M1, release 9 and SDK 28 give "App
		// (AndroidApp; 2.1; 40) M1 (Android 9, SDK 28)".
		String user_agent = String.format(Locale.UK, USER_AGENT_FORMAT, productName, android_version_name,
				android_version_code, android_device, android_version);

		return user_agent;
	}
}
