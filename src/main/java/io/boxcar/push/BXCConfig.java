/*
 * Holds the settings the push SDK is configured with: server scheme, host and port, client key and
 * secret, sender id, notification strategy, registration mode and UDID flag. The main constructor
 * validates and lowercases the scheme, then derives the rich push base URL from scheme and host.
 * equals and getFingerprint both work over the same nine fields, leaving out the notification
 * strategy, so two equal configs yield the same fingerprint. Setters assign fields directly and
 * recompute nothing, so changing scheme or host later leaves richPushBaseUrl as it was.
 */
package io.boxcar.push;

import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.rest.HashUtil;
import io.boxcar.push.ui.BXCNotificationStrategy;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class BXCConfig {

    public BXCConfig(String aPushClientKey,  String aPushClientSecret, BXCNotificationStrategy aNotificationStrategy, String aSenderId) {
        // Delegates with scheme https and port 443, so the scheme check below always passes for
        // this constructor.
        this("https", "push-console.example", 443, aPushClientKey, aPushClientSecret, aNotificationStrategy, aSenderId);
    }

    public BXCConfig(String aPushScheme, String aPushHost, int aPort, String aPushClientKey, String aPushClientSecret, BXCNotificationStrategy aNotificationStrategy, String aSenderId) {
        // A null scheme, or anything other than http or https ignoring case, throws; for example
        // "HTTPS" passes and "ftp" throws. Locale.US keeps the lowercasing independent of the
        // device locale.
        if (!(((aPushScheme != null) && (aPushScheme.toLowerCase(Locale.US).equals("https") || aPushScheme.toLowerCase(Locale.US).equals("http"))))) {
            throw new RuntimeException("Unsupported scheme. Only http | https allowed.");
        }
        // Stored lowercased, so "HTTPS" is kept as "https", which is what equals, the fingerprint
        // and the base URL see.
        pushScheme = aPushScheme.toLowerCase(Locale.US);
        pushHost = aPushHost;
        pushPort = aPort;
        pushClientKey = aPushClientKey;
        pushClientSecret = aPushClientSecret;
        notificationStrategy = aNotificationStrategy;
        senderId = aSenderId;
        StringBuffer defaultRichPushBaseUrl = new StringBuffer(); //fully-qualified rich push url
        defaultRichPushBaseUrl.append(getPushScheme()).append("://").append(getPushHost());
        richPushBaseUrl = defaultRichPushBaseUrl.toString();
    }



    BXCRegistration.Mode registrationMode;
    boolean enableUDID;
    BXCNotificationStrategy notificationStrategy;

    String pushScheme;
    String pushHost;
    int pushPort;

    String pushClientKey;
    String pushClientSecret;
    String richPushBaseUrl;
    String senderId;


    {
        // The instance initializer runs before either constructor body, so every config starts in
        // production mode with UDID enabled until the setters change it.
        registrationMode = BXCRegistration.Mode.production;
        enableUDID = true;
    }

    public BXCRegistration.Mode getMode() {
        return registrationMode;
    }

    public void setRegistrationMode(BXCRegistration.Mode aMode) {
        this.registrationMode = aMode;
    }

    public boolean isEnableUDID() {
        return enableUDID;
    }

    public void setEnableUDID(boolean aEnableUDID) {
        this.enableUDID = aEnableUDID;
    }

    public BXCNotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    public void setNotificationStrategy(BXCNotificationStrategy aNotificationStrategy) {
        this.notificationStrategy = aNotificationStrategy;
    }

    public String getPushScheme() {
        return pushScheme;
    }

    public void setPushScheme(String aPushScheme) {
        this.pushScheme = aPushScheme;
    }

    public String getPushHost() {
        return pushHost;
    }

    public void setPushHost(String aPushHost) {
        this.pushHost = aPushHost;
    }

    public int getPushPort() {
        return pushPort;
    }

    public void setPushPort(int aPushPort) {
        this.pushPort = aPushPort;
    }

    public String getPushClientKey() {
        return pushClientKey;
    }

    public void setPushClientKey(String aPushClientKey) {
        this.pushClientKey = aPushClientKey;
    }

    public String getPushClientSecret() {
        return pushClientSecret;
    }

    public void setPushClientSecret(String aPushClientSecret) {
        this.pushClientSecret = aPushClientSecret;
    }

    public String getRichPushBaseUrl() {
        return richPushBaseUrl;
    }

    public void setRichPushBaseUrl(String aRichPushBaseUrl) {
        this.richPushBaseUrl = aRichPushBaseUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String aSenderId) {
        this.senderId = aSenderId;
    }

    @Override
    public boolean equals(Object aObject) {
        boolean result = false;
        if (aObject != null && (aObject instanceof BXCConfig)) {
            BXCConfig toCompare = (BXCConfig) aObject;
            // Strings are compared by content and the port and UDID flag by value; the
            // notification strategy is not compared, so configs differing only in strategy are
            // equal.
            result = true &&
                    toCompare.registrationMode.equals(this.registrationMode) &&
                    toCompare.enableUDID == this.enableUDID &&
                    toCompare.pushClientKey.equals(this.pushClientKey) &&
                    toCompare.pushScheme.equals(this.pushScheme) &&
                    toCompare.pushHost.equals(this.pushHost) &&
                    toCompare.pushPort == this.pushPort &&
                    toCompare.richPushBaseUrl.equals(this.richPushBaseUrl) &&
                    toCompare.senderId.equals(this.senderId) &&
                    toCompare.pushClientSecret.equals(this.pushClientSecret);

        }
        return result;
    }

    /**
     * Generates a fingerprint describing this BXCConfig instance: the concatenated values of registrationMode, enableUDID,
     * pushClientKey, pushScheme, pushHost, pushPort, richPushBaseUrl, senderId and pushClientSecret, hashed.
     *
     * @return the fingerprint, or null if the hash algorithm is not available.
     */
    public String getFingerprint() {

        StringBuffer id = new StringBuffer();

        // Values are appended in this fixed order with no separators, so any change to the order
        // changes every fingerprint; the secret is included, so a new secret gives a new
        // fingerprint.
        id.append(registrationMode.toString()).append(enableUDID).append(pushClientKey).append(pushScheme).append(pushHost).append(pushPort).append(richPushBaseUrl).append(senderId).append(pushClientSecret);

        String fingerprint = null;
        try {
            // If the hashing throws NoSuchAlgorithmException the trace is printed and the method
            // returns null instead of a fingerprint.
            fingerprint = HashUtil.hash(id.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

}
