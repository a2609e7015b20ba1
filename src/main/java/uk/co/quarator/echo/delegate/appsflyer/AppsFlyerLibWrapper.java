/*
 * Package-level wrapper over the AppsFlyerLib singleton that passes each call on to the instance
 * fetched once in the constructor. The instance field is public, so the delegate reads the
 * AppsFlyer UID from it directly.
 */
package uk.co.quarator.echo.delegate.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

public class AppsFlyerLibWrapper {

    public AppsFlyerLib instance;

    public AppsFlyerLibWrapper() {
        instance = AppsFlyerLib.getInstance();
    }

    void setTcfDataCollection(Boolean value) {
        instance.enableTCFDataCollection(value);
    }

    void initSdk(String value, AppsFlyerConversionListener listener, Context context) {
        instance.init(value,listener,context);
        // After init, sets the host with an empty prefix and the name appsflyer.com.
        instance.setHost("","appsflyer.com");
    }

    void setAdditionalData(HashMap<String, Object> data) {
        instance.setAdditionalData(data);
    }

    void setAppId(String value) {
        instance.setAppId(value);
    }

    void setCustomerUserId(String stringId) {
        instance.setCustomerUserId(stringId);
    }

    void setDebugLog(Boolean debugEnabled) {
        instance.setDebugLog(debugEnabled);
    }

    void startSdk(Context context) {
        instance.start(context);
    }
}
