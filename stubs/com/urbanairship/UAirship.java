/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

/**
 * The SDK's entry point. takeOff builds the single instance, hands it to the ready callback so the
 * app can install its listeners and notification provider, then registers the channel.
 */
public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(@NonNull UAirship airship);
    }

    public static final int AMAZON_PLATFORM = 1;
    public static final int ANDROID_PLATFORM = 2;

    private static final Object LOCK = new Object();
    private static UAirship sharedAirship;

    private final Context context;
    private final AirshipChannel channel;
    private final PushManager pushManager;
    private final PrivacyManager privacyManager;

    private UAirship(final Context context, final AirshipConfigOptions configOptions) {
        this.context = context;
        this.channel = new AirshipChannel(context);
        this.pushManager = new PushManager(context, channel);
        this.privacyManager = new PrivacyManager(configOptions.analyticsEnabled);
    }

    /**
     * A second takeOff is ignored, as the SDK allows only one a process; another Application (a new
     * process, as each Robolectric test starts one) takes off anew.
     */
    public static void takeOff(@NonNull final Application application,
                               @NonNull final AirshipConfigOptions options,
                               final OnReadyCallback readyCallback) {
        final UAirship airship;
        synchronized (LOCK) {
            if (sharedAirship != null && sharedAirship.context == application) {
                return;
            }
            airship = new UAirship(application, options);
            sharedAirship = airship;
        }
        if (readyCallback != null) {
            readyCallback.onAirshipReady(airship);
        }
        airship.channel.register();
    }

    /**
     * Tears the single instance down, so that a later takeOff builds a new one.
     */
    public static void land() {
        synchronized (LOCK) {
            sharedAirship = null;
        }
    }

    /**
     * @throws IllegalStateException before takeOff.
     */
    @NonNull
    public static UAirship shared() {
        synchronized (LOCK) {
            if (sharedAirship == null) {
                throw new IllegalStateException("takeOff must be called first");
            }
            return sharedAirship;
        }
    }

    @NonNull
    public AirshipChannel getChannel() {
        return channel;
    }

    @NonNull
    public PushManager getPushManager() {
        return pushManager;
    }

    /**
     * This stand-in runs as an Android (not Amazon) device.
     */
    public int getPlatformType() {
        return ANDROID_PLATFORM;
    }

    @NonNull
    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }
}
