package bbc.mobile.news.v3.common.wear;

import android.content.Context;

import bbc.mobile.news.v3.common.push.PushNotification;

/**
 * Talks to a paired wearable: user preferences and pushes go to it, and content it asks for opens
 * on the phone.
 */
public interface WearCommunicationManager {
    void sendWearUserPreferences(Context context);

    void sendWearPushNotification(Context context, PushNotification notification);

    void openContentOnDevice(String id);

    boolean isWearEnabled();
}
