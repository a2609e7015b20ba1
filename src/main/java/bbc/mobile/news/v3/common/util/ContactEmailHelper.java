/*
 * Builds a version label from the installed package's version name and code, plus any analytics
 * site override.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContactEmailHelper {

    private static final Pattern versionPattern = Pattern.compile("[\\d\\.]*");

    public static String getVersionCode(Context context, AnalyticsConfigurationProvider analyticsConfiguration) {
        StringBuilder appVersionBuilder = new StringBuilder();
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getApplicationInfo().packageName, 0);
            Matcher versionMatcher = versionPattern.matcher(info.versionName);
            // The pattern can match empty text, so find() succeeds on any non-null name and takes
            // its leading run of digits and dots. Version name 5.3.1-beta with code 1234 gives
            // 5.3.1.1234, or 5.3.1x.1234 in debug builds; a name starting with a letter gives
            // .1234.
            if (versionMatcher.find()) {
                appVersionBuilder.append(versionMatcher.group(0));
                if (BuildConfigHelper.DEBUG) {
                    appVersionBuilder.append("x");
                }
                appVersionBuilder.append(".");
            }
            appVersionBuilder.append(info.versionCode);
            // When an override is set, its text follows a dash after the version code.
            if (analyticsConfiguration.isAnalyticsSiteOverridden()) {
                appVersionBuilder.append("-");
                appVersionBuilder.append(analyticsConfiguration.getAnalyticsSiteOverride());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager can't find yields the plain label 0.
            return "0";
        }
        return appVersionBuilder.toString();
    }
}
