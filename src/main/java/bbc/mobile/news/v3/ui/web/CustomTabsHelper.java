/*
 * Chooses a browser package that supports Custom Tabs and aims a CustomTabsIntent at it. When no
 * such package exists or no CustomTabsIntent is given, it asks a caller-supplied fallback for an
 * intent instead. The lookup result is cached in a static field shared by all callers, so the
 * package manager is queried only until a package is found.
 */
package bbc.mobile.news.v3.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for Custom Tabs.
 */
public class CustomTabsHelper {

    /**
     * Supplies the intent to use when a Custom Tab cannot be opened.
     */
    interface CustomTabFallback {
        public Intent createFallbackIntent();
    }

    /**
     * Stays null while no supporting package has been found, so every call repeats the query until
     * one is.
     */
    private static String cachedPackageName;

    public static Intent createCustomTabIntent(
            Context context,
            @Nullable CustomTabsIntent customTabsIntent,
            Uri uri,
            @NonNull CustomTabFallback fallback) {
        String packageName = getPackageNameToUse(context);
        if (packageName == null || customTabsIntent == null) {
            return fallback.createFallbackIntent();
        }

        // The intent inside the given CustomTabsIntent is itself changed and returned, so the
        // caller's object now carries this package and URI.
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.intent.setData(uri);

        return customTabsIntent.intent;
    }

    public static String getPackageNameToUse(Context context) {

        if (cachedPackageName != null) {
            return cachedPackageName;
        }

        // Get all apps that can handle VIEW intents.
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        // The probe uses an http URI with an empty host, so it matches apps that handle browsable
        // web links in general rather than one site.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);

        // Keep those that also provide a Custom Tabs service.
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.size() > 0) {
            // The first match, in the order returned by queryIntentActivities, wins; with no match
            // null is returned and nothing is cached.
            cachedPackageName = packagesSupportingCustomTabs.get(0);
        }
        return cachedPackageName;
    }

    /**
     * Only static members are used, so no instances are made.
     */
    private CustomTabsHelper() {
    }
}
