/*
 * Starts App Center with analytics and crash reporting from a content provider's onCreate, but
 * only when the package manager does not report "adb" as the app's installer.
 */
package bbc.mobile.news.v3.crashreporting;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

/**
 * FakeContentProvider that starts App Center when the app was not installed via adb.
 */
public class AppCenterInitialiser extends FakeContentProvider {

  @Override public boolean onCreate() {
    Context context = getContext();
    Application app = (Application) context.getApplicationContext();
    String packageInstaller = app.getPackageManager().getInstallerPackageName(app.getPackageName());
    // TextUtils.equals treats a null installer name as unequal to "adb", so an install with no
    // recorded installer still starts App Center.
    if (!TextUtils.equals(packageInstaller, "adb")) {
      AppCenter.start(app, BuildConfig.APP_CENTER_ID, Analytics.class, Crashes.class);
    }
    // Returning true reports that the provider loaded, whether or not App Center was started.
    return true;
  }
}
