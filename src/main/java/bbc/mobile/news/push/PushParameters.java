/*
 * Holds one edition's push values, filled through setters, and turns them into a BXCConfig on
 * demand. newBXCConfig reads the fields as they are at the call, so the setters it depends on must
 * run first; unset strings stay null and the port stays 0. The prod key and the breaking news tags
 * are only stored and read back, never passed to the config.
 */
package bbc.mobile.news.push;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.ui.BXCNotificationStrategy;

import java.util.List;

/**
 * An edition's push settings (server, client key and secret, sender id, breaking news tags), read
 * from its resources; newBXCConfig makes the push SDK's configuration from them.
 */
public class PushParameters {

    private String mScheme;
    private String mHost;
    private int mPort;
    private String mKey;
    private String mSecret;
    private String mBaseUrl;
    private String mSenderId;
    private String mProdKey;
    private List<String> mBreakingNewsTags;

    public BXCConfig newBXCConfig(BXCNotificationStrategy strategy) {
        BXCConfig config = new BXCConfig(mScheme, mHost, mPort, mKey, mSecret, strategy, mSenderId);
        // The rich push base URL is set only when it is non-null and non-empty; otherwise
        // setRichPushBaseUrl is not called.
        if (mBaseUrl != null && mBaseUrl.length() > 0) {
            config.setRichPushBaseUrl(mBaseUrl);
        }
        return config;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setSecret(String secret) {
        mSecret = secret;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public void setSenderId(String senderId) {
        mSenderId = senderId;
    }

    public String getProdKey() {
        return mProdKey;
    }

    public void setProdKey(String prodKey) {
        mProdKey = prodKey;
    }

    public List<String> getBreakingNewsTags() {
        return mBreakingNewsTags;
    }

    public void setBreakingNewsTags(List<String> breakingNewsTags) {
        mBreakingNewsTags = breakingNewsTags;
    }
}
