/*
 * Builds a URL query string that describes the device and app: device type, OS, app build number,
 * locale and mobile network codes. The two public methods share one builder and differ only in how
 * device type is chosen. The layout variant tells large tablets apart, and the other reports only
 * phone or tablet. Package info and configuration are read from the context that ContextManager
 * returns.
 */
package bbc.mobile.news.v3.common.model.app;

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

public class DeviceSpec
{
    private static final String TAG = DeviceSpec.class.getSimpleName();

    public String getDeviceSpecQueryString()
    {
        return getHeaders(false);
    }

    private String getHeaders(boolean forLayout)
    {
        // If the package lookup fails, the build number stays 0 and AppVersion is sent as "0".
        int buildNumber = 0;
        try
        {
            PackageInfo pInfo = ContextManager.getContext().getPackageManager().getPackageInfo(ContextManager.getContext().getApplicationInfo().packageName, 0);
            buildNumber = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Don't care
        }

        // A HashMap has no fixed iteration order, so the order of parameters in the output may
        // vary and must not be relied on.
        Map<String, String> headers = new HashMap<String, String>();

        if(forLayout)
        {
            final boolean isTablet = DeviceUtils.isTablet();
            final boolean isLargeTablet = DeviceUtils.isLargeTablet();

            // The large-tablet flag takes precedence. For example, isTablet false with
            // isLargeTablet true still gives Tablet_Large.
            if (!isTablet && !isLargeTablet) {
                headers.put("DeviceType", "Phone");
            } else if (!isLargeTablet) {
                headers.put("DeviceType", "Tablet");
            } else {
                headers.put("DeviceType", "Tablet_Large");
            }
        }
        else
        {
            // Here a large tablet is reported as "Tablet" only if DeviceUtils.isTablet also
            // returns true for it.
            headers.put("DeviceType", DeviceUtils.isTablet() ? "Tablet" : "Phone");
        }

        headers.put("OSPlatform", "Android");
        headers.put("AppVersion", String.valueOf(buildNumber));
        headers.put("OSVersion", Build.VERSION.RELEASE);
        headers.put("AppFlavour", "UK");
        headers.put("AppEnv", "live");

        Locale lc = Locale.getDefault();
        headers.put("DeviceLocale", String.format("%s_%s", lc.getLanguage(), lc.getCountry()));

        Configuration config = ContextManager.getContext().getResources().getConfiguration();
        // %03d pads the country and network codes to three digits, so mnc 1 becomes "001". An
        // undefined code, which Android reports as 0, becomes "000".
        headers.put("NetworkMCC", String.format("%03d", config.mcc));
        headers.put("NetworkMNC", String.format("%03d", config.mnc));

        String result;
        try
        {
            StringBuilder output = new StringBuilder();
            output.append("?");
            for(Map.Entry<String, String> e: headers.entrySet())
            {
                // Only the values are URL-encoded as UTF-8; the keys are fixed ASCII names.
                output.append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
                output.append("&");
            }
            // Removes the trailing "&" left by the loop. The map always holds at least eight
            // entries here, so there is always one to remove.
            output.deleteCharAt(output.length() - 1);
            result = output.toString();
        }
        catch (UnsupportedEncodingException e)
        {
            BBCLog.e(TAG, "Error processing query string parameters", e);
            // Java always supports UTF-8, so this branch is not expected to run; if it did,
            // callers would get null instead of a string.
            result = null;
        }

        return result;
    }

    public String getDeviceSpecQueryStringForLayout()
    {
        return getHeaders(true);
    }
}
