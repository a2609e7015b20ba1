/*
 * Builds a URL query string describing the device and the app build. It has two public variants,
 * which differ only in how DeviceType is classed. Both read the app version code, the OS release,
 * the default locale and the network country and operator codes through the context that
 * ContextManager supplies.
 */
package bbc.mobile.news.v3.model.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceSpec {

    private static final String TAG = DeviceSpec.class.getSimpleName();

    public String getDeviceSpecQueryString() {
        return getHeaders(false);
    }

    /**
     * Values are URL-encoded as UTF-8 but keys are not. HashMap gives no fixed iteration order, so
     * the order of the parameters in the result can vary.
     */
    private String getHeaders(boolean forLayoutEndPoint) {
        // Stays 0 if the package manager cannot find the app's own package.
        int versionCode = 0;
        try {
            Context c = ContextManager.getContext();
            PackageInfo pInfo = c.getPackageManager().getPackageInfo(
                    c.getApplicationInfo().packageName, 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing, version code will be 0
        }

        Map<String, String> headers = new HashMap<>();
        // The layout variant has three classes: a large tablet gives Tablet_Large, any other
        // tablet gives Tablet, and anything else gives Phone. For example, isTablet false with
        // isLargeTablet true still yields Tablet_Large. The plain variant only checks isTablet.
        if(forLayoutEndPoint) {
            boolean isSmall = DeviceUtils.isTablet().booleanValue();
            boolean isBig = DeviceUtils.isLargeTablet().booleanValue();
            String type = "Phone";
            if(isSmall || isBig) {
                if(!isBig) {
                    type = "Tablet";
                } else {
                    type = "Tablet_Large";
                }
            }
            headers.put("DeviceType", type);
        } else {
            headers.put("DeviceType", DeviceUtils.isTablet().booleanValue() ? "Tablet" : "Phone");
        }
        headers.put("OSPlatform", "Android");
        headers.put("AppVersion", String.valueOf(versionCode));
        headers.put("OSVersion", Build.VERSION.RELEASE);
        headers.put("AppFlavour", "UK");
        headers.put("AppEnv", "live");

        Locale lc = Locale.getDefault();
        // Language and country are joined by an underscore, for example en_GB; an empty country
        // leaves en_.
        headers.put("DeviceLocale", String.format("%s_%s", lc.getLanguage(), lc.getCountry()));

        Configuration configuration = ContextManager.getContext().getResources().getConfiguration();
        // Codes are zero-padded to three digits, so an MNC of 1 is sent as 001; Configuration
        // reports 0 when a code is undefined, which gives 000.
        headers.put("NetworkMCC", String.format("%03d", configuration.mcc));
        headers.put("NetworkMNC", String.format("%03d", configuration.mnc));

        String spec = null;

        try {
            StringBuilder sb = new StringBuilder();
            sb.append("?");
            for(Map.Entry<String, String> kv: headers.entrySet()) {
                sb.append(kv.getKey()).append("=").append(URLEncoder.encode(kv.getValue(), "UTF-8")).append("&");
            }
            // Drops the trailing & left by the loop; the map always holds nine entries, so there
            // is always one to drop.
            sb.deleteCharAt(sb.length() - 1);
            spec = sb.toString();
        } catch (UnsupportedEncodingException e) {
            BBCLog.e(TAG, "Error processing query string parameters", e);
        }

        // Null if encoding threw.
        return spec;
    }

    public String getDeviceSpecQueryStringForLayout() {
        return getHeaders(true);
    }
}
